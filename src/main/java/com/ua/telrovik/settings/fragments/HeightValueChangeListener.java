package com.ua.telrovik.settings.fragments;

import android.widget.NumberPicker;

/**
 * Keeps the feet and inches being picked, so that they are shown again if the dialog is rebuilt.
 */
class HeightValueChangeListener implements NumberPicker.OnValueChangeListener {

    private final ImperialHeightDialogFragment fragment;

    HeightValueChangeListener(ImperialHeightDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        fragment.setHeight(fragment.mFeetNumberPicker.getValue(), fragment.mInchesNumberPicker.getValue());
    }
}
