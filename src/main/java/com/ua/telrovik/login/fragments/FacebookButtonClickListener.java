package com.ua.telrovik.login.fragments;

import android.view.View;

/**
 * The Facebook button: logs in with Facebook.
 */
class FacebookButtonClickListener implements View.OnClickListener {
    private final LoginFragment fragment;

    FacebookButtonClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onFacebookLoginClicked();
    }
}
