package com.ua.telrovik.friendsfollowing.fragments;

import com.ua.telrovik.R;
import com.ua.telrovik.friendsfollowing.adapter.FriendsFollowsAdapter;
import com.ua.zenvenix.SaveCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.friendship.Friendship;

/**
 * Once a request is approved, its row goes and the friends are loaded again.
 */
class ApproveRequestCallback implements SaveCallback<Friendship> {

    private final FriendsFragment fragment;
    private final int row;

    ApproveRequestCallback(FriendsFragment fragment, int row) {
        this.fragment = fragment;
        this.row = row;
    }

    @Override
    public void onSaved(Friendship friendship, UaException exception) {
        if (exception != null) {
            fragment.showToast(R.string.error_approve_friendship);
            return;
        }
        fragment.adapter.removeRow(FriendsFollowsAdapter.SECTION_PENDING, row);
        fragment.adapter.clearFriends();
        fragment.adapter.notifyDataSetChanged();
        fragment.loadFriendships();
    }
}
