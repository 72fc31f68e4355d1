package com.ua.telrovik.friendsfollowing.fragments;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.adapters.listitems.ListItem;
import com.ua.telrovik.friendsfollowing.adapter.FriendsFollowsAdapter;
import com.ua.telrovik.friendsfollowing.adapter.listitem.FriendListItem;
import com.ua.telrovik.friendsfollowing.loaders.FriendshipsLoader;
import com.ua.telrovik.friendsfollowing.loaders.GetFriendshipsLoaderCallbacks;
import com.ua.telrovik.friendsfollowing.model.FriendListResult;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.user.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds each loaded page of friends to the friends section and keeps the page for paging on.
 */
class FriendshipsHandler implements FriendshipsLoader {

    private final FriendsFragment fragment;

    FriendshipsHandler(FriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFriendshipsLoaded(EntityList<User> friendships) {
        fragment.friendsList = friendships;
        List<ListItem> rows = new ArrayList<ListItem>();
        for (User user : friendships.getAll()) {
            rows.add(new FriendListItem(new FriendListResult(user)));
        }
        fragment.adapter.addRows(FriendsFollowsAdapter.SECTION_FRIENDS, rows);
        fragment.hideLoadingFooter();
        if (fragment.adapter.getFriendCount() == 0 && fragment.adapter.getPendingRequestCount() == 0) {
            fragment.showNoContentFooter();
        }
        fragment.adapter.notifyDataSetChanged();
        fragment.hideSpinner();
    }

    @Override
    public void onLoadFailed(Exception exception, GetFriendshipsLoaderCallbacks callbacks) {
        fragment.hideLoadingFooter();
        fragment.hideSpinner();
        fragment.showToast(R.string.error_fetch_friends);
    }
}
