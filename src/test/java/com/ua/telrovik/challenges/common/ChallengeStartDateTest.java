package com.ua.telrovik.challenges.common;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

/**
 * Creating a challenge: the suggested start that the date picker opens on, in days from
 * today. "Next Monday" is never today: on a Monday it is a week ahead.
 */
public class ChallengeStartDateTest {

    private static Calendar day(int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, dayOfMonth);
        return calendar;
    }

    @Test
    public void nextMondayCountsTheDaysToTheComingMonday() {
        assertEquals(1, ChallengeStartDate.NEXT_MONDAY.toPickerValue(day(2026, Calendar.DECEMBER, 20)));
        assertEquals(6, ChallengeStartDate.NEXT_MONDAY.toPickerValue(day(2026, Calendar.DECEMBER, 15)));
        assertEquals(7, ChallengeStartDate.NEXT_MONDAY.toPickerValue(day(2026, Calendar.DECEMBER, 14)));
    }

}
