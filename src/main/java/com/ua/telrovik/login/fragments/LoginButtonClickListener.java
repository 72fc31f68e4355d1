package com.ua.telrovik.login.fragments;

import android.view.View;

/**
 * The login button: tries to log in with the typed credentials.
 */
class LoginButtonClickListener implements View.OnClickListener {
    private final LoginFragment fragment;

    LoginButtonClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onLoginClicked();
    }
}
