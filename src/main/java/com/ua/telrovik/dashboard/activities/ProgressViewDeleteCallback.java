package com.ua.telrovik.dashboard.activities;

import android.view.View;
import android.widget.Toast;

import com.ua.telrovik.R;
import com.ua.zenvenix.DeleteCallback;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.activitystory.ActivityStory;

/**
 * The post was deleted: its progress view goes and the screen closes, telling the feed.
 */
class ProgressViewDeleteCallback implements DeleteCallback<EntityRef<ActivityStory>> {

    private final SinglePostActivity activity;
    private final View progressView;

    ProgressViewDeleteCallback(SinglePostActivity activity, View progressView) {
        this.activity = activity;
        this.progressView = progressView;
    }

    @Override
    public void onDeleted(EntityRef<ActivityStory> ref, UaException exception) {
        progressView.setVisibility(View.GONE);
        if (exception == null) {
            activity.finishWithDeletion();
        } else {
            Toast.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show();
        }
    }
}
