package com.ua.telrovik.dashboard.views;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A tap on the header belongs to the view under it (a button, a tab, the ring), so the header
 * lets it through rather than intercepting it.
 */
class HeaderGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final DashboardHeader header;

    HeaderGestureListener(DashboardHeader header) {
        this.header = header;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }
}
