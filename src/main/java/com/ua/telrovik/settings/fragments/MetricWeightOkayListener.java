package com.ua.telrovik.settings.fragments;

import android.view.View;

/**
 * Passes a click to MetricWeightDialogFragment.onOkay.
 */
class MetricWeightOkayListener implements View.OnClickListener {

    private final MetricWeightDialogFragment target;

    MetricWeightOkayListener(MetricWeightDialogFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onOkay();
    }
}
