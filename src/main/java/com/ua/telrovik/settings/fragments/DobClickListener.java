package com.ua.telrovik.settings.fragments;

import android.view.View;

/**
 * Passes a click to EditProfileFragment.showDOBDialog.
 */
class DobClickListener implements View.OnClickListener {

    private final EditProfileFragment target;

    DobClickListener(EditProfileFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.showDOBDialog();
    }
}
