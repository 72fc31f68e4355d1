/*
 * Stand-in for play-services-gcm's GcmNetworkManager (not served): a small in-process scheduler.
 * A scheduled task starts its GcmTaskService with ACTION_TASK_READY after its delay, and a
 * periodic task again every period, until it is cancelled. Network constraints are not checked.
 */
package com.google.android.gms.gcm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class GcmNetworkManager {

    public static final int RESULT_SUCCESS = 0;

    private static GcmNetworkManager instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Runnable> pending = new HashMap<String, Runnable>();

    private GcmNetworkManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized GcmNetworkManager getInstance(Context context) {
        if (instance == null) {
            instance = new GcmNetworkManager(context);
        }
        return instance;
    }

    public synchronized void schedule(final Task task) {
        final String key = key(task.getTag(), task.getServiceName());
        if (pending.containsKey(key)) {
            if (!task.isUpdateCurrent()) {
                return;
            }
            handler.removeCallbacks(pending.remove(key));
        }
        Runnable run = new Runnable() {
            @Override
            public void run() {
                synchronized (GcmNetworkManager.this) {
                    if (task.periodMillis() > 0) {
                        handler.postDelayed(this, task.periodMillis());
                    } else {
                        pending.remove(key);
                    }
                }
                context.startService(new Intent(GcmTaskService.SERVICE_ACTION_EXECUTE_TASK)
                        .setComponent(new ComponentName(context, task.getServiceName()))
                        .putExtra(GcmTaskService.EXTRA_TAG, task.getTag()));
            }
        };
        pending.put(key, run);
        handler.postDelayed(run, task.firstDelayMillis());
    }

    public synchronized void cancelTask(String tag, Class<? extends GcmTaskService> service) {
        Runnable run = pending.remove(key(tag, service.getName()));
        if (run != null) {
            handler.removeCallbacks(run);
        }
    }

    private static String key(String tag, String serviceName) {
        return serviceName + "/" + tag;
    }
}
