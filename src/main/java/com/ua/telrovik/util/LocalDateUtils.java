/*
 * Converts dates between the SDK's LocalDate, whose month is zero-based, and Joda-Time's
 * LocalDate, whose month is one-based, and merges two Joda intervals.
 */
package com.ua.telrovik.util;

import org.joda.time.Interval;

/**
 * Convert between different LocalDate classes.
 *
 */
public class LocalDateUtils {

    public static org.joda.time.LocalDate convertFromSDK(com.ua.zenvenix.LocalDate sdkDate) {
        // The SDK month is zero-based, so adding 1 maps month 0 to Joda's January, which is 1.
        return new org.joda.time.LocalDate(sdkDate.getYear(), sdkDate.getMonth() + 1, sdkDate.getDayOfMonth());
    }

    public static com.ua.zenvenix.LocalDate convertToSDK(org.joda.time.LocalDate jodaDate) {
        return new com.ua.zenvenix.LocalDate(jodaDate.getYear(), jodaDate.getMonthOfYear() - 1, jodaDate.getDayOfMonth());
    }

    public static Interval intervalsUnion(Interval a, Interval b){
        // Gives the smallest interval that spans both inputs, and it also covers any gap that lies
        // between them.
        org.joda.time.DateTime minStart = a.getStart().isBefore(b.getStart()) ? a.getStart() : b.getStart();
        org.joda.time.DateTime maxEnd = a.getEnd().isAfter(b.getEnd()) ? a.getEnd() : b.getEnd();
        return new Interval(minStart, maxEnd);
    }

}
