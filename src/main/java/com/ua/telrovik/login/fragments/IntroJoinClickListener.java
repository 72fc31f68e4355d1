package com.ua.telrovik.login.fragments;

import android.view.View;

/**
 * The intro's join button.
 */
class IntroJoinClickListener implements View.OnClickListener {
    private final LoginIntroFragment fragment;

    IntroJoinClickListener(LoginIntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onRegisterClicked();
    }
}
