package com.ua.zenvenix.workout;

import com.ua.zenvenix.Entity;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.activitytype.ActivityTypeRef;
import com.ua.zenvenix.autocomplete.Mention;
import com.ua.zenvenix.privacy.Privacy;
import com.ua.zenvenix.user.User;

import java.util.Date;
import java.util.List;

/**
 * A recorded workout: its times, activity type, totals and, when fetched with samples, its
 * time series.
 */
public interface Workout extends Entity<EntityRef<Workout>> {

    String getName();

    Date getStartTime();

    Date getCreatedTime();

    Date getUpdatedTime();

    String getNotes();

    String getReferenceKey();

    String getSource();

    Boolean getHasTimeSeries();

    boolean isVerified();

    ActivityTypeRef getActivityTypeRef();

    EntityRef<User> getUserRef();

    Privacy getPrivacy();

    WorkoutAggregates getAggregates();

    WorkoutTimeSeriesData getTimeSeriesData();

    List<Mention> getMentions();

    List<WorkoutAttributionRef> getWorkoutAttributionRefList();
}
