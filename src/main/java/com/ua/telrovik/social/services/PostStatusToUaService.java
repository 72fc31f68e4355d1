/*
 * Publishes a post from the values in an incoming Intent: a plain, group or repost status, a photo
 * or video story, or a workout. onHandleIntent reads the extras, sizes the attachment for progress
 * reporting and picks a single path. Photo and video uploads end in callback objects that receive
 * this service. The workout path creates the workout, may save basketball stats and a Google Fit
 * session, starts an upload, and starts a thread that polls until the workout's activity story
 * exists. showUploadingNotification must run before buildProgressNotification, because it fills
 * the shared notificationBuilder. completedSteps records which PostStep stages are done.
 */
package com.ua.telrovik.social.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.support.v4.app.NotificationCompat;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseIntentService;
import com.ua.telrovik.config.SplashActivity;
import com.ua.telrovik.dashboard.activities.events.WorkoutCreatedEvent;
import com.ua.telrovik.db.sql.builders.OfficialBasketballStatBuilder;
import com.ua.telrovik.db.sql.builders.PickupBasketballStatBuilder;
import com.ua.telrovik.db.sql.builders.PracticeBasketballStatBuilder;
import com.ua.telrovik.db.sql.services.SaveBasketballStatsService;
import com.ua.telrovik.logworkout.services.RecordService;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.sensor.prefs.ActivitySensorPrefs;
import com.ua.telrovik.sensor.managers.GoogleFitManager;
import com.ua.telrovik.social.errors.ProcessFailedException;
import com.ua.telrovik.util.BitmapDecoder;
import com.ua.telrovik.util.FileUtils;
import com.ua.telrovik.util.NotificationUtils;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.telrovik.util.VideoUtils;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.UploadCallback;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.activitystory.ActivityStoryListRef;
import com.ua.zenvenix.activitystory.ActivityStoryType;
import com.ua.zenvenix.activitystory.Attachment;
import com.ua.zenvenix.activitystory.SocialSettings;
import com.ua.zenvenix.activitystory.target.ActivityStoryGroupTarget;
import com.ua.zenvenix.activitytype.ActivityTypeRef;
import com.ua.zenvenix.autocomplete.Mention;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.internal.workout.WorkoutNameGeneratorInternal;
import com.ua.zenvenix.privacy.Privacy;
import com.ua.zenvenix.recorder.Recorder;
import com.ua.zenvenix.recorder.RecorderManager;
import com.ua.zenvenix.workout.Workout;
import com.ua.zenvenix.workout.WorkoutBuilder;
import com.ua.zenvenix.workout.WorkoutBuilderImpl;
import com.ua.zenvenix.workout.WorkoutRef;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import javax.inject.Inject;

public class PostStatusToUaService extends BaseIntentService {

    /**
     * These fields are package-private because the generated adapter in this package assigns them
     * directly. They are null until that adapter's injectMembers has run.
     */
    @Inject Ua mUaSdk;
    @Inject EventBus mEventBus;
    @Inject NotificationUtils mNotificationUtils;
    @Inject SharedPreferencesUtils mSharedPreferences;
    @Inject GoogleFitManager googleFitManager;
    @Inject RecorderManager recorderManager;
    @Inject VideoUtils videoUtils;

    /**
     * Starts empty for each instance. This class adds UPLOAD_COMPLETE when a workout has no
     * attachment, and ACTIVITY_STORY_COMPLETE when polling finds the story.
     */
    EnumSet<PostStep> completedSteps = EnumSet.noneOf(PostStep.class);

    /**
     * Null until showUploadingNotification runs. buildProgressNotification reuses it so that the
     * same notification is updated in place.
     */
    NotificationCompat.Builder notificationBuilder;

