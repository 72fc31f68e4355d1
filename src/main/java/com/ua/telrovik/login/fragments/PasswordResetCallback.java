package com.ua.telrovik.login.fragments;

import com.ua.telrovik.R;
import com.ua.zenvenix.ResetPasswordCallback;
import com.ua.zenvenix.UaException;

/**
 * The answer to a password reset: on success the email field is emptied and the user told to look
 * for the email; a failure is shown.
 */
class PasswordResetCallback implements ResetPasswordCallback {
    private final ForgotPasswordFragment fragment;

    PasswordResetCallback(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReset(UaException exception) {
        fragment.hideSpinner();
        if (exception == null) {
            fragment.showToast(fragment.getString(R.string.forgot_password_reset_link_sent,
                    fragment.mEmailEditText.getText().toString()));
            fragment.clearEmail();
        } else {
            fragment.showToast(R.string.network_error_message);
        }
    }
}
