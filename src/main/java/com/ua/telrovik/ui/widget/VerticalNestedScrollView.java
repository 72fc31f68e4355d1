/*
 * Decides per gesture whether vertical scrolling may take it, using the total finger travel on
 * each axis since ACTION_DOWN rather than the latest step. While horizontal travel exceeds
 * vertical, interception is refused so a child can handle the sideways swipe. In all other cases
 * the decision goes to NestedScrollView, and any event with exactly two pointers down is also
 * intercepted.
 */
package com.ua.telrovik.ui.widget;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A NestedScrollView that does not intercept gestures which move more horizontally than vertically.
 */
public class VerticalNestedScrollView extends NestedScrollView {

    private float yDiff;
    private float xDiff;
    private float lastX;
    private float lastY;

    public VerticalNestedScrollView(final Context context) {
        this(context, null);
    }

    public VerticalNestedScrollView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalNestedScrollView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        int action = MotionEventCompat.getActionMasked(ev);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Both totals reset on each new touch, so travel from an earlier gesture never
                // counts.
                yDiff = 0;
                xDiff = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float curX = ev.getX();
                final float curY = ev.getY();
                // Absolute steps are added up, so back-and-forth motion still counts. For example,
                // steps of (5,2) and then (-4,3) give xDiff 9 and yDiff 5, so the gesture is
                // refused.
                xDiff += Math.abs(curX - lastX);
                yDiff += Math.abs(curY - lastY);
                lastX = curX;
                lastY = curY;
                // A tie, or more vertical travel, falls through to the superclass, which still
                // sees every move event.
                if (xDiff > yDiff) {
                    return false;
                }
        }

        // Always intercept two-finger gestures
        return super.onInterceptTouchEvent(ev) || (ev.getPointerCount() == 2);
    }

}
