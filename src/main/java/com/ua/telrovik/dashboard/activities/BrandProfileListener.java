package com.ua.telrovik.dashboard.activities;

import com.ua.telrovik.dashboard.loaders.BaseProfileLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.ProfileLoaderListener;
import com.ua.telrovik.dashboard.model.BrandProfileItem;
import com.ua.zenvenix.UaLog;

/**
 * The about screen's brand page profile: the menu offers to follow or unfollow it.
 */
class BrandProfileListener implements ProfileLoaderListener<BrandProfileItem> {

    private final AboutActivity activity;

    BrandProfileListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProfileLoaded(BrandProfileItem item) {
        activity.mode = item.isFollowing() ? DashboardEventHandler.FOLLOWING : DashboardEventHandler.FOLLOW;
        activity.invalidateOptionsMenu();
    }

    @Override
    public void onError(Exception exception, BaseProfileLoaderCallbacks callbacks) {
        UaLog.error("The about screen's page profile could not be loaded.", exception);
    }
}
