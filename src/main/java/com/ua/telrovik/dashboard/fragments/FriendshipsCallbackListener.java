package com.ua.telrovik.dashboard.fragments;

import com.ua.telrovik.dashboard.sections.UserProfileSection;
import com.ua.telrovik.friendsfollowing.loaders.FriendshipsLoader;
import com.ua.telrovik.friendsfollowing.loaders.GetFriendshipsLoaderCallbacks;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.user.User;

/**
 * The user's friends, to the profile's left carousel. A header without a profile section (its user
 * not loaded) takes none: the request may come from another dashboard's section.
 */
class FriendshipsCallbackListener implements FriendshipsLoader {

    private final UserDashboardFragment fragment;

    FriendshipsCallbackListener(UserDashboardFragment fragment) {
        this.fragment = fragment;
    }

    private UserProfileSection section() {
        return (UserProfileSection) fragment.mDashboardHeader.getProfileSection();
    }

    @Override
    public void onFriendshipsLoaded(EntityList<User> result) {
        fragment.mFetchedFriendshipUsers = result;
        if (section() != null) {
            section().onFriendshipUsersFetched(result);
        }
    }

    @Override
    public void onLoadFailed(Exception exception, GetFriendshipsLoaderCallbacks callbacks) {
        UaLog.error("The profile's left carousel could not be loaded.", exception);
        if (section() != null) {
            section().onFriendshipsFetchFailed();
        }
    }
}
