package com.ua.telrovik.logworkout.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseService;
import com.ua.telrovik.dashboard.activities.MyDashboardActivity;
import com.ua.telrovik.logworkout.activities.TrackWorkoutProgressActivity;
import com.ua.telrovik.logworkout.events.WorkoutEndedEvent2;
import com.ua.telrovik.logworkout.events.WorkoutPausedEvent2;
import com.ua.telrovik.logworkout.events.WorkoutResumedEvent2;
import com.ua.telrovik.logworkout.events.WorkoutStartedEvent2;
import com.ua.telrovik.logworkout.events.WorkoutStoppedEvent;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.voice.managers.VoiceFeedbackManager;
import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.datapoint.BaseDataTypes;
import com.ua.zenvenix.datapoint.DataTypeRef;
import com.ua.zenvenix.recorder.Recorder;
import com.ua.zenvenix.recorder.RecorderManager;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserManager;

import javax.inject.Inject;

/**
 * Drives the recorder named "RecordSession" from action intents. It keeps a progress notification
 * with the elapsed time and, optionally, the distance.
 */
public class RecordService extends BaseService {

    //Tracks how to reference certain data points.
    DataTypeRef distanceType = BaseDataTypes.TYPE_DISTANCE.getRef();

    //The recorder doing the tracking of data.
    private Recorder recorder;

    //Observers to move data and events from the RecorderManager to our service.
    private RecordStateObserver stateObserver;
    private RecordDataFrameObserver frameObserver;

    @Inject
    RecorderManager recorderManager;
    @Inject
    UserManager mUserManager;
    @Inject
    EventBus eventBus;


    private NotificationManager mNotificationManager;
    /**
     * Only showNotification reads time and distance. Nothing in this class assigns them.
     */
    double time;
    double distance;
    /**
     * True for both METRIC and HYBRID display systems. It keeps its default false if the user
     * lookup throws.
     */
    private boolean metric;




    @Override
    public void onCreate() {
        super.onCreate();

        mNotificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);

        // If getCurrentUser throws, onCreate still continues and obtains the recorder. Only the
        // unit choice is lost.
        try {
            User user = mUserManager.getCurrentUser();
            metric = user.getDisplayMeasurementSystem() == MeasurementSystem.METRIC ||
                    user.getDisplayMeasurementSystem() == MeasurementSystem.HYBRID;
        } catch (UaException e) {
            e.printStackTrace();
        }


