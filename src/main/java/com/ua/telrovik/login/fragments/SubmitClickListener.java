package com.ua.telrovik.login.fragments;

import android.view.View;

/**
 * Sends the password reset for the typed email.
 */
class SubmitClickListener implements View.OnClickListener {
    private final ForgotPasswordFragment fragment;

    SubmitClickListener(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.validateAndSendEmail();
    }
}
