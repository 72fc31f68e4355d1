package com.ua.telrovik.login.fragments;

import android.view.View;

/**
 * The intro's login button.
 */
class IntroLoginClickListener implements View.OnClickListener {
    private final LoginIntroFragment fragment;

    IntroLoginClickListener(LoginIntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onLoginClicked();
    }
}
