package com.ua.telrovik.dashboard.activities;

/**
 * Opens the keyboard on the comment field.
 */
class ShowKeyboardRunnable implements Runnable {

    private final SinglePostActivity activity;

    ShowKeyboardRunnable(SinglePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mCommentBarView.setFocus(activity);
    }
}
