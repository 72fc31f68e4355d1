package com.ua.telrovik.login.fragments;

import com.ua.telrovik.social.FacebookLoginListener;

/**
 * Once Facebook sign-in succeeds, logs in with the Facebook session; a failed or cancelled
 * sign-in gives the buttons back.
 */
class FacebookListener implements FacebookLoginListener {
    private final LoginFragment fragment;

    FacebookListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFacebookLoginSuccessful() {
        fragment.loginWithFacebookSession();
    }

    @Override
    public void onFacebookLoginFailed() {
        fragment.resetLoginButtons();
    }
}
