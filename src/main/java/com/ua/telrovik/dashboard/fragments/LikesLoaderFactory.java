package com.ua.telrovik.dashboard.fragments;

import com.ua.telrovik.dashboard.loaders.ActivityStoryLikesListener;
import com.ua.telrovik.dashboard.loaders.responses.ActivityStoryLikesResponse;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;

/**
 * Adds each loaded page of likes (or reposts) to the dialog's list and hides its spinner.
 */
class LikesLoaderFactory implements ActivityStoryLikesListener {

    private final LikeRepostBaseDialogFragment fragment;

    LikesLoaderFactory(LikeRepostBaseDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityStoryLikesLoaded(ActivityStoryLikesResponse response) {
        fragment.hideProgress();
        fragment.getBodyAdapter().addPage(response.getLikes(), fragment.mUserProfilePhotoManager);
    }

    @Override
    public void onActivityStoryLikesError(Exception exception, BaseLoaderCallbacks callbacks) {
        fragment.hideProgress();
    }
}
