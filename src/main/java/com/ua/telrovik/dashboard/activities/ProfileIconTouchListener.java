package com.ua.telrovik.dashboard.activities;

import android.view.MotionEvent;
import android.view.View;

/**
 * Presses the action bar's profile icon: the screen's spring goes to 1 while a finger is on it,
 * back to 0 on release, and a release on the icon is a click.
 */
class ProfileIconTouchListener implements View.OnTouchListener {

    private final BaseDashboardActionBarActivity activity;

    ProfileIconTouchListener(BaseDashboardActionBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activity.spring.setEndValue(1);
                return true;
            case MotionEvent.ACTION_UP:
                activity.spring.setEndValue(0);
                if (event.getX() >= 0 && event.getX() < view.getWidth()
                        && event.getY() >= 0 && event.getY() < view.getHeight()) {
                    view.performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                activity.spring.setEndValue(0);
                return true;
            default:
                return false;
        }
    }
}
