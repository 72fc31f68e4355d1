package com.ua.telrovik.dashboard.activities;

/**
 * Scrolls the post's list to its first comment, below the post's own rows.
 */
class ScrollToCommentsRunnable implements Runnable {

    private final SinglePostActivity activity;

    ScrollToCommentsRunnable(SinglePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mFeedListView.setSelection(activity.mFeedListView.getHeaderViewsCount());
    }
}
