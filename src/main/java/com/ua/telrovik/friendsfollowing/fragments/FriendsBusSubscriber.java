package com.ua.telrovik.friendsfollowing.fragments;

import com.squareup.otto.Subscribe;
import com.ua.telrovik.friendsfollowing.adapter.FriendsFollowsAdapter;
import com.ua.telrovik.friendsfollowing.events.FriendRequestAnsweredEvent;
import com.ua.zenvenix.friendship.FriendshipRef;

/**
 * Answers a pending request when its accept or ignore button is tapped.
 */
class FriendsBusSubscriber {

    private final FriendsFragment fragment;

    FriendsBusSubscriber(FriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Subscribe
    public void onFriendRequestAnswered(FriendRequestAnsweredEvent event) {
        int row = fragment.adapter.indexOfRow(FriendsFollowsAdapter.SECTION_PENDING, event.row);
        if (row < 0) {
            return;
        }
        // The request goes from the other user to the current one.
        FriendshipRef ref = FriendshipRef.getBuilder()
                .setFromUser(event.user)
                .setToUser(fragment.mUserManager.getCurrentUserRef())
                .build();
        if (event.accepted) {
            fragment.approveRequest(row, ref);
        } else {
            fragment.denyRequest(row, ref);
        }
    }
}
