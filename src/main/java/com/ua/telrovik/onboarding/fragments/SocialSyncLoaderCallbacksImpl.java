package com.ua.telrovik.onboarding.fragments;

import com.ua.telrovik.social.loaders.SocialSyncCallback;
import com.ua.telrovik.social.loaders.SocialSyncLoaderCallbacks;
import com.ua.telrovik.social.loaders.SocialSyncResult;
import com.ua.zenvenix.UaLog;

/**
 * Once the account is connected with Facebook, shows the Facebook friends.
 */
class SocialSyncLoaderCallbacksImpl implements SocialSyncCallback {
    private final OnboardingFacebookFriendsFragment fragment;

    SocialSyncLoaderCallbacksImpl(OnboardingFacebookFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(SocialSyncResult result) {
        fragment.showFriendsGrid();
    }

    @Override
    public void onError(Exception exception, SocialSyncLoaderCallbacks callbacks) {
        fragment.hideSpinner();
        UaLog.error("Connecting the account with Facebook failed", exception);
    }
}
