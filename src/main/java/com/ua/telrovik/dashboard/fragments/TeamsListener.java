package com.ua.telrovik.dashboard.fragments;

import com.ua.telrovik.dashboard.loaders.AthletesListener;
import com.ua.telrovik.dashboard.loaders.GetPagesLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.responses.FollowingPagesResponse;
import com.ua.telrovik.dashboard.sections.AthleteProfileSection;
import com.ua.zenvenix.UaLog;

/**
 * The athlete's teams, to the profile's left carousel.
 */
class TeamsListener implements AthletesListener {

    private final AthleteDashboardFragment fragment;

    TeamsListener(AthleteDashboardFragment fragment) {
        this.fragment = fragment;
    }

    private AthleteProfileSection section() {
        return (AthleteProfileSection) fragment.mDashboardHeader.getProfileSection();
    }

    @Override
    public void onPagesLoaded(FollowingPagesResponse result) {
        section().onTeamPagesFetched(result);
    }

    @Override
    public void onPagesError(Exception exception, GetPagesLoaderCallbacks callbacks) {
        UaLog.error("The profile's left carousel could not be loaded.", exception);
        section().onTeamPagesFetchFailed();
    }
}