        //Get the recorder for this recording session.
        recorder = recorderManager.getRecorder("RecordSession");

    }



    /**
     @{inheritDoc}
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        //Handle the intent and return START_STICKY so the system restarts the
        //service if it is killed.
        handleIntent(intent);
        // A sticky restart can deliver a null intent. handleIntent ignores null intents and null
        // actions.
        return START_STICKY;

    }


    /**
     @{inheritDoc}
     */
    @Override
    public IBinder onBind(Intent intent) {

        //Null since we aren't using IPC.
        return null;

    }

    /**
     Handles the incoming intents for tracking in the service.
     @param intent The intent sent to the service.
     */
    protected void handleIntent(Intent intent) {

        //Parse the intent, and take appropriate action.
        if(null != intent && null != intent.getAction()) {

            //Get data.
            if (null != intent.getExtras()) {
                //Process extras if necessary.
                hasDistance = intent.getBooleanExtra("has_distance", false);
            }

            // hasDistance has just been updated by any intent that carries extras, whatever its
            // action. Extras without "has_distance" reset it to false.
            String action = intent.getAction();

            //Handle start/stop/pause/resume
            switch (action) {
                // Actions not listed here are ignored.
                case "com.ua.telrovik.logworkout.START":
                    startWorkout();
                    break;
                case "com.ua.telrovik.logworkout.STOP":
                    stopWorkout();
                    break;
                case "com.ua.telrovik.logworkout.PAUSE":
                    pauseWorkout();
                    break;
                case "com.ua.telrovik.logworkout.RESUME":
                    resumeWorkout();
                    break;
                case "com.ua.telrovik.logworkout.END":
                    endWorkout();
                    break;
                case "com.ua.telrovik.logworkout.CANCEL":
                    stopWorkout();
                    endWorkout();
                    break;
            }

        }

    }


    /**
     Starts a workout segment with the Recorder, and register some observers.
     */
    private void startWorkout() {

        // After endWorkout nulls the recorder, every action becomes a no-op.
        if(null != recorder) {
            UaLog.debug("RecordService -- startWorkout");


            //Start the observers on the recorder.
            frameObserver = new RecordDataFrameObserver(this);
            // The observers are kept in fields so that stopWorkout can remove these same
            // instances.
            stateObserver = new RecordStateObserver(this);
            // Frames are observed only for the distance data type.
            recorder.addDataFrameObserver(frameObserver, distanceType);
            recorder.addRecorderObserver(stateObserver);
            // Spoken feedback hears the same recording.
            recorder.addRecorderObserver(VoiceFeedbackManager.getInstance());
            recorder.addDataFrameObserver(VoiceFeedbackManager.getInstance());

            //Start the recorder actually tracking.
            recorder.startSegment();

            // The workout's state changes go on the bus, where voice feedback hears them.
            eventBus.post(new WorkoutStartedEvent2());


        }

    }

    /**
     Removes the observers from the recorder and cancels the notification.
     */
    private void stopWorkout() {

        if(null != recorder) {
            UaLog.debug("RecordService -- stopWorkout");

            recorder.removeDataFrameObserver(frameObserver);
            recorder.removeRecorderObserver(stateObserver);
            recorder.removeRecorderObserver(VoiceFeedbackManager.getInstance());
            recorder.removeDataFrameObserver(VoiceFeedbackManager.getInstance());
            eventBus.post(new WorkoutStoppedEvent());
        }
        // The notification is cancelled even when there is no recorder.
        cancelNotification();

    }

    /**
     Stops a workout segment, though the activity or service can request a new segment to start later.
     */
    private void pauseWorkout() {

        if(null != recorder) {
            UaLog.debug("RecordService -- pauseWorkout");
            // Observers and the recorder stay in place, so RESUME can continue the same recording.
            recorder.stopSegment();
            eventBus.post(new WorkoutPausedEvent2());
        }

    }

    /**
     Starts a new segment in the same recording.
     */
    private void resumeWorkout() {

        if(null != recorder) {
            UaLog.debug("RecordService -- resumeWorkout");
            recorder.startSegment();
            eventBus.post(new WorkoutResumedEvent2());
        }

    }


    /**
     Ends the workout and stops the service.
     */
    private void endWorkout() {

        //Finish the workout.
        if(null != recorder) {
            UaLog.debug("RecordService -- endWorkout");

            //Release the recorder and destroy it.
            recorder.destroy();
            eventBus.post(new WorkoutEndedEvent2());
            // Once cleared, later intents do nothing. stopSelf runs only when a recorder existed.
            recorder = null;

            //End the service.
            stopSelf();
        }

    }

    private boolean hasDistance;

    /**
     Shows the recording notification with the elapsed time and, if tracked, the distance.
     */
    final void showNotification() {
        Intent notificationIntent = new Intent(this, MyDashboardActivity.class);
        notificationIntent.setAction(Intent.ACTION_VIEW);
        // CLEAR_TOP with SINGLE_TOP brings back an existing dashboard instead of stacking a new
        // one.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notificationIntent.putExtra(".notification", 1);

        // With request code 1 and FLAG_UPDATE_CURRENT, an existing pending intent is reused and
        // gets its extras replaced.
        PendingIntent intent = PendingIntent.getActivity(this, 1, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setContentTitle(getString(R.string.record_notification_title))
                .setSmallIcon(R.drawable.ua_notification)
                .setSubText(getString(R.string.record_notification_title))
                .setContentIntent(intent)
                .setOngoing(true);
        if (hasDistance) {
            builder.setContentText(String.format("Time = %s Distance = %s", TrackWorkoutProgressActivity.formatDuration(time), TrackWorkoutProgressActivity.formatDistance(distance, metric)));
        } else {
            builder.setContentText(String.format("Time = %s", TrackWorkoutProgressActivity.formatDuration(time)));
        }

        // Build and show the notification
        mNotificationManager.notify(1, builder.build());
    }


    /**
     Cancel notification.
     */
    private void cancelNotification() {
        mNotificationManager.cancel(1);
    }


}
