package com.ua.telrovik.settings.fragments;

import android.view.View;

/**
 * On beta builds, seven taps on the version turn the developer options on and show their button.
 */
class BuildVersionClickListener implements View.OnClickListener {

    private static final int TAPS_TO_ENABLE = 7;

    private final SettingsFragment fragment;
    private int taps;

    BuildVersionClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (++taps >= TAPS_TO_ENABLE) {
            fragment.mDevOptionManager.setDevOptionEnabled(true);
            fragment.mDevOptionButton.setVisibility(View.VISIBLE);
        }
    }
}
