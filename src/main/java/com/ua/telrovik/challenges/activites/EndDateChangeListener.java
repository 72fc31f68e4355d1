package com.ua.telrovik.challenges.activites;

import android.widget.NumberPicker;

/**
 * The end date picked: the arrows of both pickers follow their values.
 */
class EndDateChangeListener implements NumberPicker.OnValueChangeListener {

    private final ChallengeDatePickerActivity activity;

    EndDateChangeListener(ChallengeDatePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        activity.checkForceUpgrade();
    }
}
