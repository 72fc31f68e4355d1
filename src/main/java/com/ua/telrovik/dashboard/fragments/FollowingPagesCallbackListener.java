package com.ua.telrovik.dashboard.fragments;

import com.ua.telrovik.dashboard.loaders.AthletesListener;
import com.ua.telrovik.dashboard.loaders.GetPagesLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.responses.FollowingPagesResponse;
import com.ua.telrovik.dashboard.sections.UserProfileSection;
import com.ua.zenvenix.UaLog;

/**
 * The pages the user follows, to the profile's middle carousel. A header without a profile section
 * (its user not loaded) takes none: the request may come from another dashboard's section.
 */
class FollowingPagesCallbackListener implements AthletesListener {

    private final UserDashboardFragment fragment;

    FollowingPagesCallbackListener(UserDashboardFragment fragment) {
        this.fragment = fragment;
    }

    private UserProfileSection section() {
        return (UserProfileSection) fragment.mDashboardHeader.getProfileSection();
    }

    @Override
    public void onPagesLoaded(FollowingPagesResponse result) {
        fragment.mFetchedFollowingPages = result;
        if (section() != null) {
            section().onPagesFetched(result);
        }
    }

    @Override
    public void onPagesError(Exception exception, GetPagesLoaderCallbacks callbacks) {
        UaLog.error("The profile's middle carousel could not be loaded.", exception);
        if (section() != null) {
            section().onPagesFetchFailed();
        }
    }
}
