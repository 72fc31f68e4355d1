/*
 * Turns raw workout numbers into display strings. Each stat formatter returns a fixed placeholder
 * for NaN, while the time formatter and the context-free distance formatter clamp negative values
 * to zero instead. Distances are converted from meters, speed is truncated, and the other stats
 * are rounded by their format patterns.
 */
package com.ua.telrovik.wear.ui.format;

import android.content.Context;

import com.ua.telrovik.R;
import com.ua.zenvenix.util.Convert;

public class Format {

    private static final String STAT_PLACEHOLDER = "-- --";

    public static String formatTime(double seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        // Splits whole seconds into clock fields, dropping any fraction and any full days. %2d
        // pads a one-digit hour with a space that trim() removes, so 3725 s gives "1:02:05" and a
        // negative input gives "0:00:00".
        int secs = ((int)seconds) % 60;
        int mins = (((int)seconds) / 60) % 60;
        int hours = (((int)seconds) / (60 * 60)) % 24;
        return String.format("%1$s:%2$s:%3$s", String.format("%2d", hours),
                String.format("%02d", mins), String.format("%02d", secs)).trim();
    }

    public static String formatSpeed(double speed) {
        if (Double.isNaN(speed)) {
            return STAT_PLACEHOLDER;
        }

        // The cast truncates toward zero, so 7.9 shows as 7.
        return String.format("%1$d", (long)speed);
    }

    public static String formatDistance(double distance, boolean metric, Context context) {
        if (Double.isNaN(distance)) {
            return STAT_PLACEHOLDER;
        }

        // Metric shows kilometers and anything else shows miles, each to two decimals followed by
        // the localized unit.
        if (metric) {
            return String.format("%1$.2f%2$s", Convert.meterToKilometer(distance), context.getString(R.string.kilometer));
        }

        return String.format("%1$.2f%2$s", Convert.meterToMile(distance), context.getString(R.string.mile));
    }

    public static String formatDistance(double distance, boolean metric) {
        if (distance < 0 ) {
            distance = 0;
        }
        return metric ? String.format("%1$.2f", Convert.meterToKilometer(distance)) :
                String.format("%1$.2f", Convert.meterToMile(distance));
    }

    public static String formatCalories(double calories) {
        if (Double.isNaN(calories)) {
            return STAT_PLACEHOLDER;
        }

        return String.format("%1$.0f", Convert.joulesToCalories(calories));
    }

    public static String formatHeartRate(double heartRate) {
        if (Double.isNaN(heartRate)) {
            return STAT_PLACEHOLDER;
        }

        return String.format("%.0f", heartRate);
    }

    public static String formatWillPower(double willPower) {
        if (Double.isNaN(willPower)) {
            return STAT_PLACEHOLDER;
        }
        return String.format("%.2f", willPower);
    }

    public static String formatIntensity(double intensity) {
        if (Double.isNaN(intensity)) {
            return STAT_PLACEHOLDER;
        }

        // %% emits a literal percent sign, so 42.6 shows as 43%.
        return String.format("%.0f%%", intensity);
    }

}
