package com.ua.telrovik.graph.Actigraphy.util;

import android.annotation.SuppressLint;

import com.ua.zenvenix.actigraphy.Actigraphy;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Formats and parses times of day and durations. Durations are in seconds and read as h:mm, or
 * h:mm:ss and m:ss where the name says so.
 */
@SuppressLint("SimpleDateFormat")
public final class TimeFormatter {

    public static final DateFormat DATE_FORMAT = new SimpleDateFormat("MMM d");
    public static final DateFormat TIME_FORMAT = new SimpleDateFormat("h:mm a");
    public static final DateFormat TIME_FORMAT_12H = new SimpleDateFormat("h:mm a");
    public static final DateFormat TIME_FORMAT_24H = new SimpleDateFormat("HH:mm");
    /**
     * Formats a moment counted from midnight as the hours and minutes since then.
     */
    public static final DateFormat DURATION_FORMAT = new SimpleDateFormat("H:mm");
    public static final DateFormat englishTimeFormat = new SimpleDateFormat("h:mm a", Locale.ENGLISH);
    public static final DateFormat localeTimeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
    public static final DateFormat timeFormat = new SimpleDateFormat("h:mm a");

    private TimeFormatter() {
    }

    /**
     * Seconds as h:mm, e.g. 5400 as "1:30".
     */
    public static String format(int seconds) {
        return secondsToHrsMin(seconds);
    }

    public static String formatDuration(int seconds) {
        return secondsToHrsMin(seconds);
    }

    public static String formatHours(int seconds) {
        return secondsToHrsMin(seconds);
    }

    public static String formatTime(int seconds) {
        return secondsToHrsMin(seconds);
    }

    public static String secondsToHrsMin(int seconds) {
        int minutes = Math.abs(seconds) / 60;
        return String.format(Locale.US, "%s%d:%02d", seconds < 0 ? "-" : "", minutes / 60, minutes % 60);
    }

    /**
     * Seconds as h:mm:ss, e.g. 3725 as "1:02:05".
     */
    public static String secondsToTime(int seconds) {
        return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
    }

    /**
     * Seconds as m:ss, e.g. 425 as "7:05".
     */
    public static String secondsToMinSec(int seconds) {
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Reads "h:mm:ss", "m:ss" or plain seconds as seconds; text that is not a number reads as 0.
     */
    public static long parseDuration(String text) {
        long seconds = 0;
        if (text == null) {
            return 0;
        }
        for (String part : text.trim().split(":")) {
            try {
                seconds = seconds * 60 + Long.parseLong(part.trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return seconds;
    }

    public static int timeToSeconds(String text) {
        return (int) parseDuration(text);
    }

    /**
     * True when each entry of the list has a date.
     */
    public static boolean isValid(List<Actigraphy> actigraphies) {
        if (actigraphies == null) {
            return false;
        }
        for (Actigraphy actigraphy : actigraphies) {
            if (actigraphy == null || actigraphy.getDate() == null) {
                return false;
            }
        }
        return true;
    }
}
