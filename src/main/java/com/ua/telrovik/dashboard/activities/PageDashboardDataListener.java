package com.ua.telrovik.dashboard.activities;

import com.ua.telrovik.dashboard.loaders.DashboardDataListener;
import com.ua.telrovik.dashboard.loaders.GetDashboardDataLoaderCallbacks;
import com.ua.telrovik.dashboard.model.DashboardData;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.page.Page;
import com.ua.zenvenix.page.PageTypeEnum;

/**
 * The about screen's page, once loaded: its profile (an athlete's for a public figure, a brand's
 * otherwise) is loaded to learn whether the current user follows it.
 */
class PageDashboardDataListener implements DashboardDataListener {

    private final AboutActivity activity;

    PageDashboardDataListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDashboardDataLoaded(DashboardData data) {
        Page page = data.getPage();
        if (page == null) {
            return;
        }
        if (page.getPageType() == PageTypeEnum.PUBLIC_FIGURE) {
            activity.mAthleteProfileCallbacks.startLoader(activity.getSupportLoaderManager(), activity.pageRef);
        } else {
            activity.mBrandProfileCallbacks.startLoader(activity.getSupportLoaderManager(), activity.pageRef);
        }
    }

    @Override
    public void onDashboardDataLoadError(Exception exception, GetDashboardDataLoaderCallbacks callbacks) {
        UaLog.error("The about screen's page could not be loaded.", exception);
    }
}
