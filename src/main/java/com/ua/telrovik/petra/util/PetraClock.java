package com.ua.telrovik.petra.util;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * The band's clock, in epoch seconds. The band keeps its activity in fifteen-minute segments and
 * holds a week of them.
 */
public final class PetraClock {

    public static final long SEGMENT_SECONDS = 15 * 60;
    private static final int DAYS_HELD = 7;

    private PetraClock() {
    }

    public static long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    public static long getStartOfToday() {
        return startOfDay(0).getTimeInMillis() / 1000;
    }

    /** The start of the oldest day that the band still holds. */
    public static long getEarliestSyncTime() {
        return startOfDay(-(DAYS_HELD - 1)).getTimeInMillis() / 1000;
    }

    public static boolean isInCurrentTimeSegment(long epochSeconds) {
        return epochSeconds / SEGMENT_SECONDS == currentTimeSeconds() / SEGMENT_SECONDS;
    }

    public static boolean isInFutureTimeSegment(long epochSeconds) {
        return epochSeconds / SEGMENT_SECONDS > currentTimeSeconds() / SEGMENT_SECONDS;
    }

    public static String formatTimestamp(long epochSeconds) {
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(new Date(epochSeconds * 1000));
    }

    private static Calendar startOfDay(int dayOffset) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        return calendar;
    }
}
