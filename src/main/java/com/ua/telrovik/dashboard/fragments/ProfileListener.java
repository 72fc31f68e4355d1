package com.ua.telrovik.dashboard.fragments;

import com.ua.telrovik.dashboard.activities.events.PageFollowChangedEvent;
import com.ua.telrovik.dashboard.loaders.BaseProfileLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.ProfileLoaderListener;
import com.ua.telrovik.dashboard.model.AthleteProfileItem;
import com.ua.telrovik.dashboard.sections.BaseProfileSection;
import com.ua.zenvenix.UaLog;

/**
 * The athlete's profile, once loaded, fills the dashboard's header.
 */
class ProfileListener implements ProfileLoaderListener<AthleteProfileItem> {

    private final AthleteDashboardFragment fragment;

    ProfileListener(AthleteDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onProfileLoaded(AthleteProfileItem item) {
        BaseProfileSection section = fragment.mDashboardHeader.getProfileSection();
        section.setItem(item);
        section.hideProfileSpinner();
        section.refreshSection();
        fragment.mDashboardHeader.updateProfilePageRef(item.getPageRef());
        // The header and the follow menu take the loaded follow state.
        fragment.mEventBus.post(new PageFollowChangedEvent(item.isFollowing()));
    }

    @Override
    public void onError(Exception exception, BaseProfileLoaderCallbacks callbacks) {
        fragment.hideSpinner();
        fragment.mDashboardHeader.getProfileSection().hideProfileSpinner();
        UaLog.error("The profile could not be loaded.", exception);
    }
}
