package com.ua.telrovik.dashboard.activities;

import android.content.Context;
import android.view.View;

/**
 * The footer's comment button: the keyboard opens on the comment field.
 */
class PhotoClickListener implements View.OnClickListener {

    private final SinglePostActivity activity;
    private final Context context;

    PhotoClickListener(SinglePostActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        activity.mCommentBarView.setFocus(context);
        activity.scrollToComments();
    }
}
