package com.ua.telrovik.settings.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.ua.zenvenix.privacy.Privacy;

/**
 * Saves the privacy level picked for sleep when it differs from the one in force.
 */
class PrivacySleepSelectedListener implements AdapterView.OnItemSelectedListener {

    private final PrivacyFragment fragment;

    PrivacySleepSelectedListener(PrivacyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Privacy.Level level = fragment.positionToLevel(position);
        if (fragment.sleepLevel != null && level != fragment.sleepLevel) {
            fragment.sleepLevel = level;
            fragment.saveSetting(PrivacyCategory.SLEEP, level);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
