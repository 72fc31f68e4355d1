package com.ua.telrovik.dashboard.fragments;

import com.ua.telrovik.dashboard.loaders.FollowersListener;
import com.ua.telrovik.dashboard.loaders.GetPageFollowUsersLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.responses.FollowersPagesResponse;
import com.ua.telrovik.dashboard.sections.AthleteProfileSection;
import com.ua.zenvenix.UaLog;

/**
 * The athlete's followers, to the profile's middle carousel.
 */
class AthleteFollowersListener implements FollowersListener {

    private final AthleteDashboardFragment fragment;

    AthleteFollowersListener(AthleteDashboardFragment fragment) {
        this.fragment = fragment;
    }

    private AthleteProfileSection section() {
        return (AthleteProfileSection) fragment.mDashboardHeader.getProfileSection();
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
