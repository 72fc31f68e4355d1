package com.ua.zenvenix.workout;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.heartrate.HeartRateZones;

/**
 * The aggregates object of a workout's JSON.
 */
public class WorkoutAggregatesImpl implements WorkoutAggregates {

    @SerializedName("active_time_total")
    Double activeTimeTotal;
    @SerializedName("elapsed_time_total")
    Double elapsedTimeTotal;
    @SerializedName("distance_total")
    Double distanceTotal;
    @SerializedName("metabolic_energy_total")
    Double metabolicEnergyTotal;
    @SerializedName("steps_total")
    Integer stepsTotal;
    @SerializedName("willpower")
    Double willPower;
    @SerializedName("speed_avg")
    Double speedAvg;
    @SerializedName("speed_max")
    Double speedMax;
    @SerializedName("speed_min")
    Double speedMin;
    @SerializedName("heartrate_avg")
    Integer heartRateAvg;
    @SerializedName("heartrate_max")
    Integer heartRateMax;
    @SerializedName("heartrate_min")
    Integer heartRateMin;
    @SerializedName("power_avg")
    Double powerAvg;
    @SerializedName("power_max")
    Double powerMax;
    @SerializedName("power_min")
    Double powerMin;
    @SerializedName("cadence_avg")
    Integer cadenceAvg;
    @SerializedName("cadence_max")
    Integer cadenceMax;
    @SerializedName("cadence_min")
    Integer cadenceMin;

    @Override
    public Double getActiveTimeTotal() {
        return activeTimeTotal;
    }

    @Override
    public Double getElapsedTimeTotal() {
        return elapsedTimeTotal;
    }

    @Override
    public Double getDistanceTotal() {
        return distanceTotal;
    }

    @Override
    public Double getMetabolicEnergyTotal() {
        return metabolicEnergyTotal;
    }

    @Override
    public Integer getStepsTotal() {
        return stepsTotal;
    }

    @Override
    public Double getWillPower() {
        return willPower;
    }

    @Override
    public Double getSpeedAvg() {
        return speedAvg;
    }

    @Override
    public Double getSpeedMax() {
        return speedMax;
    }

    @Override
    public Double getSpeedMin() {
        return speedMin;
    }

    @Override
    public Integer getHeartRateAvg() {
        return heartRateAvg;
    }

    @Override
    public Integer getHeartRateMax() {
        return heartRateMax;
    }

    @Override
    public Integer getHeartRateMin() {
        return heartRateMin;
    }

    @Override
    public Double getPowerAvg() {
        return powerAvg;
    }

    @Override
    public Double getPowerMax() {
        return powerMax;
    }

    @Override
    public Integer getCadenceAvg() {
        return cadenceAvg;
    }

    @Override
    public Integer getCadenceMax() {
        return cadenceMax;
    }

    @Override
    public Integer getCadenceMin() {
        return cadenceMin;
    }

    @Override
    public Double getCalculatedPaceAvg() {
        if (activeTimeTotal == null || distanceTotal == null || distanceTotal <= 0) {
            return null;
        }
        return activeTimeTotal / distanceTotal;
    }

    @Override
    public Double getIntensityAvg(HeartRateZones zones) {
        if (heartRateAvg == null || zones == null || zones.getMaxHeartRate() <= 0) {
            return null;
        }
        return heartRateAvg * 100.0 / zones.getMaxHeartRate();
    }
}
