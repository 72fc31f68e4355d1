package com.ua.telrovik.dashboard.fragments;

import com.ua.telrovik.settings.fragments.MetricHeightDialogFragment;
import com.ua.telrovik.util.UserUtils;

/**
 * Takes the height picked in centimetres into the height and weight dialog.
 */
class MetricHeightSelectedListener implements MetricHeightDialogFragment.OnHeightSelectedListener {

    private final HeightWeightDialogFragment dialog;

    MetricHeightSelectedListener(HeightWeightDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onHeightSelected(int heightCm) {
        dialog.heightCm = heightCm;
        UserUtils.setMetricHeightText(heightCm, dialog.mHeightText);
        dialog.updateDoneButton();
    }
}
