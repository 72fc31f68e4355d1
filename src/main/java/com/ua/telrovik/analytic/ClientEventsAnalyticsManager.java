package com.ua.telrovik.analytic;

import android.content.Context;
import android.os.Handler;

import com.ua.telrovik.config.qualifier.ForApplication;
import com.ua.telrovik.logworkout.utils.UnitUtils;
import com.ua.telrovik.util.ExecutorTask;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.UaLog;

import io.uacf.clientevents.internal.ClientEventsService;
import io.uacf.clientevents.sdk.UacfClientEventsSdk;
import io.uacf.core.api.UacfApiException;

import java.lang.reflect.Field;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Periodically sends client events to the backend and checks for session starts.
 */

@Singleton
public class ClientEventsAnalyticsManager {

    private static final long ONE_DAY_MILLIS = 86400000L;
    /**
     * 1000 × 60 × 5 = 300000 ms.
     */
    private static final long FIVE_MINUTES_MILLIS = 1000L * 60 * 5;
    private static final String SESSION_PREF_KEY = "analyticsSession";
    private static final String TAG = "ClientEventsAnalyticsManager";
    /**
     * Delay between send attempts, 10 s, applied after both success and failure.
     */
    private static final int RETRY_DELAY_MILLIS = 10000;

    @ForApplication
    @Inject
    Context context;

    @Inject
    protected SharedPreferencesUtils sharedPreferences;

    @Inject
    AnalyticsManager analyticsManager;

    @Inject
    UacfClientEventsSdk uacfClientEventsSdk;

    private Handler handler;
    private SendEventsRunnable sendEventsRunnable;
    private volatile boolean running;
    /*
     * This function checks to see if we have started a new session. A session start is
     * reported when more than 5 minutes have passed since the last check.
     */
    public void checkForSessionStart() {

        long now = System.currentTimeMillis();
        long sessionCheckLastRun = sharedPreferences.getLastCheckedForSessionStart();
        // A start is reported only when strictly more than five minutes have passed. For example,
        // with the last check at 0, now = 300001 reports and now = 300000 does not. The check can
        // also be disabled by a preference.
        if (now - sessionCheckLastRun > FIVE_MINUTES_MILLIS && !UnitUtils.isSessionCheckDisabled(sharedPreferences)) {
            analyticsManager.trackSessionStart();
        }
        // The timestamp is updated on every call, whether or not a start was reported. Calls
        // spaced under five minutes apart therefore never report a new session.
        sharedPreferences.setLastCheckedForSessionStart(now);
    }

    /*
     * Resets the last check time to now, which pushes the next session start back.
     */
    public void updateLastChecked() {

        long now = System.currentTimeMillis();
        sharedPreferences.setLastCheckedForSessionStart(now);
    }

    /**
     * Handler() binds to the calling thread's Looper, so start must be called from a thread that
     * has one. Repeated calls reuse the same handler and runnable.
     */
    public void start() {

        if (handler == null) {
            handler = new Handler();
        }

        if (sendEventsRunnable == null) {
            sendEventsRunnable = new SendEventsRunnable();
        }

        // The first send runs immediately. Later sends are posted by the task itself.
        running = true;
        sendEventsRunnable.run();

    }

    public void stop() {
        synchronized (this) {
            running = false;
            handler.removeCallbacks(sendEventsRunnable);
        }
    }

    private class SendEventsRunnable implements Runnable {

        SendEventsTask task;

        @Override
        public void run() {
            // At most one task runs at a time. A run while a task is still set does nothing.
            if (task == null) {
                task = new SendEventsTask();
                task.execute();
            }
        }
        private class SendEventsTask extends ExecutorTask<Void, Void, Void> {

            @Override
            protected Void onExecute(Void... params) {


                try {
                    // The SDK keeps its events service private, so it is reached through reflection
                    Field f = uacfClientEventsSdk.getClass().getDeclaredField("clientEventsService");
                    f.setAccessible(true);
                    ClientEventsService service = (ClientEventsService)f.get(uacfClientEventsSdk);
                    service.sendEventsToBackend();
                } catch(NoSuchFieldException|UacfApiException|IllegalAccessException e) {
                    UaLog.error("ClientEventsAnalyticsManager" + "Encountered error trying to send Client Events to " +
                                    "backend: " + e);
                    e.printStackTrace();
                } finally {
                    // Rescheduling in finally keeps the loop running every 10 s until stop()
                    // is called, even when sending throws.
                    synchronized (ClientEventsAnalyticsManager.this) {
                        if (running) {
                            handler.postDelayed(sendEventsRunnable, RETRY_DELAY_MILLIS);
                        }
                    }
                }

                return null;
            }

            @Override
            protected void onFinally() {
                // Clearing the task when it finishes lets the next scheduled run start a new one.
                task = null;
            }
        }
    }
}
