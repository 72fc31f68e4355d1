package com.ua.telrovik.login.fragments;

import android.view.View;

/**
 * Opens the tour's forgot-password step.
 */
class ForgotPasswordClickListener implements View.OnClickListener {
    private final LoginFragment fragment;

    ForgotPasswordClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onForgotPasswordClicked();
    }
}
