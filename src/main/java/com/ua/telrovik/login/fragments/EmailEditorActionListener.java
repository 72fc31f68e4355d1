package com.ua.telrovik.login.fragments;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's send key on the email field sends the reset.
 */
class EmailEditorActionListener implements TextView.OnEditorActionListener {
    private final ForgotPasswordFragment fragment;

    EmailEditorActionListener(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            fragment.validateAndSendEmail();
            return true;
        }
        return false;
    }
}
