package com.ua.telrovik.dashboard.fragments;

import android.view.View;

import com.ua.telrovik.dashboard.loaders.DashboardDataListener;
import com.ua.telrovik.dashboard.loaders.GetDashboardDataLoaderCallbacks;
import com.ua.telrovik.dashboard.model.DashboardData;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.page.Page;

/**
 * The about screen's page, once loaded: its title and description.
 */
class PageDataListener implements DashboardDataListener {

    private final AboutFragment fragment;

    PageDataListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDashboardDataLoaded(DashboardData data) {
        Page page = data.getPage();
        if (page == null) {
            return;
        }
        fragment.mName.setText(page.getTitle());
        String description = page.getDescription();
        boolean hasDescription = description != null && description.trim().length() > 0;
        fragment.mAboutDescription.setText(description);
        fragment.mAboutTitle.setVisibility(hasDescription ? View.VISIBLE : View.GONE);
        fragment.mAboutDescription.setVisibility(hasDescription ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDashboardDataLoadError(Exception exception, GetDashboardDataLoaderCallbacks callbacks) {
        UaLog.error("The about screen's page could not be loaded.", exception);
    }
}
