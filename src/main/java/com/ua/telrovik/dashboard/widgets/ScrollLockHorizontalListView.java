package com.ua.telrovik.dashboard.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import it.sephiroth.android.library.widget.HListView;

/**
 * Horizontal list that passes every touch event to a GestureDetector driven by
 * ScrollLockGestureListener before normal dispatch. Each constructor builds the detector.
 * dispatchTouchEvent ignores the detector's result, so the list itself still receives every event.
 */
public class ScrollLockHorizontalListView extends HListView {
    private GestureDetector gestureDetector;

    public ScrollLockHorizontalListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(getContext(), new ScrollLockGestureListener(this));
    }

    public ScrollLockHorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(getContext(), new ScrollLockGestureListener(this));
    }

    public ScrollLockHorizontalListView(Context context) {
        super(context);
        gestureDetector = new GestureDetector(getContext(), new ScrollLockGestureListener(this));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The return value is discarded: the listener sees the gesture but cannot consume it here.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
