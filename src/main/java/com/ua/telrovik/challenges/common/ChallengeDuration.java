package com.ua.telrovik.challenges.common;

import com.ua.telrovik.challenges.activites.ChallengeDurationUnit;

/**
 * A suggested challenge length: the unit that the duration picker shows, and its length in days,
 * which the date picker adds to the start for a custom end. Passed on by ordinal
 * ("suggested_duration_key"); without one the first constant applies.
 */
public enum ChallengeDuration {
    ONE_WEEK(ChallengeDurationUnit.WEEK, 7),
    ONE_DAY(ChallengeDurationUnit.DAY, 1),
    ONE_MONTH(ChallengeDurationUnit.MONTH, 30);

    private final ChallengeDurationUnit value;
    private final int dayCount;

    ChallengeDuration(ChallengeDurationUnit value, int dayCount) {
        this.value = value;
        this.dayCount = dayCount;
    }

    public ChallengeDurationUnit getValue() {
        return value;
    }

    public int getDayCount() {
        return dayCount;
    }
}
