package com.ua.telrovik.dashboard.fragments;

import com.ua.telrovik.dashboard.loaders.DashboardDataListener;
import com.ua.telrovik.dashboard.loaders.GetDashboardDataLoaderCallbacks;
import com.ua.telrovik.dashboard.model.DashboardData;
import com.ua.zenvenix.UaLog;

/**
 * Keeps the dashboard's page and user once loaded, and lets the dashboard build on them.
 */
class DashboardPageListener implements DashboardDataListener {

    private final BaseDashboardFragment<?, ?, ?, ?> fragment;

    DashboardPageListener(BaseDashboardFragment<?, ?, ?, ?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDashboardDataLoaded(DashboardData data) {
        fragment.mDashboardData = data;
        fragment.mHasFetchedDashboard = true;
        fragment.onDashboardDataFetchedSuccess(data);
    }

    @Override
    public void onDashboardDataLoadError(Exception exception, GetDashboardDataLoaderCallbacks callbacks) {
        fragment.hideSpinner();
        UaLog.error("The dashboard's page could not be loaded.", exception);
    }
}