    public PostStatusToUaService() {
        super("PostStatusToUaService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // The extra keys must match the ones the sender used. A missing object extra comes back as
        // null, and a missing boolean extra as false.
        final Privacy privacyLevel = intent.getParcelableExtra("privacyLevelKey");
        final String statusText = intent.getStringExtra("statusTextKey");
        final File photoAttachment = (File) intent.getSerializableExtra("photoAttachmentKey");
        final File videoAttachment = (File) intent.getSerializableExtra("videoAttachmentKey");
        final ArrayList<Mention> mentions = intent.getParcelableArrayListExtra("mention_key");
        final ActivityStory activityStoryAttachment = intent.getParcelableExtra("activityStoryAttachmentKey");
        final boolean facebookEnabled = intent.getBooleanExtra("facebookEnabled", false);
        final boolean twitterEnabled = intent.getBooleanExtra("twitterEnabled", false);
        final boolean hasWorkout = intent.getBooleanExtra("hasWorkoutKey", false);
        final WorkoutBuilder workoutAttachment = intent.getParcelableExtra("workoutAttachmentKey");

        // The photo is passed through orientation normalization before it becomes a Uri. fileToUri
        // yields null when there is no file, and that null steers the dispatch below.
        final Uri photoAttachmentUri = fileToUri(BitmapDecoder.normalizeOrientation(photoAttachment));
        final Uri videoAttachmentUri = fileToUri(videoAttachment);

        final NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        SocialSettings socialSettings = SocialSettings.getBuilder()
            .setFacebookShare(facebookEnabled)
            .setTwitterShare(twitterEnabled)
            .build();

        // A fresh id is used for every notification of this post, so the progress, transpose and
        // failure notifications replace one another.
        final int notificationId = mNotificationUtils.getNewNotificationId();
        final long maxBytes = getAttachmentLength(photoAttachmentUri, videoAttachmentUri);
        // Gives about twenty progress steps. For example, a 1,000,000-byte file gives 50,000 per
        // step. Without an attachment, maxBytes is 0, and any size under 20 bytes also gives 0.
        final long incrementBytes = maxBytes / 20;

        final ActivityStoryGroupTarget groupTarget = intent.getParcelableExtra("group_key");
        final ActivityTypeRef activityTypeRef = intent.getParcelableExtra("activity_type_ref");
        final Parcelable basketballBuilder = intent.getParcelableExtra("basketballBuilder");

        // Only one path runs, in this order: workout, photo, video, repost, group status, plain
        // text. When both a photo and a video are present, the photo wins.
        try {
            if (hasWorkout) {
                // A WorkoutBuilder from the sender is used as it is. Without one, postWorkout
                // builds the workout from the running recorder and applies activityTypeRef.
                if (workoutAttachment != null)
                    postWorkoutWithBuilder(
                            privacyLevel,
                            statusText,
                            mentions,
                            workoutAttachment,
                            photoAttachmentUri,
                            videoAttachment,
                            videoAttachmentUri,
                            notificationManager,
                            socialSettings,
                            notificationId,
                            maxBytes,
                            incrementBytes,
                            basketballBuilder);
                else
                    postWorkoutWithActivityType(
                            privacyLevel,
                            statusText,
                            mentions,
                            activityTypeRef,
                            photoAttachmentUri,
                            videoAttachment,
                            videoAttachmentUri,
                            notificationManager,
                            socialSettings,
                            notificationId,
                            maxBytes,
                            incrementBytes,
                            basketballBuilder);
            } else if (photoAttachmentUri != null) {
                // Reached only when no workout is being posted.
                postPhotoStory(privacyLevel,
                               statusText,
                               mentions,
                               photoAttachmentUri,
                               notificationManager,
                               socialSettings,
                               notificationId,
                               maxBytes,
                               incrementBytes);
            } else if (videoAttachmentUri != null) {
                // Reached only when there is no workout and no photo.
                postVideoStory(privacyLevel,
                               statusText,
                               mentions,
                               videoAttachment,
                               videoAttachmentUri,
                               notificationManager,
                               socialSettings,
                               notificationId,
                               maxBytes,
                               incrementBytes);
            } else if (activityStoryAttachment != null) {
                // repost status
                mUaSdk.getActivityStoryManager().repostStatus(activityStoryAttachment, statusText, privacyLevel.getLevel(), socialSettings, null, mentions);
            } else {
                // Reached only when there is no attachment and no repost.
                if (groupTarget != null) {
                    // group status
                    createGroupStory(privacyLevel, statusText, mentions, socialSettings, groupTarget);
                } else {
                    // text status
                    mUaSdk.getActivityStoryManager().createStatus(statusText, privacyLevel.getLevel(), socialSettings, null, null, mentions);
                }
            }
            // Runs as soon as the chosen path returns, even though uploads carry on in callbacks
            // and threads. postWorkout catches its own UaException, so the workout path always
            // gets here.
            finishOnUiThread();
        }
        catch (UaException e1) {
            // A UaException from story creation or upload setup shows the failure notification
            // under this post's id.
            e1.printStackTrace();
            showFailureNotification(notificationManager, notificationId);
        }
    }

    /**
     * Posts to the group with null social settings. The result arrives through
     * CreateStatusListener rather than as a return value.
     */
    private void createGroupStory(Privacy privacyLevel, String statusText, List<Mention> mentions, SocialSettings socialSettings, ActivityStoryGroupTarget groupTarget) {
        mUaSdk.getActivityStoryManager().createStatus(statusText, privacyLevel.getLevel(), null, null, groupTarget, mentions, new CreateStatusListener(this));
    }

    /**
     * Creates the story first, so that its id can go into the notification's delete link. Below
     * Lollipop, a video whose rotation metadata is 90 is transposed before upload; any other case
     * uploads the original.
     */
    private void postVideoStory(Privacy privacyLevel,
                                String statusText,
                                List<Mention> mentions,
                                File videoAttachment,
                                Uri videoAttachmentUri,
                                final NotificationManager notificationManager,
                                SocialSettings socialSettings,
                                int notificationId,
                                long maxBytes,
                                long incrementBytes) throws UaException {
        UaLog.debug("[Post] Video CreatingStory");
        // A UaException here propagates to onHandleIntent, which shows the failure notification.
        ActivityStory story = mUaSdk.getActivityStoryManager().createStatusWithVideo(statusText, privacyLevel.getLevel(), socialSettings, null, null, mentions);
        UaLog.debug("[Post] Video CreatedStory");
        showUploadingNotification(story.getId());
        boolean cannotRotateVideo = false;
        Uri uploadVideoUri = null;

        // The rotation check and transposition run only below API 21.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            try {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                String videoRotation;
                try {
                    retriever.setDataSource(videoAttachment.getPath());
                    videoRotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                } finally {
                    retriever.release();
                }
                UaLog.debug("************************* VIDEO UTILS: VIDEO ROTATION - " + videoRotation);

                // Only the exact string "90" triggers transposition. If the metadata is missing,
                // extractMetadata returns null, the NullPointerException falls to the generic
                // catch, and the original file is uploaded.
                if (videoRotation.equals("90")) {
                    notificationManager.notify(notificationId, buildVideoTransposeNotification(story.getId()));
                    uploadVideoUri = videoUtils.transposeVideo(getApplicationContext(), videoAttachment.getPath());
                }
            } catch (ProcessFailedException e) {
                cannotRotateVideo = true;
            } catch (Exception e) {
                uploadVideoUri = videoAttachmentUri;
                e.printStackTrace();
            }
            // Clears the transpose notification before the progress notification is shown under
            // the same id.
            stopForeground(true);
            notificationManager.cancel(notificationId);
        } else {
            uploadVideoUri = videoAttachmentUri;
        }

