package com.ua.telrovik.friendsfollowing.fragments;

import android.widget.AbsListView;

import com.ua.telrovik.ui.stickyheaderlistview.SectionListViewScrollListener;

/**
 * Loads the next page of friends when the end of the list comes into view.
 */
class FriendsScrollListener implements SectionListViewScrollListener {

    private final FriendsFragment fragment;

    FriendsScrollListener(FriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                && fragment.friendsList != null && fragment.friendsList.getNextPage() != null
                && !fragment.mFriendshipCallbacks.isLoading()) {
            fragment.showLoadingFooter();
            fragment.loadFriendshipsFromRef(fragment.friendsList.getNextPage());
        }
    }
}
