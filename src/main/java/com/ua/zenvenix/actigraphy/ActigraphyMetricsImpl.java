package com.ua.zenvenix.actigraphy;

import com.google.gson.annotations.SerializedName;

/**
 * The metrics object of an actigraphy's JSON.
 */
public class ActigraphyMetricsImpl implements ActigraphyMetrics {

    @SerializedName("distance")
    MetricImpl[] distance;
    @SerializedName("energy_burned")
    MetricImpl[] energyBurned;
    @SerializedName("steps")
    MetricImpl[] steps;
    @SerializedName("sleep")
    MetricImpl[] sleep;
    @SerializedName("active_time")
    MetricImpl[] activeTime;

    public ActigraphyMetricsImpl() {
    }

    public ActigraphyMetricsImpl(MetricImpl[] distance, MetricImpl[] energyBurned, MetricImpl[] steps, MetricImpl[] sleep,
                                 MetricImpl[] activeTime) {
        this.distance = distance;
        this.energyBurned = energyBurned;
        this.steps = steps;
        this.sleep = sleep;
        this.activeTime = activeTime;
    }

    @Override
    public Metric[] getDistance() {
        return distance;
    }

    @Override
    public Metric[] getEnergyBurned() {
        return energyBurned;
    }

    @Override
    public Metric[] getSteps() {
        return steps;
    }

    @Override
    public Metric[] getSleep() {
        return sleep;
    }

    @Override
    public Metric[] getActiveTime() {
        return activeTime;
    }
}
