package com.ua.telrovik.challenges.activites;

import android.widget.NumberPicker;

import com.ua.telrovik.R;

/**
 * The end picker of a recurring weekly challenge counts weeks: 3 is "3 weeks".
 */
class WeekFormatter implements NumberPicker.Formatter {

    private final ChallengeDatePickerActivity activity;

    WeekFormatter(ChallengeDatePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public String format(int value) {
        return activity.getResources().getQuantityString(R.plurals.challenge_weeks, value, value);
    }
}
