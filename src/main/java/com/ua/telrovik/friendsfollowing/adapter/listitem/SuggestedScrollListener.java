package com.ua.telrovik.friendsfollowing.adapter.listitem;

import it.sephiroth.android.library.widget.AbsHListView;

/**
 * The suggested-follows row's scroll listener: the row holds all of its suggestions at once, so
 * scrolling loads nothing; a subclass that pages supplies its own (createScrollListener).
 */
class SuggestedScrollListener implements AbsHListView.OnScrollListener {

    SuggestedScrollListener(SuggestedFollowItemsListItem row) {
    }

    @Override
    public void onScrollStateChanged(AbsHListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
