package com.ua.telrovik.friendsfollowing.fragments;

import com.ua.telrovik.R;
import com.ua.telrovik.friendsfollowing.adapter.FriendsFollowsAdapter;
import com.ua.zenvenix.DeleteCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.friendship.FriendshipRef;

/**
 * Once a request is denied, its row goes.
 */
class DenyRequestCallback implements DeleteCallback<FriendshipRef> {

    private final FriendsFragment fragment;
    private final int row;

    DenyRequestCallback(FriendsFragment fragment, int row) {
        this.fragment = fragment;
        this.row = row;
    }

    @Override
    public void onDeleted(FriendshipRef ref, UaException exception) {
        if (exception != null) {
            fragment.showToast(R.string.error_deny_friendship);
            return;
        }
        fragment.adapter.removeRow(FriendsFollowsAdapter.SECTION_PENDING, row);
        fragment.adapter.notifyDataSetChanged();
    }
}
