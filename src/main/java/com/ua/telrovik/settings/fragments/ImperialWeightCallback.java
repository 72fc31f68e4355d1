package com.ua.telrovik.settings.fragments;

import com.ua.telrovik.util.UnitConverter;
import com.ua.telrovik.util.UserUtils;

/**
 * Takes the weight picked in pounds into the profile being edited.
 */
class ImperialWeightCallback implements ImperialWeightDialogFragment.OnWeightSelectedListener {

    private final EditProfileFragment fragment;

    ImperialWeightCallback(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onWeightSelected(double weightPounds) {
        fragment.imperialWeight = weightPounds;
        fragment.metricWeight = UnitConverter.toMetricWeight(weightPounds);
        UserUtils.showImperialWeight(UnitConverter.round(weightPounds, 1), fragment.mWeightTextView);
        fragment.notifyActivityOfChanges();
    }
}
