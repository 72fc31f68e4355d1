package com.ua.telrovik.challenges.activites;

import android.widget.NumberPicker;

import com.ua.telrovik.R;

/**
 * A duration picked: the arrows follow the wheel, and the chosen duration and recurrence are read
 * again. The recurrence wheel is redrawn with its current text, so both wheels keep the same look.
 */
class DurationChangeListener implements NumberPicker.OnValueChangeListener {

    private final ChallengeDurationPickerActivity activity;
    private final String[] recurrences;

    DurationChangeListener(ChallengeDurationPickerActivity activity, String[] recurrences) {
        this.activity = activity;
        this.recurrences = recurrences;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        activity.mDurationPicker.updateArrowVisibility(activity.mUpArrow, activity.mDownArrow, newVal);
        activity.mRecurringPicker.setSelectorTextColor(activity.getResources().getColor(R.color.black),
                recurrences[activity.mRecurringPicker.getValue()]);
        activity.createUpgradeLoaderCallbacks();
    }
}
