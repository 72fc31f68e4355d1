package com.ua.telrovik.dashboard.fragments;

import android.view.MotionEvent;
import android.view.View;

import com.ua.telrovik.dashboard.views.DashboardHeader;

/**
 * The list's empty first row lies under the dashboard header: touches on it go to the header.
 */
class FakeHeaderTouchListener implements View.OnTouchListener {

    private final BaseDashboardFeedFragment<?> fragment;
    private final DashboardHeader dashboardHeader;

    FakeHeaderTouchListener(BaseDashboardFeedFragment<?> fragment, DashboardHeader dashboardHeader) {
        this.fragment = fragment;
        this.dashboardHeader = dashboardHeader;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return dashboardHeader.dispatchTouchEvent(event);
    }
}
