package com.ua.telrovik.social.services;

import com.ua.telrovik.challenges.fragments.TalkbackLoaderCallbacksImpl;
import com.ua.telrovik.challenges.models.ChallengeChatMessage;
import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.activitystory.ActivityStory;

/**
 * A status posted to a challenge group has been created: it joins the challenge's chat as a
 * message.
 */
class CreateStatusListener implements CreateCallback<ActivityStory> {

    private final PostStatusToUaService service;

    CreateStatusListener(PostStatusToUaService service) {
        this.service = service;
    }

    @Override
    public void onCreated(ActivityStory story, UaException exception) {
        if (exception != null) {
            UaLog.error("Unable to post to the group", exception);
            return;
        }
        ChallengeChatMessage message = TalkbackLoaderCallbacksImpl.toMessage(story);
        if (message != null) {
            service.mEventBus.postToMainThread(message);
        }
    }
}
