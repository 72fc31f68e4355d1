package com.ua.telrovik.config;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * Runs an action on the UI thread only while its screen is still there: the activity is not
 * finishing, or the fragment is still added to one.
 */
class UiThreadRunnable implements Runnable {

    private final Activity activity;
    private final Fragment fragment;
    private final Runnable action;

    UiThreadRunnable(BaseActivity activity, Runnable action) {
        this.activity = activity;
        this.fragment = null;
        this.action = action;
    }

    UiThreadRunnable(BaseFragment fragment, Runnable action) {
        this.activity = null;
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void run() {
        if (activity != null ? !activity.isFinishing() : fragment.isAdded()) {
            action.run();
        }
    }
}