        // The story is deleted only after a failed transposition.
        if (cannotRotateVideo) {
            cancelStory(story);
        } else {
            // uploadVideoUri stays null when the rotation was not 90, so the original
            // videoAttachmentUri is kept.
            if (uploadVideoUri != null)
                videoAttachmentUri = uploadVideoUri;

            UaLog.debug("************************* VIDEO UTILS: UPLOADVIDEO URI - " + videoAttachmentUri.toString());
            startForeground(notificationId, buildProgressNotification(0, maxBytes));
            UaLog.debug("************************* VIDEO UTILS: START ATTACH VIDEO");

            // The callback is passed uploadVideoUri, which is the transposed Uri, the original, or
            // null when no transposition ran.
            UploadCallback storyUploadCallback = createStoryUploadCallback(notificationManager, maxBytes,
                    incrementBytes, notificationId, uploadVideoUri);
            mUaSdk.getActivityStoryManager().attachVideoWithStatus(story, videoAttachmentUri, storyUploadCallback);
        }
    }

    /**
     * Sends the STOP action to RecordService. postWorkout sends it before END.
     */
    private void stopRecordService() {
        UaLog.debug("PostStatusToUaService stopping workout");
        Intent recordingServiceIntent = new Intent(this, RecordService.class);
        recordingServiceIntent.setAction("com.ua.telrovik.logworkout.STOP");
        startService(recordingServiceIntent);
    }

    /**
     * Sends the END action to RecordService, right after STOP.
     */
    private void endRecordService() {
        UaLog.debug("PostStatusToUaService end workout");
        Intent recordingServiceIntent = new Intent(this, RecordService.class);
        recordingServiceIntent.setAction("com.ua.telrovik.logworkout.END");
        startService(recordingServiceIntent);
    }

    /**
     * Routes the sender's builder into postWorkout with no activity type.
     */
    private void postWorkoutWithBuilder(Privacy privacyLevel,
                                        String statusText,
                                        List<Mention> mentions,
                                        WorkoutBuilder workoutAttachment,
                                        Uri photoAttachmentUri,
                                        File videoAttachment,
                                        Uri videoAttachmentUri,
                                        NotificationManager notificationManager,
                                        SocialSettings socialSettings,
                                        int notificationId,
                                        long maxBytes,
                                        long incrementBytes,
                                        Parcelable basketballBuilder) {

        postWorkout(privacyLevel,
                statusText,
                mentions,
                workoutAttachment,
                null,
                photoAttachmentUri,
                videoAttachment,
                videoAttachmentUri,
                notificationManager,
                socialSettings,
                notificationId,
                maxBytes,
                incrementBytes,
                basketballBuilder);
    }

    /**
     * Routes into postWorkout with no builder, so the workout comes from the recorder and takes
     * activityTypeRef.
     */
    private void postWorkoutWithActivityType(Privacy privacyLevel,
                                        String statusText,
                                        List<Mention> mentions,
                                        ActivityTypeRef activityTypeRef,
                                        Uri photoAttachmentUri,
                                        File videoAttachment,
                                        Uri videoAttachmentUri,
                                        NotificationManager notificationManager,
                                        SocialSettings socialSettings,
                                        int notificationId,
                                        long maxBytes,
                                        long incrementBytes,
                                        Parcelable basketballBuilder) {

        postWorkout(privacyLevel,
                statusText,
                mentions,
                null,
                activityTypeRef,
                photoAttachmentUri,
                videoAttachment,
                videoAttachmentUri,
                notificationManager,
                socialSettings,
                notificationId,
                maxBytes,
                incrementBytes,
                basketballBuilder);
    }

    /**
     * Turns either the given builder or the "RecordSession" recorder's workout into a server
     * workout with notes, privacy, social settings and one attachment type. It then saves any
     * basketball stats and the Google Fit session, starts the photo or video upload, posts a
     * WorkoutCreatedEvent, and starts the story poll. Failures show the failure notification and
     * are not rethrown.
     */
    private void postWorkout(Privacy privacyLevel,
                             String statusText,
                             List<Mention> mentions,
                             WorkoutBuilder workoutAttachment,
                             ActivityTypeRef activityTypeRef,
                             Uri photoAttachmentUri,
                             File videoAttachment,
                             Uri videoAttachmentUri,
                             NotificationManager notificationManager,
                             SocialSettings socialSettings,
                             int notificationId,
                             long maxBytes,
                             long incrementBytes,
                             Parcelable basketballBuilder)  {

        Attachment.Type attachmentType = null;
        if (workoutAttachment == null) {
            Recorder recorder = recorderManager.getRecorder("RecordSession");
            // Without an active recorder there is nothing to post, so the failure notification is
            // shown and the method returns.
            if (recorder == null) {
                showFailureNotification(notificationManager, notificationId);
                return;
            }

            // The workout is generated from the recorder before the record service is stopped and
            // ended.
            Workout workout = recorder.getRecorderWorkoutConverter().generateWorkout(new WorkoutNameGeneratorInternal());

            stopRecordService();
            endRecordService();

            workoutAttachment = mUaSdk.getWorkoutManager().getWorkoutBuilderUpdate(workout, false);
        }

        // Notes and mentions are set only when there is status text, so mentions alone are
        // dropped.
        if (privacyLevel != null) workoutAttachment.setPrivacy(privacyLevel.getLevel());
        if (statusText != null) {
            workoutAttachment.setNotes(statusText);
            workoutAttachment.setMentions(mentions);
        }
        if (activityTypeRef != null) workoutAttachment.setActivityType(activityTypeRef);
        workoutAttachment.setSocialSettings(socialSettings);

        // Only one attachment type is added, and a photo takes priority over a video.
        if (photoAttachmentUri != null) {
            attachmentType = Attachment.Type.PHOTO;
        }
        else if (videoAttachmentUri != null) {
            attachmentType = Attachment.Type.VIDEO;
        }
        if (attachmentType != null) workoutAttachment.addAttachment(attachmentType);

        Workout workout = workoutAttachment.build();

        try {
            // The created workout is rewrapped with the mentions from the locally built workout.
            Workout createdWorkout = new WorkoutBuilderImpl(mUaSdk.getWorkoutManager().createWorkout(workout), false).setMentions(workout.getMentions()).build();

            // Each of the three stat builder types gets the new workout id and user id before it
            // is saved. Any other Parcelable is ignored.
            if (basketballBuilder != null) {
                if (basketballBuilder instanceof OfficialBasketballStatBuilder) {
                    OfficialBasketballStatBuilder officialBasketballStatBuilder = (OfficialBasketballStatBuilder)basketballBuilder;
                    SaveBasketballStatsService.saveEntry(
                            getApplicationContext(),
                            officialBasketballStatBuilder
                                    .setWorkoutId(createdWorkout.getRef().getId())
                                    .setUserId(createdWorkout.getUserRef().getId()).build());
                } else if (basketballBuilder instanceof PracticeBasketballStatBuilder) {
                    PracticeBasketballStatBuilder practiceBasketballStatBuilder = (PracticeBasketballStatBuilder)basketballBuilder;
                    SaveBasketballStatsService.saveEntry(
                            getApplicationContext(),
                            practiceBasketballStatBuilder
                                    .setWorkoutId(createdWorkout.getRef().getId())
                                    .setUserId(createdWorkout.getUserRef().getId()).build());
                } else if (basketballBuilder instanceof PickupBasketballStatBuilder) {
                    PickupBasketballStatBuilder pickupBasketballStatBuilder = (PickupBasketballStatBuilder)basketballBuilder;
                    SaveBasketballStatsService.saveEntry(
                            getApplicationContext(),
                            pickupBasketballStatBuilder
                                    .setWorkoutId(createdWorkout.getRef().getId())
                                    .setUserId(createdWorkout.getUserRef().getId()).build());
                }
            }


            // Send created workout to Google Fit
            if (ActivitySensorPrefs.isSensorEnabled(mSharedPreferences)) {
                googleFitManager.insertSession(createdWorkout);
            }
            Thread thread;

            UaLog.debug("[Post] Workout created");

            if (photoAttachmentUri != null) {
                UaLog.debug("[Post] Workout Uploading Photo");

                // showUploadingNotification must come before buildProgressNotification, because it
                // creates notificationBuilder.
                showUploadingNotification(createdWorkout.getRef().getId());
                startForeground(notificationId, buildProgressNotification(0, maxBytes));
                // Upload the image
                mUaSdk.getWorkoutManager().uploadImage(
                        createdWorkout,
                        photoAttachmentUri,
                        createWorkoutUploadCallback(notificationManager,
                                maxBytes,
                                incrementBytes,
                                notificationId,
                                null));
            }
            else if (videoAttachmentUri != null) {
                UaLog.debug("[Post] Workout Uploading Video");

                showUploadingNotification(createdWorkout.getRef().getId());
                // The video upload runs on its own thread, and this method does not wait for it.
                thread = new Thread(new VideoUploadTask(this,
                                                        videoAttachment,
                                                        notificationManager,
                                                        notificationId,
                                                        createdWorkout,
                                                        videoAttachmentUri, maxBytes, incrementBytes));
                thread.start();
            }
            else {
                UaLog.debug("[Post] No attachment, waiting for activity story");
                // With nothing to upload, the upload stage is marked done at once.
                completedSteps.add(PostStep.UPLOAD_COMPLETE);
            }
            // Posted before any upload finishes. attachmentType is null when there is no
            // attachment.
            mEventBus.post(new WorkoutCreatedEvent(createdWorkout, attachmentType));
            // The story poll starts on every successful path, whatever the attachment.
            thread = new Thread(new WaitForStoryTask(this, createdWorkout));
            thread.start();
        } catch (UaException e) {
            e.printStackTrace();
            showFailureNotification(notificationManager, notificationId);
        }
    }

    /**
     * Polls forever, every three seconds, for a WORKOUT-type story list keyed by the workout id.
     * The sleep comes before each fetch, so a story that appears at 7 s is found by the third
     * fetch, at 9 s. A UaException is ignored and the loop retries. Only interruption ends the
     * loop early, and it propagates.
     */
    void waitForActivityStory(String workoutId) throws InterruptedException {
        boolean found = false;
        ActivityStoryListRef storyListRef = ActivityStoryListRef.getBuilder().setId(workoutId).setActivityStoryType(ActivityStoryType.WORKOUT).build();
        while (!found) {
            try {
                Thread.sleep(3000);
                UaLog.debug("[Post] activity story not found, polling...");
                found = (mUaSdk.getActivityStoryManager().fetchActivityStoryList(storyListRef).getSize() != 0);
            } catch (UaException e) {}
        }
        UaLog.debug("[Post] activity story created");
        completedSteps.add(PostStep.ACTIVITY_STORY_COMPLETE);
    }

    /**
     * Creates the image story, shows a zero-progress foreground notification, then attaches the
     * image with a callback that gets a null transposed Uri. A UaException propagates to
     * onHandleIntent.
     */
    private void postPhotoStory(Privacy privacyLevel,
                                String statusText,
                                List<Mention> mentions,
                                Uri photoAttachmentUri,
                                NotificationManager notificationManager,
                                SocialSettings socialSettings,
                                int notificationId,
                                long maxBytes,
                                long incrementBytes) throws UaException {
        UaLog.debug("[Post] Photo CreatingStory");
        ActivityStory story = mUaSdk.getActivityStoryManager().createStatusWithImage(statusText, privacyLevel.getLevel(), socialSettings, null, null, mentions);
        UaLog.debug("[Post] Photo CreatedStory");

        showUploadingNotification(story.getId());

        startForeground(notificationId, buildProgressNotification(0, maxBytes));
        UploadCallback storyUploadCallback = createStoryUploadCallback(notificationManager,
                                                                       maxBytes,
                                                                       incrementBytes,
                                                                       notificationId,
                                                                       null);
        mUaSdk.getActivityStoryManager().attachImageWithStatus(story, photoAttachmentUri, storyUploadCallback);
    }

    private void showUploadingNotification(String idForDeletingStory){
        Intent deleteNotificationIntent = new Intent(this, SplashActivity.class);
        deleteNotificationIntent.setData(Uri.parse("uarkrd://delete/"+idForDeletingStory));
        PendingIntent deleteNotificationPending = PendingIntent.getActivity(this, 0, deleteNotificationIntent, 0);

        Intent cancelIntent = new Intent("broadcast_cancel_intent");
        PendingIntent pendingCancelIntent = PendingIntent.getBroadcast(this, 0, cancelIntent, 0);

        notificationBuilder = new NotificationCompat.Builder(getApplicationContext());
        notificationBuilder.setSmallIcon(R.drawable.ua_notification)
                .setContentTitle(getString(R.string.post_create))
                .setContentText(getString(R.string.post_uploading_content))
                .setOngoing(true)
                .addAction(R.drawable.icon_delete_hl, getString(R.string.cancel), pendingCancelIntent)
                .setContentIntent(deleteNotificationPending);
    }

    Notification buildProgressNotification(long increment, long max) {
        // Argument order is reversed: setProgress takes the maximum first, then the current value,
        // both cast to int.
        return notificationBuilder.setProgress((int) max, (int) increment, false).build();
    }

    private void finishOnUiThread() {
        runOnUiThread(new FinishTask(this));
    }

    /**
     * Uses a new, non-ongoing builder, so the failure notice can be dismissed and replaces the
     * progress notification that has the same id.
     */
    void showFailureNotification(NotificationManager notificationManager, int notificationId) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());
        builder.setSmallIcon(R.drawable.ua_notification)
                .setContentTitle(getString(R.string.post_fail))
                .setContentText(getString(R.string.post_create_fail))
                .setOngoing(false);
        notificationManager.notify(notificationId, builder.build());
    }

    private UploadCallback createStoryUploadCallback(final NotificationManager notificationManager,
                                                     long maxNotificationValue,
                                                     long notifIncrements,
                                                     int notificationId,
                                                     Uri transposedUri) {

        // The callback gets this service, the step size, the notification id, the total, and the
        // optional transposed Uri.
        return new StoryUploadCallback(this, notifIncrements, notificationManager, notificationId, maxNotificationValue, transposedUri);
    }

    final UploadCallback createWorkoutUploadCallback(final NotificationManager notificationManager,
                                                       long maxNotificationValue,
                                                       long notifIncrements,
                                                       int notificationId,
                                                       Uri transposedUri) {

        return new WorkoutUploadCallback(this, notifIncrements, notificationManager, notificationId, maxNotificationValue, transposedUri);
    }

    /**
     * Deletes by a fresh WorkoutRef built from the workout's href. The result comes back through
     * DeleteWorkoutCallback.
     */
    void cancelWorkout(Workout workout) {
        WorkoutRef workoutRef = new WorkoutRef(workout.getRef().getHref());
        mUaSdk.getWorkoutManager().deleteWorkout(workoutRef, new DeleteWorkoutCallback(this, workout));
    }

    /**
     * Deletion is asynchronous, and DeleteStoryCallback handles the outcome.
     */
    void cancelStory(ActivityStory story) {
        UaLog.debug("cancelNotification: Deleting Story");

        mUaSdk.getActivityStoryManager().deleteStory(story.getRef(), new DeleteStoryCallback(this, story));
    }

    /**
     * Returns the photo's size when there is a photo Uri, otherwise the video's, which mirrors the
     * dispatch order. It returns 0 when neither exists or the file cannot be resolved.
     */
    private long getAttachmentLength(Uri photoUri, Uri videoUri) {
        long maxBytes = 0;
        File file;
        if (photoUri != null) {
            file = FileUtils.getFile(getApplicationContext(), photoUri);
            if (file != null) maxBytes = file.length();
        } else if (videoUri != null) {
            file = FileUtils.getFile(getApplicationContext(), videoUri);
            if (file != null) maxBytes = file.length();
        }

        return maxBytes;
    }

    /**
     * Returns null for a null file, and also when Uri.fromFile throws NullPointerException.
     */
    private Uri fileToUri(File file) {
        Uri uri = null;

        try {
            if (file != null) uri = Uri.fromFile(file);
        }catch (NullPointerException e) {
        }

        return uri;
    }

    /**
     * Takes the service out of the foreground, removing its notification, and also cancels the id
     * in case it was posted through notify.
     */
    final void clearNotification(NotificationManager notificationManager, int notificationId) {
        stopForeground(true);
        notificationManager.cancel(notificationId);
    }

    /**
     * Same delete and cancel intents as the uploading notification, with the transpose message. It
     * is built on a separate builder, so notificationBuilder is left untouched.
     */
    final Notification buildVideoTransposeNotification(String idForDeletingStory){
        Intent deleteNotificationIntent = new Intent(this, SplashActivity.class);
        deleteNotificationIntent.setData(Uri.parse("uarkrd://delete/"+idForDeletingStory));
        PendingIntent deleteNotificationPending = PendingIntent.getActivity(this, 0, deleteNotificationIntent, 0);

        Intent cancelIntent = new Intent("broadcast_cancel_intent");
        PendingIntent pendingCancelIntent = PendingIntent.getBroadcast(this, 0, cancelIntent, 0);

        return new NotificationCompat.Builder(getApplicationContext())
                .setSmallIcon(R.drawable.ua_notification)
                .setContentTitle(getString(R.string.post_create))
                .setContentText(getString(R.string.post_transpose_portrait_video))
                .addAction(R.drawable.icon_delete_hl, getString(R.string.cancel), pendingCancelIntent)
                .setContentIntent(deleteNotificationPending)
                .setOngoing(true)
                .build();
    }

}
