/*
 * A ViewPager that never intercepts touches above a set height, leaving that top area's gestures
 * to the views beneath, such as the dashboard header.
 */
package com.ua.telrovik.dashboard.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that does not intercept touches above the dashboard header height.
 */
public class DashboardViewPager extends ViewPager {

    private int dashboardHeaderHeight;

    public DashboardViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Until the height is set it is 0, so every touch may be intercepted; after that, a touch
        // with y below the height is never intercepted.
        return (dashboardHeaderHeight <= ev.getY()) && super.onInterceptTouchEvent(ev);
    }

    public void setDashboardHeaderHeight(int dashboardHeaderHeight) {
        this.dashboardHeaderHeight = dashboardHeaderHeight;
    }

}
