package com.ua.telrovik.friendsfollowing.fragments;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.adapters.listitems.ListItem;
import com.ua.telrovik.friendsfollowing.adapter.FriendsFollowsAdapter;
import com.ua.telrovik.friendsfollowing.adapter.listitem.FriendPendingListItem;
import com.ua.telrovik.friendsfollowing.loaders.GetPendingFriendRequestsLoaderCallbacks;
import com.ua.telrovik.friendsfollowing.loaders.PendingRequestsLoader;
import com.ua.telrovik.friendsfollowing.model.FriendItem;
import com.ua.zenvenix.user.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the pending friend requests in the first section.
 */
class PendingRequestsHandler implements PendingRequestsLoader {

    private final FriendsFragment fragment;

    PendingRequestsHandler(FriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPendingRequestsLoaded(List<User> pendingRequests) {
        List<ListItem> rows = new ArrayList<ListItem>();
        for (User user : pendingRequests) {
            rows.add(new FriendPendingListItem(new FriendItem(user)));
        }
        fragment.adapter.setRows(FriendsFollowsAdapter.SECTION_PENDING, rows);
        fragment.adapter.notifyDataSetChanged();
        fragment.hideSpinner();
    }

    @Override
    public void onLoadFailed(Exception exception, GetPendingFriendRequestsLoaderCallbacks callbacks) {
        fragment.hideSpinner();
        fragment.showToast(R.string.error_fetch_friends);
    }
}
