/*
 * Stand-in for the GPS location library (com.ua.gps, outside code that no registry serves): a plain
 * working replacement, written from its callers in the band companion, with only the members they call.
 * Turns a band workout's times (whole seconds) into milliseconds; an end covers its whole last second.
 */
package com.ua.gps.db;

public final class WorkoutTimes {

    private WorkoutTimes() {
    }

    public static long startTimeMillis(int seconds) {
        return seconds * 1000L;
    }

    public static long endTimeMillis(int seconds) {
        return seconds * 1000L + 999L;
    }
}
