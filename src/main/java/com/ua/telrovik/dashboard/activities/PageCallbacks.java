package com.ua.telrovik.dashboard.activities;

import com.ua.telrovik.dashboard.loaders.DashboardDataListener;
import com.ua.telrovik.dashboard.loaders.GetDashboardDataLoaderCallbacks;
import com.ua.telrovik.dashboard.model.DashboardData;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.page.Page;
import com.ua.zenvenix.page.PageTypeEnum;

/**
 * Opens the page that a deep link names: an athlete's dashboard for a public figure, a brand's
 * otherwise.
 */
class PageCallbacks implements DashboardDataListener {

    private final MyDashboardActivity activity;

    PageCallbacks(MyDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDashboardDataLoaded(DashboardData data) {
        activity.hideSpinner();
        Page page = data.getPage();
        if (page == null) {
            return;
        }
        if (page.getPageType() == PageTypeEnum.PUBLIC_FIGURE) {
            AthleteDashboardModalActivity.start(activity, page);
        } else {
            BrandDashboardModalActivity.start(activity, page);
        }
    }

    @Override
    public void onDashboardDataLoadError(Exception exception, GetDashboardDataLoaderCallbacks callbacks) {
        activity.hideSpinner();
        UaLog.error("The deep link's page could not be loaded.", exception);
    }
}
