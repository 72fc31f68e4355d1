package com.ua.telrovik.dashboard.views;

import android.content.Context;
import android.view.View;

import com.ua.telrovik.dashboard.activities.UserDashboardModalActivity;
import com.ua.telrovik.dashboard.model.FriendingFeedItem;

/**
 * A tap on a new-friend card opens the friend's dashboard.
 */
class FriendingItemClickListener implements View.OnClickListener {

    private final FeedFriendingView friendingView;
    private final FriendingFeedItem item;
    private final Context context;

    FriendingItemClickListener(FeedFriendingView friendingView, FriendingFeedItem item, Context context) {
        this.friendingView = friendingView;
        this.item = item;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        UserDashboardModalActivity.start(context, item.getUserRef());
    }
}
