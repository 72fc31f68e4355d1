package com.ua.telrovik.social.services;

import android.app.NotificationManager;
import android.net.Uri;

import com.ua.telrovik.dashboard.activities.events.ActivityStoryEvent;
import com.ua.telrovik.util.FileUtils;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UploadCallback;
import com.ua.zenvenix.activitystory.ActivityStory;

/**
 * Follows the upload of a story's photo or video: the notification's progress bar moves on by
 * whole increments; when the upload ends the notification goes, a transposed copy of the video is
 * deleted, and the story is announced (or the failure shown, unless the user cancelled).
 */
class StoryUploadCallback implements UploadCallback<ActivityStory> {

    private final PostStatusToUaService service;
    private final long increments;
    private final NotificationManager notificationManager;
    private final int notificationId;
    private final long max;
    private final Uri transposedUri;
    private long lastShown;

    StoryUploadCallback(PostStatusToUaService service, long increments, NotificationManager notificationManager,
                        int notificationId, long max, Uri transposedUri) {
        this.service = service;
        this.increments = increments;
        this.notificationManager = notificationManager;
        this.notificationId = notificationId;
        this.max = max;
        this.transposedUri = transposedUri;
    }

    @Override
    public void onProgress(UploadStage stage, long bytesSent, long totalBytes) {
        if (increments > 0 && bytesSent - lastShown >= increments) {
            lastShown = bytesSent;
            notificationManager.notify(notificationId, service.buildProgressNotification(bytesSent, max));
        }
    }

    @Override
    public void onSuccess(ActivityStory story) {
        finish();
        service.mEventBus.postToMainThread(new ActivityStoryEvent(story));
    }

    @Override
    public void onError(UaException exception) {
        finish();
        if (exception.getCode() != UaException.Code.CANCELED) {
            service.showFailureNotification(notificationManager, notificationId);
        }
    }

    private void finish() {
        service.clearNotification(notificationManager, notificationId);
        if (transposedUri != null) {
            FileUtils.deleteTempFile(transposedUri);
        }
    }
}
