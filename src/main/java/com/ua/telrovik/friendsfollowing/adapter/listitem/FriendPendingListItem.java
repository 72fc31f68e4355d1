/*
 * Renders one pending friend entry from a FriendItem, with ignore and accept buttons. createView
 * inflates the pending cell and stores its name text, picture and both buttons in a
 * FriendPendingViewHolder set as the view's tag. bindView reads that holder to show the name and a
 * circular picture, then attaches three listeners that each hold this item. The EventBus is
 * injected in the constructor after the entry is stored.
 */
package com.ua.telrovik.friendsfollowing.adapter.listitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.adapters.listitems.ListItem;
import com.ua.telrovik.friendsfollowing.adapter.FriendsItemType;
import com.ua.telrovik.friendsfollowing.model.FriendItem;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.CircleTransform;

import javax.inject.Inject;

public class FriendPendingListItem extends ListItem {

    protected FriendItem pending;

    @Inject
    EventBus mEventBus;

    public FriendPendingListItem(FriendItem pending) {
        this.pending = pending;
        // Injection follows the assignment of pending and relies on the application's object graph
        // already existing.
        BaseApplication.getInstance().getObjectGraph().inject(this);
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // With false, the cell takes the list's layout params without being attached to it.
        View view = layoutInflater.inflate(R.layout.view_friend_pending_cell, viewGroup, false);
        initHolder(view);
        return view;
    }

    public void initHolder(View view) {
        // The holder keeps this item and the four child views, so binding a reused view needs no
        // lookups.
        FriendPendingViewHolder holder = new FriendPendingViewHolder(this);
        holder.topText = (TextView) view.findViewById(R.id.view_friend_pending_cell_row_top);
        holder.profileImage =
                (ImageView) view.findViewById(R.id.view_friend_pending_cell_profile_image);
        holder.ignoreButton = (Button) view.findViewById(R.id.view_friend_pending_ignore);
        holder.acceptButton = (Button) view.findViewById(R.id.view_friend_pending_accept);

        view.setTag(holder);
    }

    @Override
    public void bindView(Context context, View view) {
        // The cast holds only for views created by this item's createView.
        FriendPendingViewHolder holder = (FriendPendingViewHolder) view.getTag();
        // Unlike the friend rows, this row has no subtitle line; only the name is shown as text.
        String name = pending.getName();
        holder.topText.setText(name);
        // Loads the profile picture, cut to a circle
        Picasso.with(context).load(pending.getPictureUrl())
                .transform(new CircleTransform())
                .fit()
                .centerCrop()
                .into(holder.profileImage);

        // The row listener also gets the context. The ignore and accept listeners get only this
        // item, and all three are recreated on every bind.
        view.setOnClickListener(new PendingClickListener(this, context));
        holder.ignoreButton.setOnClickListener(new IgnoreClickListener(this));
        holder.acceptButton.setOnClickListener(new AcceptClickListener(this));
    }

    @Override
    public int getViewType() {
        // The PENDING ordinal gives pending rows their own view type for reuse.
        return FriendsItemType.PENDING.ordinal();
    }

    @Override
    public boolean isSelectable() {
        return false;
    }
}
