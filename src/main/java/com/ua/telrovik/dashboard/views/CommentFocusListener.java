package com.ua.telrovik.dashboard.views;

import android.view.View;

import com.ua.telrovik.config.BaseApplication;

/**
 * Counts the start of a comment when the comment field takes the focus.
 */
class CommentFocusListener implements View.OnFocusChangeListener {

    private final CommentBarView commentBarView;

    CommentFocusListener(CommentBarView commentBarView) {
        this.commentBarView = commentBarView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            BaseApplication.getInstance().trackAction("start_comment");
        }
    }
}
