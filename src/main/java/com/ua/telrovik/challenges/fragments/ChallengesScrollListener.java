package com.ua.telrovik.challenges.fragments;

import android.widget.AbsListView;

import com.ua.telrovik.ui.stickyheaderlistview.SectionListViewScrollListener;

/**
 * Hears the scroll of a challenge list. The lists fetch every page as soon as the one before
 * arrives (onGroupsLoaded), so a scroll asks for nothing more.
 */
class ChallengesScrollListener implements SectionListViewScrollListener {

    private final BaseChallengesFragment fragment;

    ChallengesScrollListener(BaseChallengesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
