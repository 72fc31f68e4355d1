package com.ua.telrovik.login.fragments;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's done key on the password field logs in.
 */
class PasswordEditorActionListener implements TextView.OnEditorActionListener {
    private final LoginFragment fragment;

    PasswordEditorActionListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.attemptLogin();
            return true;
        }
        return false;
    }
}
