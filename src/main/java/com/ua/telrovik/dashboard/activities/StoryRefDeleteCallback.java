package com.ua.telrovik.dashboard.activities;

import android.widget.Toast;

import com.ua.telrovik.R;
import com.ua.zenvenix.DeleteCallback;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.activitystory.ActivityStory;

/**
 * A comment was deleted: the post is loaded again without it.
 */
class StoryRefDeleteCallback implements DeleteCallback<EntityRef<ActivityStory>> {

    private final SinglePostActivity activity;

    StoryRefDeleteCallback(SinglePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeleted(EntityRef<ActivityStory> ref, UaException exception) {
        if (exception == null) {
            activity.loadStoryById(activity.feedItem.getStory().getId());
        } else {
            Toast.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show();
        }
    }
}
