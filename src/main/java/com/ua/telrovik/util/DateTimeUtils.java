package com.ua.telrovik.util;

import java.util.Calendar;

/**
 * The start of a day, in the device's time zone.
 */
public class DateTimeUtils {

    public static long startOfDayInMillis(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static long startOfCurrentDayInMillis() {
        return startOfDayInMillis(System.currentTimeMillis());
    }
}
