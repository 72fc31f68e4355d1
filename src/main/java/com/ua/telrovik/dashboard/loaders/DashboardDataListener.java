package com.ua.telrovik.dashboard.loaders;

import com.ua.telrovik.dashboard.model.DashboardData;

/**
 * Receives what a {@link GetDashboardDataLoaderCallbacks} load gives: the page's dashboard data,
 * or the error with the callbacks to retry through.
 */
public interface DashboardDataListener {

    void onDashboardDataLoaded(DashboardData data);

    void onDashboardDataLoadError(Exception exception, GetDashboardDataLoaderCallbacks callbacks);
}
