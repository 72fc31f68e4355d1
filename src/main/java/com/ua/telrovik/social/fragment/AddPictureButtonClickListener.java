package com.ua.telrovik.social.fragment;

import android.view.View;

/**
 * Routes taps on the add-picture button of the create-post screen to CreatePostFragment.getPicture.
 */
class AddPictureButtonClickListener implements View.OnClickListener {

    private final CreatePostFragment fragment;

    AddPictureButtonClickListener(CreatePostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getPicture();
    }
}
