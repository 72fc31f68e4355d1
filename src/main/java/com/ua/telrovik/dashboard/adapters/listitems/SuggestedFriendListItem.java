/*
 * Renders one suggested friend as a list row and lets the user send a friend request from it. The
 * constructor passes the item to BaseApplication.inject2 before storing the friend. createView
 * inflates the row and caches its child views in a holder tag. bindView reads that holder to load
 * the photo, name, mutual-friend count and add-button state. Tapping the row goes to
 * SuggestedFriendClickListener. Tapping the add button calls sendFriendRequest, which logs an
 * analytics event and passes a FriendRequestCallback to the injected friendship manager.
 */
package com.ua.telrovik.dashboard.adapters.listitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.ua.telrovik.R;
import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.friendsfollowing.model.SuggestedFriend;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.friendship.FriendshipManager;
import com.ua.zenvenix.page.PageManager;
import com.ua.zenvenix.user.User;

import javax.inject.Inject;

public class SuggestedFriendListItem extends ListItem {

    @Inject
    PageManager mPageManager;

    @Inject
    AnalyticsManager mAnalyticsManager;

    @Inject
    FriendshipManager mFriendshipManager;

    protected SuggestedFriend suggestedFriend;

    public SuggestedFriendListItem(SuggestedFriend friend) {
        // Runs before anything else so the @Inject manager fields are in place; sendFriendRequest
        // uses the analytics and friendship managers directly.
        BaseApplication.inject2(this);
        suggestedFriend = friend;
    }

    @Override
    public int getViewType() {
        // Returns a fixed 0 rather than a FeedType ordinal as the feed items do.
        return 0;
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.view_suggested_friend_item, parent,
                false);

        // The holder is built once per inflated view here, and bindView relies on finding it under
        // SUGGESTED_FRIEND_ITEM_KEY_TAG.
        initViewHolder(view);

        return view;
    }

    public void initViewHolder(View view) {
        SuggestedFriendHolder holder = new SuggestedFriendHolder();
        holder.profileImage = (ImageView) view.findViewById(R.id.suggested_friend_profile_image);
        holder.name = (TextView) view.findViewById(R.id.suggested_friend_name);
        holder.mutualFriendCount = (TextView) view.findViewById(R.id.suggested_friend_mutual_friend_count);
        holder.addFriendButton = (ImageView) view.findViewById(R.id.suggested_friend_add_friend_button);

        view.setTag(R.id.SUGGESTED_FRIEND_ITEM_KEY_TAG, holder);
    }

    @Override
    public void bindView(final Context context, View view) {
        final SuggestedFriendHolder holder =
                (SuggestedFriendHolder) view.getTag(R.id.SUGGESTED_FRIEND_ITEM_KEY_TAG);

        // The row height dimension is used for both width and height, so with centerCrop the photo
        // is drawn as a square; the placeholder shows until the image arrives.
        Picasso.with(view.getContext())
                .load(suggestedFriend.getProfileImageUrl()).placeholder(R.drawable.placeholder_feed)
                .resizeDimen(R.dimen.suggested_friend_item_height, R.dimen.suggested_friend_item_height)
                .centerCrop().into(holder.profileImage);

        holder.name.setText(suggestedFriend.getName());
        holder.mutualFriendCount.setText(
                context.getResources().getString(R.string.feed_mutual_friends,
                        Integer.valueOf(suggestedFriend.getMutualFriendCount())));

        // The icon and the enabled state both come from canAddFriend: true gives a plus icon on an
        // enabled button, false gives a red checkmark on a disabled one.
        Picasso.with(context)
                .load(suggestedFriend.canAddFriend()
                        ? R.drawable.icon_plus : R.drawable.checkmark_red)
                .into(holder.addFriendButton);
        holder.addFriendButton.setEnabled(suggestedFriend.canAddFriend());

        final EntityRef<User> friendRef = suggestedFriend.getUserRef();

        // Both listeners are set again on every bind, so a recycled view never keeps the click
        // targets of the friend it showed before.
        view.setOnClickListener(new SuggestedFriendClickListener(this, friendRef, context));
        holder.addFriendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                sendFriendRequest(context, view);
            }
        });
    }

    /**
     * Records the add_suggested event before the request goes out. The clicked view, the context
     * and this item are handed to FriendRequestCallback along with the friend's user ref.
     */
    final void sendFriendRequest(Context context, final View view) {
        mAnalyticsManager.trackEvent("add_suggested");

        mFriendshipManager.createNewFriendRequest(suggestedFriend.getUserRef(),
                context.getString(R.string.friend_request), new FriendRequestCallback(this, view, context));

    }
}
