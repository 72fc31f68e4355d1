package com.ua.telrovik.dashboard.fragments;

import com.ua.telrovik.dashboard.loaders.AthletesListener;
import com.ua.telrovik.dashboard.loaders.GetPagesLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.responses.FollowingPagesResponse;
import com.ua.telrovik.dashboard.sections.AthleteProfileSection;
import com.ua.zenvenix.UaLog;

/**
 * The pages the athlete follows, to the profile's right carousel.
 */
class FollowingListener implements AthletesListener {

    private final AthleteDashboardFragment fragment;

    FollowingListener(AthleteDashboardFragment fragment) {
        this.fragment = fragment;
    }

    private AthleteProfileSection section() {
        return (AthleteProfileSection) fragment.mDashboardHeader.getProfileSection();
    }

    @Override
    public void onPagesLoaded(FollowingPagesResponse result) {
        section().onFollowingPagesFetched(result);
    }

    @Override
    public void onPagesError(Exception exception, GetPagesLoaderCallbacks callbacks) {
        UaLog.error("The profile's right carousel could not be loaded.", exception);
        section().onFollowingPagesFetchFailed();
    }
}
