package com.ua.telrovik.dashboard.utils;

import com.ua.telrovik.dashboard.activities.events.UpdateStoryEvent;
import com.ua.zenvenix.SaveCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.activitystory.ActivityStory;

/**
 * The post's new privacy was saved: the screens showing it update its card.
 */
class StoryPrivacyCallback implements SaveCallback<ActivityStory> {

    private final FeedMenuUtils menuUtils;

    StoryPrivacyCallback(FeedMenuUtils menuUtils) {
        this.menuUtils = menuUtils;
    }

    @Override
    public void onSaved(ActivityStory story, UaException exception) {
        if (exception == null) {
            menuUtils.mEventBus.post(new UpdateStoryEvent(story));
        } else {
            UaLog.error("Error updating the post's privacy", exception);
        }
    }
}
