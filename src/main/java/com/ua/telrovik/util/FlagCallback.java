package com.ua.telrovik.util;

import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.moderation.ModerationAction;

/**
 * Hears whether the service took a post's flag. The post stays marked as flagged either way, so
 * the user is not asked again; a failure is logged.
 */
class FlagCallback implements CreateCallback<ModerationAction> {

    FlagCallback(ActivityStoryUtils activityStoryUtils) {
    }

    @Override
    public void onCreated(ModerationAction action, UaException exception) {
        if (exception != null) {
            UaLog.error("Flagging the story failed", exception);
        }
    }
}
