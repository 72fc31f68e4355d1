package com.ua.telrovik.friendsfollowing.fragments;

import android.widget.AbsListView;

import com.ua.telrovik.ui.stickyheaderlistview.SectionListViewScrollListener;

/**
 * Loads the next page of suggested pages when the end of the list comes into view.
 */
class FollowingScrollListener implements SectionListViewScrollListener {

    private final FollowingFragment fragment;

    FollowingScrollListener(FollowingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                && fragment.nextSuggestionsRef != null && !fragment.mSuggestedFollowingCallbacks.isLoading()) {
            fragment.loadSuggestedFollowing(fragment.nextSuggestionsRef);
            fragment.nextSuggestionsRef = null;
        }
    }
}
