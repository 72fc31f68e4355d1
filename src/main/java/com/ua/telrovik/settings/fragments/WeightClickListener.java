package com.ua.telrovik.settings.fragments;

import android.view.View;

/**
 * Passes a click to EditProfileFragment.onWeightClicked.
 */
class WeightClickListener implements View.OnClickListener {

    private final EditProfileFragment target;

    WeightClickListener(EditProfileFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onWeightClicked();
    }
}
