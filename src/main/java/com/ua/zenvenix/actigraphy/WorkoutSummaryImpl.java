package com.ua.zenvenix.actigraphy;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.workout.WorkoutSummary;

import java.util.Date;

/**
 * A workout of an actigraphy's JSON: {"activity_type_id", "name", "aggregates",
 * "start_datetime_utc", "end_datetime_utc"}.
 */
public class WorkoutSummaryImpl implements WorkoutSummary {

    @SerializedName("activity_type_id")
    int activityTypeId;
    @SerializedName("name")
    String name;
    @SerializedName("aggregates")
    ActigraphyAggregatesImpl aggregates;
    @SerializedName("start_datetime_utc")
    Date startDateTime;
    @SerializedName("end_datetime_utc")
    Date endDateTime;

    public WorkoutSummaryImpl(int activityTypeId, String name, ActigraphyAggregatesImpl aggregates, Date startDateTime,
                              Date endDateTime) {
        this.activityTypeId = activityTypeId;
        this.name = name;
        this.aggregates = aggregates;
        this.startDateTime = startDateTime;
        this.endDateTime = endDateTime;
    }

    @Override
    public int getActivityTypeId() {
        return activityTypeId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Date getStartDateTime() {
        return startDateTime;
    }

    @Override
    public Date getEndDateTime() {
        return endDateTime;
    }

    @Override
    public ActigraphyAggregates getWorkoutAggregates() {
        return aggregates;
    }
}
