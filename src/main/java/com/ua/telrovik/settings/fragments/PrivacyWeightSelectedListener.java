package com.ua.telrovik.settings.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.ua.zenvenix.privacy.Privacy;

/**
 * Saves the privacy level picked for weight when it differs from the one in force.
 */
class PrivacyWeightSelectedListener implements AdapterView.OnItemSelectedListener {

    private final PrivacyFragment fragment;

    PrivacyWeightSelectedListener(PrivacyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Privacy.Level level = fragment.positionToLevel(position);
        if (fragment.weightLevel != null && level != fragment.weightLevel) {
            fragment.weightLevel = level;
            fragment.saveSetting(PrivacyCategory.WEIGHT, level);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
