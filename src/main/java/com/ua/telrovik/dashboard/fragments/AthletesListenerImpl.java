package com.ua.telrovik.dashboard.fragments;

import com.ua.telrovik.dashboard.loaders.AthletesListener;
import com.ua.telrovik.dashboard.loaders.GetPagesLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.responses.FollowingPagesResponse;
import com.ua.telrovik.dashboard.sections.BrandProfileSection;
import com.ua.zenvenix.UaLog;

/**
 * The brand's athletes, to the profile's left carousel.
 */
class AthletesListenerImpl implements AthletesListener {

    private final BrandDashboardFragment fragment;

    AthletesListenerImpl(BrandDashboardFragment fragment) {
        this.fragment = fragment;
    }

    private BrandProfileSection section() {
        return (BrandProfileSection) fragment.mDashboardHeader.getProfileSection();
    }

    @Override
    public void onPagesLoaded(FollowingPagesResponse result) {
        section().onPagesFetched(result);
    }

    @Override
    public void onPagesError(Exception exception, GetPagesLoaderCallbacks callbacks) {
        UaLog.error("The profile's left carousel could not be loaded.", exception);
        section().onPagesFetchFailed();
    }
}
