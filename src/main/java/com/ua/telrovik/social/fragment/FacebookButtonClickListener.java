package com.ua.telrovik.social.fragment;

import android.view.View;

/**
 * Routes taps on the Facebook share toggle of the create-post screen to CreatePostFragment.onFacebookButtonPressed.
 */
class FacebookButtonClickListener implements View.OnClickListener {

    private final CreatePostFragment fragment;

    FacebookButtonClickListener(CreatePostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onFacebookButtonPressed();
    }
}
