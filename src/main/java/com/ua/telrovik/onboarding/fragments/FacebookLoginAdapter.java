package com.ua.telrovik.onboarding.fragments;

import com.ua.telrovik.social.FacebookLoginListener;

/**
 * Once Facebook sign-in succeeds, shows the Facebook friends; otherwise only drops the spinner.
 */
class FacebookLoginAdapter implements FacebookLoginListener {
    private final OnboardingFacebookFriendsFragment fragment;

    FacebookLoginAdapter(OnboardingFacebookFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFacebookLoginSuccessful() {
        fragment.hideSpinner();
        fragment.showFriendsGrid();
    }

    @Override
    public void onFacebookLoginFailed() {
        fragment.hideSpinner();
    }
}
