package com.ua.telrovik.dashboard.fragments;

import com.ua.telrovik.dashboard.loaders.BaseProfileLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.ProfileLoaderListener;
import com.ua.telrovik.dashboard.model.UserProfileItem;
import com.ua.telrovik.dashboard.sections.BaseProfileSection;
import com.ua.zenvenix.UaLog;

/**
 * The user's profile, once loaded, fills the dashboard's header.
 */
class ProfileCallbackListener implements ProfileLoaderListener<UserProfileItem> {

    private final UserDashboardFragment fragment;

    ProfileCallbackListener(UserDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onProfileLoaded(UserProfileItem item) {
        // The loaded item doesn't know whose dashboard this is; the section reads it as selected.
        item.setSelected(fragment.mIsCurrentUser);
        BaseProfileSection section = fragment.mDashboardHeader.getProfileSection();
        section.setItem(item);
        section.hideProfileSpinner();
        section.refreshSection();
        fragment.mDashboardHeader.updateProfileUserRef(item.getUserRef());
        fragment.mDashboardHeader.updateProfileFriendshipStatus(item.getFriendshipStatus());
    }

    @Override
    public void onError(Exception exception, BaseProfileLoaderCallbacks callbacks) {
        fragment.hideSpinner();
        fragment.mDashboardHeader.getProfileSection().hideProfileSpinner();
        UaLog.error("The profile could not be loaded.", exception);
    }
}
