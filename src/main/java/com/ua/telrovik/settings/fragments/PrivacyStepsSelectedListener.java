package com.ua.telrovik.settings.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.ua.zenvenix.privacy.Privacy;

/**
 * Saves the privacy level picked for steps when it differs from the one in force.
 */
class PrivacyStepsSelectedListener implements AdapterView.OnItemSelectedListener {

    private final PrivacyFragment fragment;

    PrivacyStepsSelectedListener(PrivacyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Privacy.Level level = fragment.positionToLevel(position);
        if (fragment.stepsLevel != null && level != fragment.stepsLevel) {
            fragment.stepsLevel = level;
            fragment.saveSetting(PrivacyCategory.STEPS, level);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
