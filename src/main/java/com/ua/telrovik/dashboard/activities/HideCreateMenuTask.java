package com.ua.telrovik.dashboard.activities;

import java.util.TimerTask;

/**
 * Runs a second after the feed last scrolled: brings the create button back, on the main thread.
 */
class HideCreateMenuTask extends TimerTask {

    private final MyDashboardActivity activity;

    HideCreateMenuTask(MyDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.slideOutContainer();
            }
        });
    }
}
