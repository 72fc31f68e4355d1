package com.ua.telrovik.analytic;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.tagmanager.ContainerHolder;

/**
 * Hands the loaded tag container to its AnalyticsManager.
 */
class ContainerLoadedCallback implements ResultCallback<ContainerHolder> {

    private final AnalyticsManager analyticsManager;

    ContainerLoadedCallback(AnalyticsManager analyticsManager) {
        this.analyticsManager = analyticsManager;
    }

    @Override
    public void onResult(ContainerHolder containerHolder) {
        analyticsManager.onContainerLoaded(containerHolder);
    }
}
