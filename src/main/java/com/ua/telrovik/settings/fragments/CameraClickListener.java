package com.ua.telrovik.settings.fragments;

import android.view.View;

/**
 * Passes a click to EditProfileFragment.onCameraClicked.
 */
class CameraClickListener implements View.OnClickListener {

    private final EditProfileFragment target;

    CameraClickListener(EditProfileFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onCameraClicked();
    }
}
