package com.ua.telrovik.dashboard.activities;

import android.content.DialogInterface;

/**
 * The delete confirmation's "delete": the post (or its workout) is deleted.
 */
class DeletePostCallback implements DialogInterface.OnClickListener {

    private final SinglePostActivity activity;

    DeletePostCallback(SinglePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.deletePost();
    }
}
