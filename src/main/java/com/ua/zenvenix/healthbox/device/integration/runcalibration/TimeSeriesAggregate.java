package com.ua.zenvenix.healthbox.device.integration.runcalibration;

import com.ua.zenvenix.workout.TimeSeries;
import com.ua.zenvenix.workout.WorkoutPositionEntry;

/**
 * Holds the inputs for one suggestion. baseDistance may be null, in which case recordedDistance is
 * used instead. timeSeries must be non-null, since getGpsDistance reads its size.
 */
class TimeSeriesAggregate {
    /**
     * The timeseries.
     */
    private final TimeSeries<WorkoutPositionEntry> timeSeries;

    /**
     * The base distance.
     */
    private final Double baseDistance;

    /**
     * The recorded distance
     */
    private final double recordedDistance;

    /**
     * Creates a new {@link TimeSeriesAggregate}.
     *
     * @param baseDistance The base screen_distance recorded
     * @param recordedDistance The recorded screen_distance (SDR)
     * @param timeSeries   The time series data.
     */
    public TimeSeriesAggregate(Double baseDistance, double recordedDistance, TimeSeries<WorkoutPositionEntry> timeSeries) {
        // Stored as given with no checks. The fields are final, so an instance never changes after
        // construction.
        this.baseDistance = baseDistance;
        this.recordedDistance = recordedDistance;
        this.timeSeries = timeSeries;
    }

    /**
     * Gets the base accelerometer (URAD) screen_distance.
     *
     * @return The accelerometer screen_distance recorded on watch.
     */
    public Double getBaseDistance() {
        return baseDistance;
    }

    /**
     * Gets the GPS or os distance recorded on watch.
     *
     * @return The distance recorded on watch.
     */
    public double getRecordedDistance() {
        return recordedDistance;
    }

    /**
     * Gets the time series data.
     *
     * @return The time series data.
     */
    public TimeSeries<WorkoutPositionEntry> getTimeSeries() {
        return timeSeries;
    }
}
