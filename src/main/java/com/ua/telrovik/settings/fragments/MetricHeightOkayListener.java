package com.ua.telrovik.settings.fragments;

import android.view.View;

/**
 * Passes a click to MetricHeightDialogFragment.onOkay.
 */
class MetricHeightOkayListener implements View.OnClickListener {

    private final MetricHeightDialogFragment target;

    MetricHeightOkayListener(MetricHeightDialogFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onOkay();
    }
}
