package com.ua.telrovik.gcm;

import com.ua.telrovik.R;
import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.activitystory.ActivityStory;

/**
 * Shows whether the notification's action succeeded.
 */
class LikeActivityStoryCallback implements CreateCallback<ActivityStory> {

    private final UAGcmActionIntentService service;

    LikeActivityStoryCallback(UAGcmActionIntentService service) {
        this.service = service;
    }

    @Override
    public void onCreated(ActivityStory resource, UaException exception) {
        service.postOnMainThread(exception == null ? R.string.notifications_activity_story_like_success : R.string.error_like_story);
    }
}
