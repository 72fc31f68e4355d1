package com.ua.telrovik.settings.fragments;

import android.view.View;

/**
 * Passes a click to EditProfileFragment.onHeightClicked.
 */
class HeightClickListener implements View.OnClickListener {

    private final EditProfileFragment target;

    HeightClickListener(EditProfileFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onHeightClicked();
    }
}
