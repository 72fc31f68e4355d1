package com.ua.telrovik.dashboard.widgets;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A drag that runs more sideways than up or down belongs to the horizontal list: its parents are
 * kept from taking the touch.
 */
class ScrollLockGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final ScrollLockHorizontalListView listView;

    ScrollLockGestureListener(ScrollLockHorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (Math.abs(distanceX) > Math.abs(distanceY) && listView.getParent() != null) {
            listView.getParent().requestDisallowInterceptTouchEvent(true);
        }
        return false;
    }
}
