package com.ua.telrovik.settings.fragments;

import android.widget.NumberPicker;

/**
 * Keeps the weight being picked, so that it is shown again if the dialog is rebuilt.
 */
class ImperialWeightValueListener implements NumberPicker.OnValueChangeListener {

    private final ImperialWeightDialogFragment fragment;

    ImperialWeightValueListener(ImperialWeightDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        fragment.setWeight(fragment.readWeight());
    }
}
