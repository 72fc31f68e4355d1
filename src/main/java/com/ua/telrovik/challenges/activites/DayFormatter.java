package com.ua.telrovik.challenges.activites;

import android.widget.NumberPicker;

import com.ua.telrovik.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * A date picker value as a day counted from today: 0 is "Today", 3 is the date three days on,
 * as "Thu, Jan 8".
 */
class DayFormatter implements NumberPicker.Formatter {

    private final ChallengeDatePickerActivity activity;
    private final SimpleDateFormat format = new SimpleDateFormat("EEE, MMM d");

    DayFormatter(ChallengeDatePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public String format(int value) {
        if (value == 0) {
            return activity.getString(R.string.today);
        }
        Calendar day = activity.startOfDay();
        day.add(Calendar.DAY_OF_MONTH, value);
        return format.format(day.getTime());
    }
}
