package com.ua.zenvenix.activitytype;

import com.ua.zenvenix.user.User;
import com.ua.zenvenix.util.Convert;

/**
 * Estimates the energy a workout burned. With a duration it is the activity's METs times the
 * user's weight times the hours (1 MET = 1 kcal per kg per hour); with only a distance it is
 * one kcal per kg per kilometer. A user with no weight counts as 70 kg; an activity with no METs
 * gives 0.
 */
public class MetabolicEnergyCalculator {

    static final double DEFAULT_WEIGHT_KG = 70.0;

    /**
     * @param durationSeconds the workout's duration, or 0 when unknown
     * @param distanceMeters  the workout's distance, or 0 when unknown
     * @return joules
     */
    public double calculateJoules(User user, ActivityType activityType, double durationSeconds, double distanceMeters) {
        double weight = user == null || user.getWeight() == null || user.getWeight() <= 0 ? DEFAULT_WEIGHT_KG : user.getWeight();
        double calories;
        if (durationSeconds > 0) {
            Double mets = activityType == null ? null : activityType.getMets();
            calories = mets == null ? 0 : mets * weight * durationSeconds / 3600.0;
        } else if (distanceMeters > 0) {
            calories = weight * Convert.meterToKilometer(distanceMeters);
        } else {
            calories = 0;
        }
        return Convert.caloriesToJoules(calories);
    }
}
