package com.ua.telrovik.settings.fragments;

import android.widget.NumberPicker;

/**
 * Keeps the weight being picked, so that it is shown again if the dialog is rebuilt.
 */
class MetricWeightValueListener implements NumberPicker.OnValueChangeListener {

    private final MetricWeightDialogFragment fragment;

    MetricWeightValueListener(MetricWeightDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        fragment.setWeight(fragment.readWeight());
    }
}
