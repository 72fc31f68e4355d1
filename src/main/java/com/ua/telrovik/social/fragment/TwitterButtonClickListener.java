package com.ua.telrovik.social.fragment;

import android.view.View;

/**
 * Routes taps on the Twitter share toggle of the create-post screen to CreatePostFragment.onTwitterButtonPressed.
 */
class TwitterButtonClickListener implements View.OnClickListener {

    private final CreatePostFragment fragment;

    TwitterButtonClickListener(CreatePostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onTwitterButtonPressed();
    }
}
