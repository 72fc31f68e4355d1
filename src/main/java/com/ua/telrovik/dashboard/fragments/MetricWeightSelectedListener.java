package com.ua.telrovik.dashboard.fragments;

import com.ua.telrovik.settings.fragments.MetricWeightDialogFragment;
import com.ua.telrovik.util.UserUtils;

/**
 * Takes the weight picked in kilograms into the height and weight dialog.
 */
class MetricWeightSelectedListener implements MetricWeightDialogFragment.OnWeightSelectedListener {

    private final HeightWeightDialogFragment dialog;

    MetricWeightSelectedListener(HeightWeightDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onWeightSelected(double weightKg) {
        dialog.metricWeight = weightKg;
        UserUtils.setMetricWeightText(weightKg, dialog.mWeightText);
        dialog.updateDoneButton();
    }
}
