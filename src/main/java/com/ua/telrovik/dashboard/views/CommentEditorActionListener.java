package com.ua.telrovik.dashboard.views;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The keyboard's send (or done) key posts the comment, as the post button does.
 */
class CommentEditorActionListener implements TextView.OnEditorActionListener {

    private final CommentBarView commentBarView;

    CommentEditorActionListener(CommentBarView commentBarView) {
        this.commentBarView = commentBarView;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (commentBarView.hasCommentText()) {
            commentBarView.postButton.performClick();
        }
        return true;
    }
}
