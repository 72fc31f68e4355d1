package com.ua.telrovik.onboarding.activities;

import com.squareup.picasso.Picasso;
import com.ua.telrovik.dashboard.loaders.GetUserLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.UserLoaderCallback;
import com.ua.telrovik.util.CircleTransform;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.user.User;

/**
 * Shows the freshly loaded user's photo on the choose-interests screen.
 */
class CurrentUserLoaderCallbacks implements UserLoaderCallback {
    private final ChooseInterestsActivity activity;

    CurrentUserLoaderCallbacks(ChooseInterestsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserLoaded(User user) {
        try {
            Picasso.with(activity).load(user.getUserProfilePhoto().getSmall())
                    .transform(new CircleTransform())
                    .into(activity.mProfilePicture);
        } catch (UaException e) {
            UaLog.error("Loading the profile photo failed", e);
        }
    }

    @Override
    public void onUserError(Exception exception, GetUserLoaderCallbacks callbacks) {
        UaLog.error("Loading the user failed", exception);
    }
}
