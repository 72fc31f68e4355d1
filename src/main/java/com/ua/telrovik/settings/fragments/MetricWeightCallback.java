package com.ua.telrovik.settings.fragments;

import com.ua.telrovik.util.UnitConverter;
import com.ua.telrovik.util.UserUtils;

/**
 * Takes the weight picked in kilograms into the profile being edited.
 */
class MetricWeightCallback implements MetricWeightDialogFragment.OnWeightSelectedListener {

    private final EditProfileFragment fragment;

    MetricWeightCallback(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onWeightSelected(double weightKg) {
        fragment.metricWeight = weightKg;
        fragment.imperialWeight = UnitConverter.toImperialWeight(weightKg);
        UserUtils.showMetricWeight(UnitConverter.round(weightKg, 1), fragment.mWeightTextView);
        fragment.notifyActivityOfChanges();
    }
}
