package com.ua.telrovik.challenges.activites;

import android.widget.NumberPicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * A date picker value as a month counted from this one: 0 is this month, as "January 2027".
 */
class MonthFormatter implements NumberPicker.Formatter {

    private final ChallengeDatePickerActivity activity;
    private final SimpleDateFormat format = new SimpleDateFormat("MMMM yyyy");

    MonthFormatter(ChallengeDatePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public String format(int value) {
        Calendar month = activity.startOfMonth();
        month.add(Calendar.MONTH, value);
        return format.format(month.getTime());
    }
}
