package com.ua.telrovik.challenges.common;

import java.util.Calendar;

/**
 * A suggested start of a challenge, as the date picker's start value: days from today. Passed on
 * by ordinal ("suggested_start_date_key"); without one the first constant, today, applies.
 */
public enum ChallengeStartDate {
    TODAY, TOMORROW, NEXT_MONDAY;

    /**
     * @param today midnight today
     */
    public int toPickerValue(Calendar today) {
        switch (this) {
            case TOMORROW:
                return 1;
            case NEXT_MONDAY:
                int days = (Calendar.MONDAY - today.get(Calendar.DAY_OF_WEEK) + 7) % 7;
                return days == 0 ? 7 : days;
            default:
                return 0;
        }
    }
}
