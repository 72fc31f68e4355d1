package com.ua.telrovik.social.services;

import com.ua.telrovik.dashboard.activities.events.UploadCanceledEvent;
import com.ua.zenvenix.DeleteCallback;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.activitystory.ActivityStory;

/**
 * The story of a post whose upload could not go on has been deleted: its notification goes, and
 * the feeds drop the story.
 */
class DeleteStoryCallback implements DeleteCallback<EntityRef<ActivityStory>> {

    private final PostStatusToUaService service;
    private final ActivityStory story;

    DeleteStoryCallback(PostStatusToUaService service, ActivityStory story) {
        this.service = service;
        this.story = story;
    }

    @Override
    public void onDeleted(EntityRef<ActivityStory> ref, UaException exception) {
        service.stopForeground(true);
        if (exception == null) {
            service.mEventBus.postToMainThread(new UploadCanceledEvent(story));
        } else {
            UaLog.error("Unable to delete the story of a cancelled post", exception);
        }
    }
}
