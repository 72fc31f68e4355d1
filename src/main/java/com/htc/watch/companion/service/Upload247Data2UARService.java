package com.htc.watch.companion.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;

import com.htc.watch.companion.PetraUtil;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.actigraphy.datasource.DataSource;
import com.ua.zenvenix.activitytimeseries.ActivityTimeSeries;
import com.ua.zenvenix.healthbox.device.integration.Petra;
import com.ua.zenvenix.healthbox.device.integration.PetraActivityTrackingListener;
import com.ua.zenvenix.healthbox.device.integration.PetraActivityType;
import com.ua.zenvenix.healthbox.device.integration.PetraWorkoutListener;
import com.ua.zenvenix.sleep.Sleep;
import com.ua.zenvenix.workout.Workout;

import java.util.Date;

/**
 * <p>
 * This service reschedules itself once per hour in the background (every ten
 * seconds in the foreground) and broadcasts Petra activity, sleep, workout and
 * resting heart rate updates.
 * </p>
 *
 */
public class Upload247Data2UARService extends Service {

    /**
     * In seconds. reschedule multiplies by 1000, so this is one hour.
     */
    private static final long BACKGROUND_TIME_INTERVAL = 3600;
    private static final String BROADCAST_ACTION = "petra_actigraphy_sleep_workout_action";
    /**
     * In seconds, so ten seconds between runs.
     */
    private static final long FOREGROUND_TIME_INTERVAL = 10;
	private static final String INTENT_FOREGROUND_KEY = "foreground";

    private static final String INTENT_MODE_CHANGED = "modechanged";

    private static final String MSG_SEND_THE_ALL_DAY_DATA = "msg_send_the_all_day_data";

	private boolean mIsForeground;

    public static final String PETRA_DATA_ACTIVITY = "step_cal_distance_activity";
    public static final String PETRA_DATA_SLEEP = "sleep";
    public static final String PETRA_DATA_WORKOUT = "workout";
    public static final String PETRA_DATA_RESTING_HEART_RATE = "resting_heart_rate";
    public static final String PETRA_DATA_RESTING_HEART_RATE_TIME = "resting_heart_rate_time";
    public static final String PETRA_DATA_RESTING_HEART_RATE_DATA_SOURCE_ID = "resting_heart_rate_data_source_id";
    public static final String PETRA_POLL_MODE_CHANGE = "poll_mode_change";

    private final String mName;
    private boolean mRedelivery;
    private volatile ServiceHandler mServiceHandler;
    private volatile Looper mServiceLooper;

    private ActigraphyListener mActigraphyListener = new ActigraphyListener();
    private WorkoutListener mWorkoutListener = new WorkoutListener();

