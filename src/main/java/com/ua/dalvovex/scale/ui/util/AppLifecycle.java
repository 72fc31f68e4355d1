package com.ua.dalvovex.scale.ui.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** Tells its listeners when the app leaves the screen (its last activity stops). */
public final class AppLifecycle {

    public interface AppLifecycleListener {
        void onAppInBackground();
    }

    private static final List<AppLifecycleListener> listeners = new ArrayList<>();
    private static int startedActivities;
    private static boolean registered;

    private AppLifecycle() {
    }

    /** Starts watching the app's activities. */
    static void init(Application application) {
        if (registered) {
            return;
        }
        registered = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities = Math.max(0, startedActivities - 1);
                if (startedActivities == 0 && !activity.isChangingConfigurations()) {
                    for (AppLifecycleListener listener : new ArrayList<>(listeners)) {
                        listener.onAppInBackground();
                    }
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static void addListener(AppLifecycleListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(AppLifecycleListener listener) {
        listeners.remove(listener);
    }
}
