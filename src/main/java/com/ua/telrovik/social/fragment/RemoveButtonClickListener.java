package com.ua.telrovik.social.fragment;

import android.view.View;

/**
 * Routes taps on the remove-attachment button of the create-post screen to CreatePostFragment.onRemoveButtonClicked.
 */
class RemoveButtonClickListener implements View.OnClickListener {

    private final CreatePostFragment fragment;

    RemoveButtonClickListener(CreatePostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onRemoveButtonClicked();
    }
}
