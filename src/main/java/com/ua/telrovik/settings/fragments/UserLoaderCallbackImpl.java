package com.ua.telrovik.settings.fragments;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.loaders.GetUserLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.UserLoaderCallback;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.user.User;

/**
 * Fills the edit profile screen with the loaded user.
 */
class UserLoaderCallbackImpl implements UserLoaderCallback {

    private final EditProfileFragment fragment;

    UserLoaderCallbackImpl(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUserLoaded(User user) {
        if (user == null || !fragment.isAdded()) {
            return;
        }
        fragment.profileUser = user;
        fragment.populateFields();
    }

    @Override
    public void onUserError(Exception exception, GetUserLoaderCallbacks callbacks) {
        UaLog.error("Loading the user to edit failed", exception);
        fragment.showToast(R.string.error);
    }
}
