/*
 * Abstract base for dashboard fragments that accept a DashboardScrollListener. The listener is
 * kept in a protected field for subclasses and stays null until setDashboardHeaderScroller is
 * called.
 */
package com.ua.telrovik.dashboard.fragments;

import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.dashboard.sections.DashboardScrollListener;
import com.ua.telrovik.dashboard.sections.DashboardScrollable;

public abstract class AdjustableScrollFragment extends BaseFragment implements DashboardScrollable {

    protected DashboardScrollListener mDashboardHeaderScroller;

    public void setDashboardHeaderScroller(DashboardScrollListener dashboardHeaderScroller) {
        mDashboardHeaderScroller = dashboardHeaderScroller;
    }

}
