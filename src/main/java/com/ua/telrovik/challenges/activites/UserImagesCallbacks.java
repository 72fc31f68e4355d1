package com.ua.telrovik.challenges.activites;

import com.ua.telrovik.challenges.loaders.ChallengeUserImagesLoaderCallbacks;
import com.ua.telrovik.challenges.loaders.ChallengeUserImagesLoaderCallbacksBase;

import java.util.List;

/**
 * Shows the pictures of the members of a challenge that has not started yet.
 */
class UserImagesCallbacks implements ChallengeUserImagesLoaderCallbacksBase {

    private final FutureChallengeActivity activity;

    UserImagesCallbacks(FutureChallengeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(List images) {
        JoinedUserImagesCallbacks.show(activity, activity.mProfilePicturesContainer, images);
    }

    @Override
    public void onLoadFailed(Exception exception, ChallengeUserImagesLoaderCallbacks callbacks) {
        activity.handleRetryableError(exception, callbacks);
    }
}
