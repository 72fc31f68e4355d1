package com.ua.telrovik.dashboard.activities;

import android.view.MotionEvent;
import android.view.View;

/**
 * A tap on the dark overlay behind an open create menu closes the menu.
 */
class OverlayTouchListener implements View.OnTouchListener {

    private final MyDashboardActivity activity;

    OverlayTouchListener(MyDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            activity.closeCreateMenu();
        }
        return true;
    }
}
