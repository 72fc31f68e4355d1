package com.ua.zenvenix.healthbox.device.integration.runcalibration;

import java.util.List;

/**
 * The recent band runs: their distances, and, for those with a GPS track, what the suggested
 * calibration is worked out from.
 */
public class WorkoutData {

    private final List<RunCalibrationValues> values;
    private final List<TimeSeriesAggregate> aggregates;

    public WorkoutData(List<RunCalibrationValues> values, List<TimeSeriesAggregate> aggregates) {
        this.values = values;
        this.aggregates = aggregates;
    }

    public List<RunCalibrationValues> getValues() {
        return values;
    }

    public List<TimeSeriesAggregate> getAggregates() {
        return aggregates;
    }

    public boolean hasAggregates() {
        return aggregates != null && !aggregates.isEmpty();
    }
}
