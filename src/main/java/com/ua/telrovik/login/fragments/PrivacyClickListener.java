package com.ua.telrovik.login.fragments;

import android.view.View;

/**
 * Opens the tour's privacy policy step.
 */
class PrivacyClickListener implements View.OnClickListener {
    private final LoginFragment fragment;

    PrivacyClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onPrivacyClicked();
    }
}
