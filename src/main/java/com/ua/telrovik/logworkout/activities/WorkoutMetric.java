package com.ua.telrovik.logworkout.activities;

import com.ua.zenvenix.datapoint.DataTypeRef;

/**
 * The values that the live tracking screen shows, each with its cell title and the recorder data
 * type that feeds it (none for the goal countdowns).
 */
public enum WorkoutMetric {
    DURATION("Duration", null),
    TIME_REMAINING("Time Remaining", null),
    CALORIES_BURNED("Calories", "energy_expended"),
    DISTANCE("Distance", "distance"),
    DISTANCE_REMAINING("Distance Remaining", null),
    PACE("Avg Pace", "speed"),
    INTENSITY("Intensity", "intensity"),
    WILLPOWER("WillPower", "willpower"),
    HEART_RATE("Heart Rate", "heart_rate");

    private final String title;
    private final String dataTypeId;

    WorkoutMetric(String title, String dataTypeId) {
        this.title = title;
        this.dataTypeId = dataTypeId;
    }

    public DataTypeRef getDataTypeRef() {
        return dataTypeId == null ? null : DataTypeRef.getBuilder().setId(dataTypeId).build();
    }

    /** The metric that a recorder data type feeds, or null. */
    public static WorkoutMetric fromDataTypeRef(DataTypeRef dataTypeRef) {
        for (WorkoutMetric metric : values()) {
            if (metric.dataTypeId != null && dataTypeRef != null && metric.dataTypeId.equals(dataTypeRef.getId())) {
                return metric;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return title;
    }
}
