package com.ua.telrovik.dashboard.fragments;

import com.ua.telrovik.dashboard.loaders.FollowersListener;
import com.ua.telrovik.dashboard.loaders.GetPageFollowUsersLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.responses.FollowersPagesResponse;
import com.ua.telrovik.dashboard.sections.BrandProfileSection;
import com.ua.zenvenix.UaLog;

/**
 * The brand's followers, to the profile's middle carousel.
 */
class FollowersListenerImpl implements FollowersListener {

    private final BrandDashboardFragment fragment;

    FollowersListenerImpl(BrandDashboardFragment fragment) {
        this.fragment = fragment;
    }

    private BrandProfileSection section() {
        return (BrandProfileSection) fragment.mDashboardHeader.getProfileSection();
    }

    @Override
    public void onFollowersLoaded(FollowersPagesResponse result) {
        section().onPageFollowUsersFetched(result);
    }

    @Override
    public void onFollowersError(Exception exception, GetPageFollowUsersLoaderCallbacks callbacks) {
        UaLog.error("The profile's middle carousel could not be loaded.", exception);
        section().onPageFollowUsersFetchFailed();
    }
}
