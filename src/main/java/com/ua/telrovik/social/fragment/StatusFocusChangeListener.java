package com.ua.telrovik.social.fragment;

import android.view.View;

import com.ua.telrovik.config.BaseApplication;

/**
 * Tracks, once per screen, that the user started typing the post's text.
 */
class StatusFocusChangeListener implements View.OnFocusChangeListener {

    private final CreatePostFragment fragment;

    StatusFocusChangeListener(CreatePostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus && !fragment.logInputAnalytic) {
            fragment.logInputAnalytic = true;
            BaseApplication.getInstance().trackAction("tap_input");
        }
    }
}
