package com.ua.telrovik.social.services;

import android.app.NotificationManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;

import com.ua.telrovik.social.errors.ProcessFailedException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.workout.Workout;

import java.io.File;

/**
 * Uploads a posted workout's video on its own thread. Below Lollipop a video tagged with a 90
 * degree rotation is transposed first; if that fails the workout is deleted again, and any other
 * failure of the transpose uploads the original file.
 */
class VideoUploadTask implements Runnable {

    private final PostStatusToUaService service;
    private final File videoFile;
    private final NotificationManager notificationManager;
    private final int notificationId;
    private final Workout workout;
    private final Uri videoUri;
    private final long maxBytes;
    private final long incrementBytes;

    VideoUploadTask(PostStatusToUaService service, File videoFile, NotificationManager notificationManager,
                    int notificationId, Workout workout, Uri videoUri, long maxBytes, long incrementBytes) {
        this.service = service;
        this.videoFile = videoFile;
        this.notificationManager = notificationManager;
        this.notificationId = notificationId;
        this.workout = workout;
        this.videoUri = videoUri;
        this.maxBytes = maxBytes;
        this.incrementBytes = incrementBytes;
    }

    @Override
    public void run() {
        Uri transposedUri = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            try {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                String rotation;
                try {
                    retriever.setDataSource(videoFile.getPath());
                    rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                } finally {
                    retriever.release();
                }
                if ("90".equals(rotation)) {
                    notificationManager.notify(notificationId,
                            service.buildVideoTransposeNotification(workout.getRef().getId()));
                    transposedUri = service.videoUtils.transposeVideo(service.getApplicationContext(), videoFile.getPath());
                }
            } catch (ProcessFailedException e) {
                service.clearNotification(notificationManager, notificationId);
                service.cancelWorkout(workout);
                return;
            } catch (Exception e) {
                UaLog.error("Video transpose failed, uploading the original", e);
            }
        }
        service.startForeground(notificationId, service.buildProgressNotification(0, maxBytes));
        service.mUaSdk.getWorkoutManager().uploadImage(workout, transposedUri != null ? transposedUri : videoUri,
                service.createWorkoutUploadCallback(notificationManager, maxBytes, incrementBytes, notificationId, transposedUri));
    }
}
