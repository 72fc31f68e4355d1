package com.ua.telrovik.friendsfollowing.activities;

import com.squareup.otto.Subscribe;
import com.ua.telrovik.friendsfollowing.events.AddFriendSuccessEvent;

/**
 * A friend request sent from a row: the caller will be told that the friends changed, and the
 * rows show the request.
 */
class FriendsEventListener {

    private final BaseSuggestedFriendsFollowingActivity<?> activity;

    FriendsEventListener(BaseSuggestedFriendsFollowingActivity<?> activity) {
        this.activity = activity;
    }

    @Subscribe
    public void onAddFriendSuccess(AddFriendSuccessEvent event) {
        activity.dataChanged = true;
        activity.friendsAdapter.notifyDataSetChanged();
        if (activity.searchAdapter != null) {
            activity.searchAdapter.notifyDataSetChanged();
        }
    }
}
