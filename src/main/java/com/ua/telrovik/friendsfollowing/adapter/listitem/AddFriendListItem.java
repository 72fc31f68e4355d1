/*
 * Renders one row of the add-friend list from an AddFriendModel. createView inflates the cell and
 * stores its four child views in an AddFriendViewHolder set as the view's tag. bindView reads that
 * tag back to show the name, an optional subtitle, a circular profile picture and an add or
 * checkmark button. sendFriendRequest passes the friend's user reference to the injected
 * FriendshipManager and gets the outcome through a FriendRequestCallback.
 */
package com.ua.telrovik.friendsfollowing.adapter.listitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.ua.telrovik.R;
import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.adapters.listitems.ListItem;
import com.ua.telrovik.friendsfollowing.adapter.AddFriendItemType;
import com.ua.telrovik.friendsfollowing.model.AddFriendModel;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.CircleTransform;
import com.ua.zenvenix.friendship.FriendshipManager;
import com.ua.zenvenix.page.PageManager;

import javax.inject.Inject;

public class AddFriendListItem extends ListItem {

    @Inject
    PageManager mPageManager;
    @Inject
    FriendshipManager mFriendshipManager;
    @Inject
    EventBus mEventBus;
    @Inject
    AnalyticsManager mAnalyticsManager;
    @Inject
    Toast mToast;
    protected AddFriendModel friendItem;

    public AddFriendListItem(AddFriendModel friendItem) {
        // Injection runs before friendItem is assigned. The managers, event bus and toast are
        // therefore set when the constructor returns, which requires the application's object
        // graph to exist already.
        BaseApplication.getInstance().getObjectGraph().inject(this);
        this.friendItem = friendItem;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup viewGroup) {
        // Passing false along with the parent gives the cell the list's layout params without
        // attaching it; the list adds the view itself.
        View view = inflater.inflate(R.layout.view_add_friend_cell, viewGroup, false);
        initHolder(view);
        return view;
    }

    public void initHolder(View view) {
        // The holder keeps this item and the child views, so binding a reused view needs no
        // further findViewById calls.
        AddFriendViewHolder holder = new AddFriendViewHolder(this);
        holder.topText = (TextView) view.findViewById(R.id.view_friend_cell_text_top);
        holder.bottomText = (TextView) view.findViewById(R.id.view_friend_cell_text_bottom);
        holder.profileImage = (ImageView) view.findViewById(R.id.view_friend_cell_profile_image);
        holder.addButton = (ImageView) view.findViewById(R.id.view_friend_cell_add_button);

        view.setTag(holder);
    }

    @Override
    public void bindView(Context context, View view) {
        // Only views built by createView carry an AddFriendViewHolder tag; any other view would
        // fail this cast.
        AddFriendViewHolder holder = (AddFriendViewHolder) view.getTag();
        holder.topText.setText(friendItem.getName());
        // A null or empty subtitle hides the second line with GONE, which frees its space.
        // Otherwise the text is set and the line is made VISIBLE again, because a reused view may
        // still be hidden from an earlier row.
        if (friendItem.getSubtitle() == null || friendItem.getSubtitle().isEmpty()) {
            holder.bottomText.setVisibility(View.GONE);
        } else {
            holder.bottomText.setText(friendItem.getSubtitle());
            holder.bottomText.setVisibility(View.VISIBLE);
        }

        // Loads the profile picture, cut to a circle
        Picasso.with(context).load(friendItem.getImageUrl())
                .transform(new CircleTransform())
                .fit()
                .centerCrop()
                .into(holder.profileImage);

        // Each branch sets both the icon and clickability, so a reused view does not keep the
        // previous friend's button state. A friend that cannot be added shows a red checkmark and
        // ignores taps.
        if (friendItem.isAddable()) {
            holder.addButton.setImageResource(R.drawable.selector_icon_add);
            holder.addButton.setOnClickListener(new AddFriendClickListener(this, context));
            holder.addButton.setClickable(true);
        } else {
            holder.addButton.setImageResource(R.drawable.checkmark_red);
            holder.addButton.setClickable(false);
        }

        // A new listener is created on each bind so that it carries this item and the current
        // context.
        view.setOnClickListener(new AddFriendItemClickListener(this, context));
    }

    @Override
    public int getViewType() {
        // The ADD_FRIEND ordinal identifies this row type, so views are reused only among
        // add-friend rows. Reordering that enum changes the number returned.
        return AddFriendItemType.ADD_FRIEND.ordinal();
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    /**
     * The request message is the friend_request string resolved from the given context. The
     * callback receives this item, the friend and the context so it can react to the result.
     */
    void sendFriendRequest(Context context, AddFriendModel friend) {
        mFriendshipManager.createNewFriendRequest(friend.getUserRef(),
                context.getString(R.string.friend_request),
                new FriendRequestCallback(this, friend, context));
    }

}