    /**
     * Runs on the worker thread. It records startId so that stopSelf(mStartId) stops the service
     * only if no newer start request has arrived since.
     */
    private final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
        	mStartId = msg.arg1;
			onHandleIntent((Intent) msg.obj);
        }
    }
    
    /**
     * Creates an Upload247Data2UARService.
     *
     * @param name Used to name the worker thread, important only for debugging.
     */
    public Upload247Data2UARService(String name) {
        super();
        mName = name;
    }
    
    /**
     * Creates an Upload247Data2UARService. 
     */
    public Upload247Data2UARService() {
        this("Upload247Data2UARService");
    }
    
    /**
     * Sets intent redelivery preferences.
     *
     * <p>If enabled is true,
     * {@link #onStartCommand(Intent, int, int)} will return
     * {@link Service#START_REDELIVER_INTENT}, so if this process dies before
     * {@link #onHandleIntent(Intent)} returns, the process will be restarted
     * and the intent redelivered.  If multiple Intents have been sent, only
     * the most recent one is guaranteed to be redelivered.
     *
     * <p>If enabled is false (the default),
     * {@link #onStartCommand(Intent, int, int)} will return
     * {@link Service#START_NOT_STICKY}, and if the service's process is
     * killed while handling an Intent, that particular Intent will not be
     * resumed.</p>
     *
     * @param enabled whether intents should be redelivered
     */
    private void setIntentRedelivery(boolean enabled) {
        mRedelivery = enabled;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Intents are handled one at a time on this thread, off the main thread.
        HandlerThread thread = new HandlerThread("IntentService[" + mName + "]");
        thread.start();

        mServiceLooper = thread.getLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);
    }

    /**
     * Hands the intent to the worker thread, which passes it to
     * {@link #onHandleIntent}.
     *
     * @see android.app.Service#onStartCommand
     */
    @Override
    public void onStart(Intent intent, int startId) {
        // mServiceHandler exists here because the system calls onCreate before any start request.
        Message msg = mServiceHandler.obtainMessage();
        msg.arg1 = startId;
        msg.obj = intent;
        mServiceHandler.sendMessage(msg);
    }

    /**
     * Hands the intent to the worker thread, which passes it to
     * {@link #onHandleIntent}.
     *
     * @see android.app.Service#onStartCommand
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onStart(intent, startId);
        // mRedelivery defaults to false, so this returns START_NOT_STICKY.
        return mRedelivery ? START_REDELIVER_INTENT : START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (mServiceLooper != null) {
            // Quitting ends the worker thread, and queued intents are dropped.
            mServiceLooper.quit();
        }
    }

    public static Intent getIntent(Context context, boolean isForeground, boolean modeChanged) {
        Intent intent = new Intent();
        intent.setClass(context, Upload247Data2UARService.class);
		intent.putExtra(INTENT_FOREGROUND_KEY, isForeground);
        intent.putExtra(INTENT_MODE_CHANGED, modeChanged);
        return intent;
    }

    /**
     * @return
     *		the shared Petra instance
     */
    private Petra getPetra() {
        return PetraUtil.getPetra();
    }

    /**
     * Each handled message overwrites this, so stopSelf always uses the most recent startId
     * handled.
     */
    private int mStartId = 0;
    
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            boolean isDeleteBatteryAlarm =intent.getBooleanExtra("re_scheduler_247_upload", false);
            intent.getBooleanExtra("set_next_time_to_send_247", true);
			mIsForeground = intent.getBooleanExtra(INTENT_FOREGROUND_KEY, false);
            boolean modechanged = intent.getBooleanExtra(INTENT_MODE_CHANGED, false);
            // The mode-change broadcast is sent before the next alarm is set.
            if (modechanged) {
                sendBroadcast(getPetraPollModeChangeIntent());
            }
            // Both branches reschedule. Only the re_scheduler_247_upload path also stops the
            // service at once.
            if (isDeleteBatteryAlarm) {
                reschedule();
                stopSelf(mStartId);

            } else {
                reschedule();
            }
        }
    }
    
	private void reschedule() {
		Long cur = System.currentTimeMillis();
		// For example, in the foreground this is now + 10 × 1000 = 10,000 ms later. In the
		// background it is 3,600 × 1000 = 3,600,000 ms, one hour.
		Long nextTime = cur + (mIsForeground ? FOREGROUND_TIME_INTERVAL : BACKGROUND_TIME_INTERVAL)*1000;
		AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		Intent schedulerIntent = new Intent();
		schedulerIntent.setClass(this, Upload247Data2UARService.class);
		// Only the foreground flag is carried, so alarm-driven runs keep their cadence but never
		// repeat the mode-change broadcast.
		schedulerIntent.putExtra(INTENT_FOREGROUND_KEY, mIsForeground);
		// The same component, request code 0 and FLAG_UPDATE_CURRENT give an equal PendingIntent.
		// Each call therefore replaces the pending alarm instead of adding another.
		PendingIntent pendingIntent = PendingIntent.getService(this, 0, schedulerIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		// RTC does not wake the device. The alarm is delivered when the device is next awake.
		alarmManager.set(AlarmManager.RTC, nextTime, pendingIntent);
	}

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private Intent getPetraBroadcastIntent(String key, Parcelable dataObject) {
        Intent intent = new Intent();
        intent.setAction(BROADCAST_ACTION);
        // Limits delivery to receivers in this app.
        intent.setPackage(getPackageName());
        intent.putExtra(key, dataObject);
        return intent;
    }

    private Intent getPetraHeartRateBroadcastIntent(int rate, Date date,
            EntityRef<DataSource> dataSourceEntityRef) {
        Intent intent = new Intent();
        intent.setAction(BROADCAST_ACTION);
        intent.setPackage(getPackageName());
        intent.putExtra(PETRA_DATA_RESTING_HEART_RATE, rate);
        intent.putExtra(PETRA_DATA_RESTING_HEART_RATE_TIME, date);
        // dataSourceEntityRef must not be null.
        intent.putExtra(PETRA_DATA_RESTING_HEART_RATE_DATA_SOURCE_ID, dataSourceEntityRef.getId());
        return intent;
    }

    private Intent getPetraPollModeChangeIntent() {
        Intent intent = new Intent();
        intent.setAction(BROADCAST_ACTION);
        intent.setPackage(getPackageName());
        intent.putExtra(PETRA_POLL_MODE_CHANGE, true);
        return intent;
    }

    /**
     * Broadcasts actigraphy, sleep and resting heart rate updates and stops the service.
     */
    private class ActigraphyListener implements PetraActivityTrackingListener {

        @Override
        public void onPetraStepUpdated(ActivityTimeSeries timeSeries, long minutesTodayTimestamp) {
            sendBroadcast(getPetraBroadcastIntent(PETRA_DATA_ACTIVITY, timeSeries));
            // Stops the service only if mStartId is still the latest start request.
            stopSelf(mStartId);
        }

        @Override
        public void onPetraSleepUpdated(Sleep sleep) {
            sendBroadcast(getPetraBroadcastIntent(PETRA_DATA_SLEEP, sleep));
            stopSelf(mStartId);
        }

        @Override
        public void onRestingHeartRateUpdated(int restingHRValue, Date timeStamp,
                EntityRef<DataSource> dataSourceEntityRef) {
            sendBroadcast(getPetraHeartRateBroadcastIntent(restingHRValue, timeStamp, dataSourceEntityRef));
            stopSelf(mStartId);
        }
    }

    /**
     * Broadcasts completed workouts and stops the service.
     */
    private class WorkoutListener implements PetraWorkoutListener {
        @Override
        public void onWorkoutCompleted(Workout workout, PetraActivityType petraActivityType,
                                       final String workoutDeviceSerialNumber) {
            sendBroadcast(getPetraBroadcastIntent(PETRA_DATA_WORKOUT, workout));
            stopSelf(mStartId);
        }
    }
}
