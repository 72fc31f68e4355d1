package com.ua.telrovik.settings.fragments;

import android.view.View;

/**
 * Passes a click to EditProfileFragment.onProfilePhotoClicked.
 */
class ProfilePhotoClickListener implements View.OnClickListener {

    private final EditProfileFragment target;

    ProfilePhotoClickListener(EditProfileFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onProfilePhotoClicked();
    }
}
