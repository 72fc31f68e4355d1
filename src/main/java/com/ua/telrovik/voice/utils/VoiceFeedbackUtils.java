package com.ua.telrovik.voice.utils;

import android.content.Context;

import com.ua.telrovik.R;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.MeasurementSystem;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Labels of the voice feedback intervals (a time held in milliseconds, or a distance in the
 * user's units), and the sentences that the voice feedback speaks, in the user's units.
 */
public class VoiceFeedbackUtils {

    private static final DecimalFormat distanceFormat = new DecimalFormat("0.##");

    private final SharedPreferencesUtils sharedPreferencesUtils;

    @Inject
    public VoiceFeedbackUtils(SharedPreferencesUtils sharedPreferencesUtils) {
        this.sharedPreferencesUtils = sharedPreferencesUtils;
    }

    private boolean imperial() {
        return sharedPreferencesUtils.getMeasurementSystem() == MeasurementSystem.IMPERIAL;
    }

    /** From metres: "Distance 1.5 kilometers. " */
    public String getDistanceText(int activityType, double meters) {
        return "Distance " + distanceFormat.format(meters / (imperial() ? 1609.344d : 1000d))
                + (imperial() ? " miles. " : " kilometers. ");
    }

    /** From seconds: "Time 1 hours 5 minutes 3 seconds. " */
    public String getDurationText(double seconds) {
        long total = (long) seconds;
        StringBuilder text = new StringBuilder("Time ");
        if (total >= 3600) {
            text.append(total / 3600).append(" hours ");
        }
        return text.append((total / 60) % 60).append(" minutes ").append(total % 60).append(" seconds. ").toString();
    }

    /** From metres per second: "Speed 18.0 kilometers per hour. " */
    public String getSpeedText(double metersPerSecond) {
        return "Speed " + new DecimalFormat("0.0").format(metersPerSecond * 3600d / (imperial() ? 1609.344d : 1000d))
                + (imperial() ? " miles per hour. " : " kilometers per hour. ");
    }

    /** From metres per second: "Average pace 5 minutes 30 seconds per kilometer. " */
    public String getPaceText(int activityType, double metersPerSecond) {
        if (metersPerSecond <= 0) {
            return "";
        }
        long secondsPerUnit = Math.round((imperial() ? 1609.344d : 1000d) / metersPerSecond);
        return "Average pace " + (secondsPerUnit / 60) + " minutes " + (secondsPerUnit % 60) + " seconds per "
                + (imperial() ? "mile. " : "kilometer. ");
    }

    public String getHeartRateText(int bpm) {
        return "Heart rate " + bpm + " beats per minute. ";
    }

    /** After the heart rate itself only "zone 3" is said; alone, "Heart rate zone 3". */
    public String getHeartRateZoneText(int zone, boolean afterHeartRate) {
        return (afterHeartRate ? "Zone " : "Heart rate zone ") + zone + ". ";
    }

    public String getCaloriesText(int calories) {
        return "Calories " + calories + ". ";
    }

    /**
     * 30000 gives "30 sec", 120000 gives "2 min".
     */
    public static String formatTime(double millis) {
        long seconds = TimeUnit.MILLISECONDS.toSeconds((long) millis);
        return seconds < 60 ? seconds + " sec" : (seconds / 60) + " min";
    }

    public static String formatDuration(double millis) {
        return formatTime(millis);
    }

    /**
     * The distance is already in the user's units: 0.25 gives "0.25 mi" for imperial users and
     * "0.25 km" for the others.
     */
    public static String formatDistance(Context context, double distance, MeasurementSystem measurementSystem) {
        int unit = measurementSystem == MeasurementSystem.IMPERIAL ? R.string.mi : R.string.km;
        return distanceFormat.format(distance) + " " + context.getString(unit);
    }
}
