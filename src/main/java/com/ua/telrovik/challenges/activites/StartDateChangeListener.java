package com.ua.telrovik.challenges.activites;

import android.widget.NumberPicker;

/**
 * The start date picked: the arrows of both pickers follow their values.
 */
class StartDateChangeListener implements NumberPicker.OnValueChangeListener {

    private final ChallengeDatePickerActivity activity;

    StartDateChangeListener(ChallengeDatePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        activity.checkForceUpgrade();
    }
}
