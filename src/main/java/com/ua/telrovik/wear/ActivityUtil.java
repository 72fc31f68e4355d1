package com.ua.telrovik.wear;

import com.ua.zenvenix.util.Convert;

public class ActivityUtil {

    private static final int[] CYCLING_IDS = { 11, 36, 41, 19 };

    /**
     * Calculates the speed of an activity
     *
     * @param meters the distance traveled in meters
     * @param seconds the duration of the activity in seconds
     * @param isMetric the preference of the user to use metric
     * @return the speed of the activity in km/h or miles/h depending on the isMetric param
     */
    public static double calculateSpeed(double meters, long seconds, boolean isMetric) {
        // Integer division is avoided because meters is a double; with seconds 0 this yields
        // Infinity, or NaN when meters is also 0, and no exception is thrown.
        double metersPerSecond = meters / seconds;
        return isMetric
                ? Convert.meterPerSecToKilometerPerHour(metersPerSecond)
                : Convert.meterPerSecToMilePerHour(metersPerSecond);
    }

    /**
     * Checks if the activityId belongs to an activity that shows speed instead of pace
     */
    public static boolean isWorkoutUsingSpeedAsPace(int activityId) {
        boolean isWorkoutUsingSpeedAsPace = false;
        // Linear scan over a four-entry array; any id not listed returns false, so pace is shown.
        for (int id : CYCLING_IDS) {
            if (id == activityId) {
                isWorkoutUsingSpeedAsPace = true;
                break;
            }
        }
        return isWorkoutUsingSpeedAsPace;
    }

}
