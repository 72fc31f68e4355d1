package com.ua.telrovik.social.services;

import android.app.NotificationManager;
import android.net.Uri;

import com.ua.telrovik.util.FileUtils;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UploadCallback;
import com.ua.zenvenix.workout.Workout;

/**
 * Follows the upload of a workout's photo or video: the notification's progress bar moves on by
 * whole increments; a finished upload completes the post's upload step. When it ends the
 * notification goes and a transposed copy of the video is deleted; a failure is shown unless the
 * user cancelled.
 */
class WorkoutUploadCallback implements UploadCallback<Workout> {

    private final PostStatusToUaService service;
    private final long increments;
    private final NotificationManager notificationManager;
    private final int notificationId;
    private final long max;
    private final Uri transposedUri;
    private long lastShown;

    WorkoutUploadCallback(PostStatusToUaService service, long increments, NotificationManager notificationManager,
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
    public void onSuccess(Workout workout) {
        service.completedSteps.add(PostStep.UPLOAD_COMPLETE);
        finish();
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
