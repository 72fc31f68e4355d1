package com.ua.telrovik.dashboard.activities;

import android.view.ViewTreeObserver;

/**
 * Once the post is laid out with the keyboard open, scrolls to its comments, once.
 */
class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final SinglePostActivity activity;

    KeyboardLayoutListener(SinglePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.mFeedListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        activity.scrollToComments();
    }
}
