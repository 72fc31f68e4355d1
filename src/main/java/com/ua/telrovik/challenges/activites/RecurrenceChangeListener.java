package com.ua.telrovik.challenges.activites;

import android.widget.NumberPicker;

/**
 * A recurrence picked: the arrows follow the wheel, and the chosen duration and recurrence are read
 * again.
 */
class RecurrenceChangeListener implements NumberPicker.OnValueChangeListener {

    private final ChallengeDurationPickerActivity activity;

    RecurrenceChangeListener(ChallengeDurationPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        activity.mRecurringPicker.updateArrowVisibility(activity.mUpArrow2, activity.mDownArrow2, newVal);
        activity.createUpgradeLoaderCallbacks();
    }
}
