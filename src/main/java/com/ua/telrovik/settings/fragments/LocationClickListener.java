package com.ua.telrovik.settings.fragments;

import android.view.View;

/**
 * Passes a click to EditProfileFragment.onLocationClicked.
 */
class LocationClickListener implements View.OnClickListener {

    private final EditProfileFragment target;

    LocationClickListener(EditProfileFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onLocationClicked();
    }
}
