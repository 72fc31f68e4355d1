package com.ua.telrovik.settings.fragments;

import com.ua.telrovik.util.UnitConverter;
import com.ua.telrovik.util.UserUtils;

/**
 * Takes the height picked in centimetres into the profile being edited.
 */
class MetricHeightCallback implements MetricHeightDialogFragment.OnHeightSelectedListener {

    private final EditProfileFragment fragment;

    MetricHeightCallback(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHeightSelected(int heightCm) {
        fragment.heightCm = heightCm;
        fragment.imperialHeight = UnitConverter.toImperialHeight(heightCm / 100.0);
        UserUtils.showMetricHeight(heightCm, fragment.mHeightTextView);
        fragment.notifyActivityOfChanges();
    }
}
