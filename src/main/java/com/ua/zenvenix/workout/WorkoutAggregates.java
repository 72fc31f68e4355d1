package com.ua.zenvenix.workout;

import com.ua.zenvenix.heartrate.HeartRateZones;

/**
 * A workout's totals, averages and extremes (seconds, metres, joules, metres per second, beats
 * per minute).
 */
public interface WorkoutAggregates {

    Double getActiveTimeTotal();

    Double getElapsedTimeTotal();

    Double getDistanceTotal();

    Double getMetabolicEnergyTotal();

    Integer getStepsTotal();

    Double getWillPower();

    Double getSpeedAvg();

    Double getSpeedMax();

    Double getSpeedMin();

    Integer getHeartRateAvg();

    Integer getHeartRateMax();

    Integer getHeartRateMin();

    Double getPowerAvg();

    Double getPowerMax();

    Integer getCadenceAvg();

    Integer getCadenceMax();

    Integer getCadenceMin();

    /**
     * @return seconds per metre, from the active time and the distance; null without either
     */
    Double getCalculatedPaceAvg();

    /**
     * @param zones the user's heart rate zones
     * @return the average heart rate as a percentage of the zones' maximum heart rate
     */
    Double getIntensityAvg(HeartRateZones zones);
}
