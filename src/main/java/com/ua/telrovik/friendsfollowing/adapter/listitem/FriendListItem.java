/*
 * Renders one current friend from a FriendListResult. createView inflates the friend cell and
 * stores its name, subtitle and picture views in a FriendViewHolder set as the view's tag.
 * bindView reads that holder to show the name, an optional subtitle and a circular profile
 * picture, and it makes the whole row clickable. The EventBus is injected from the application's
 * object graph in the constructor.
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
import com.ua.telrovik.friendsfollowing.model.FriendListResult;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.CircleTransform;

import javax.inject.Inject;

public class FriendListItem extends ListItem {

    protected FriendListResult friend;

    @Inject
    EventBus mEventBus;

    public FriendListItem(FriendListResult friend) {
        // Injection runs before friend is assigned, so mEventBus is ready when the constructor
        // returns.
        BaseApplication.getInstance().getObjectGraph().inject(this);
        this.friend = friend;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup viewGroup) {
        // With false, the cell gets the list's layout params but is not attached; the list adds
        // it.
        View view = inflater.inflate(R.layout.view_friend_cell, viewGroup, false);
        initHolder(view);
        return view;
    }

    public void initHolder(View view) {
        // The holder keeps this item together with the three child views so that reuse needs no
        // lookups.
        FriendViewHolder holder = new FriendViewHolder(this);
        holder.topText = (TextView) view.findViewById(R.id.view_friend_cell_text_top);
        holder.bottomText = (TextView) view.findViewById(R.id.view_friend_cell_text_bottom);
        holder.profileImage = (ImageView) view.findViewById(R.id.view_friend_cell_profile_image);

        view.setTag(holder);
    }

    @Override
    public void bindView(Context context, View view) {

        // The cast holds only for views built by this item's createView.
        FriendViewHolder holder = (FriendViewHolder) view.getTag();
        holder.topText.setText(friend.getName());
        // A null or empty subtitle hides the second line. Otherwise it is set and made VISIBLE
        // again, in case a reused view had hidden it.
        if (friend.getSubtitle() == null || friend.getSubtitle().isEmpty()) {
            holder.bottomText.setVisibility(View.GONE);
        } else {
            holder.bottomText.setText(friend.getSubtitle());
            holder.bottomText.setVisibility(View.VISIBLE);
        }

        // Loads the profile picture, cut to a circle
        Picasso.with(context).load(friend.getImageUrl())
                .transform(new CircleTransform())
                .fit()
                .centerCrop()
                .into(holder.profileImage);

        // The row listener receives only this item, not the context.
        view.setOnClickListener(new FriendClickListener(this));
    }

    @Override
    public int getViewType() {
        // The FRIEND ordinal keeps friend rows from reusing header, follow or pending views.
        return FriendsItemType.FRIEND.ordinal();
    }

    @Override
    public boolean isSelectable() {
        return false;
    }
}
