package com.ua.telrovik.settings.fragments;

import android.view.View;

/**
 * Passes a click to HeartRateSettingsFragment.onAutoCalculateClicked.
 */
class AutoCalculateClickListener implements View.OnClickListener {

    private final HeartRateSettingsFragment target;

    AutoCalculateClickListener(HeartRateSettingsFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onAutoCalculateClicked();
    }
}
