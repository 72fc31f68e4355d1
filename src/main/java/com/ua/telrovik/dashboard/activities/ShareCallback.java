package com.ua.telrovik.dashboard.activities;

import android.view.View;
import android.widget.Toast;

import com.ua.telrovik.R;
import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.activitystory.ActivityStory;

/**
 * A post shared from this screen was created: its progress view goes and the post is loaded
 * again; on failure a toast tells of the error.
 */
class ShareCallback implements CreateCallback<ActivityStory> {

    private final SinglePostActivity activity;
    private final View progressView;

    ShareCallback(SinglePostActivity activity, View progressView) {
        this.activity = activity;
        this.progressView = progressView;
    }

    @Override
    public void onCreated(ActivityStory story, UaException exception) {
        progressView.setVisibility(View.GONE);
        if (exception == null) {
            activity.loadStoryById(activity.feedItem.getStory().getId());
        } else {
            Toast.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show();
        }
    }
}
