/*
 * Claims nine notification categories that get no extra buttons. getActions() returns null,
 * handleAction() always returns false, and buildNotification() leaves the notification builder
 * untouched. Adding a category here therefore gives it no actions of its own.
 */
package com.ua.telrovik.notification;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ua.zenvenix.internal.notifications.NotificationCategory;

import javax.inject.Inject;

public class NonActionableNotificationHandler extends NotificationHandler {

    private static final String[] categories = {
            NotificationCategory.FRIEND_REQUEST_ACCEPTED.getValue(),
            NotificationCategory.FRIEND_STATUS_PUBLISHED.getValue(),
            NotificationCategory.FRIEND_MEDIA_STATUS_PUBLISHED.getValue(),
            NotificationCategory.ACTIVITY_STORY_LIKED.getValue(),
            NotificationCategory.FRIEND_CHALLENGE_START.getValue(),
            NotificationCategory.FRIEND_CHALLENGE_UPDATE.getValue(),
            NotificationCategory.FRIEND_CHALLENGE_END.getValue(),
            NotificationCategory.FRIEND_CHALLENGE_RESTARTING.getValue(),
            NotificationCategory.USER_BODYMASS_UPDATED.getValue()
    };

    @Inject
    public NonActionableNotificationHandler() {
        // NOP
    }

    @Nullable
    @Override
    protected String[] getCategories() {
        return categories;
    }

    @Nullable
    @Override
    protected String[] getActions() {
        // This handler returns null rather than an empty array, and the @Nullable annotation marks
        // it as a valid value.
        return null;
    }

    @Override
    protected boolean handleAction(@NonNull Intent intent) {
        // The handler registers no actions, so no intent is ever treated as handled by it.
        return false;
    }

    @Override
    protected void buildNotification(@NonNull NotificationContext context) {
        // NOP
    }
}
