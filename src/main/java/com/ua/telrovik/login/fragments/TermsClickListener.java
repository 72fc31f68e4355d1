package com.ua.telrovik.login.fragments;

import android.view.View;

/**
 * Opens the tour's terms of service step.
 */
class TermsClickListener implements View.OnClickListener {
    private final LoginFragment fragment;

    TermsClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onTermsClicked();
    }
}
