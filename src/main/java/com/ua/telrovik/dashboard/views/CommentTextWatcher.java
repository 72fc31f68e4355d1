package com.ua.telrovik.dashboard.views;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The post button is enabled only while the comment has text other than blanks.
 */
class CommentTextWatcher implements TextWatcher {

    private final CommentBarView commentBarView;

    CommentTextWatcher(CommentBarView commentBarView) {
        this.commentBarView = commentBarView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        commentBarView.postButton.setEnabled(commentBarView.hasCommentText());
    }
}
