package com.ua.telrovik.config;

import android.net.Uri;

import com.ua.telrovik.dashboard.activities.MyDashboardActivity;

/**
 * Runs once the splash delay is over: opens the home screen for the signed-in user, with the
 * deep link the app was opened with (or none), and closes the splash.
 */
class DelayedLaunchRunnable implements Runnable {

    private final SplashActivity activity;
    private final Uri deepLinkUri;

    DelayedLaunchRunnable(SplashActivity activity, Uri deepLinkUri) {
        this.activity = activity;
        this.deepLinkUri = deepLinkUri;
    }

    @Override
    public void run() {
        // The user may have left the splash during the delay.
        if (activity.isFinishing()) {
            return;
        }
        MyDashboardActivity.start(activity, deepLinkUri);
        activity.finish();
    }
}
