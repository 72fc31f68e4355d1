package com.ua.telrovik.dashboard.activities;

import android.widget.Toast;

import com.ua.telrovik.R;
import com.ua.zenvenix.DeleteCallback;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.activitystory.ActivityStory;

/**
 * The post was deleted: the screen closes, telling the feed; on failure a toast tells of the
 * error.
 */
class StoryDeleteCallback implements DeleteCallback<EntityRef<ActivityStory>> {

    private final SinglePostActivity activity;

    StoryDeleteCallback(SinglePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeleted(EntityRef<ActivityStory> ref, UaException exception) {
        if (exception == null) {
            activity.finishWithDeletion();
        } else {
            Toast.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show();
        }
    }
}
