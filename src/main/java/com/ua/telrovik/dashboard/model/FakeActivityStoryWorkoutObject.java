/*
 * Adapts one Workout to the story-object interface. Distance, notes, mentions, start time,
 * duration and energy are read from the workout and its aggregates on every call, so they follow
 * any change to the workout. Highlights are key-only placeholders. Pace, title, privacy, steps,
 * speed and activity type are always null.
 */
package com.ua.telrovik.dashboard.model;

import android.os.Parcel;

import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.activitystory.ActivityStoryHighlight;
import com.ua.zenvenix.activitystory.ActivityStoryWorkoutObject;
import com.ua.zenvenix.activitytype.ActivityType;
import com.ua.zenvenix.autocomplete.Mention;
import com.ua.zenvenix.privacy.Privacy;
import com.ua.zenvenix.workout.Workout;
import com.ua.zenvenix.workout.WorkoutRef;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Workout object for a locally built activity story, backed by a workout.
 */
public class FakeActivityStoryWorkoutObject implements ActivityStoryWorkoutObject {

    /**
     * Set only by the constructor. Each getter that reads it dereferences it, so a null workout
     * makes those getters throw NullPointerException.
     */
    Workout workout;

    // CONSTRUCTORS

    public FakeActivityStoryWorkoutObject(Workout workout) {
        this.workout = workout;
    }

    // OVERRIDDEN METHODS

    @Override
    public Double getDistance() {
        // Returns the aggregate total as it is, which may be null.
        return workout.getAggregates().getDistanceTotal();
    }

    @Override
    public Double getAveragePace() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public List<ActivityStoryHighlight> getHighlights() {
        // Builds a new list on each call, in the order duration, distance, energy_burned. Distance
        // is left out when its total is null or not above 0.0, so a workout with 0.0 distance
        // yields two entries.
        List<ActivityStoryHighlight> highlights = new ArrayList<ActivityStoryHighlight>();
        highlights.add(new FakeWorkoutActivityStoryHighlight("duration"));
        if(workout.getAggregates().getDistanceTotal() != null && workout.getAggregates().getDistanceTotal() > 0.0) {
            highlights.add(new FakeWorkoutActivityStoryHighlight("distance"));
        }
        highlights.add(new FakeWorkoutActivityStoryHighlight("energy_burned"));
        return highlights;
    }

    @Override
    public String getNotes() {
        return workout.getNotes();
    }

    @Override
    public Privacy getPrivacy() {
        return null;
    }

    @Override
    public Integer getSteps() {
        return null;
    }

    @Override
    public Double getAverageSpeed() {
        return null;
    }

    @Override
    public long getDuration() {
        // longValue unboxes the active-time total. A null total throws NullPointerException, and
        // any fraction is dropped.
        return workout.getAggregates().getActiveTimeTotal().longValue();
    }

    /**
     * Not part of the interface. FakeWorkoutActivityStory uses it as its publish time.
     */
    public Date getStartTime() {
        return workout.getStartTime();
    }

    @Override
    public Integer getEnergyBurned() {
        // A null energy total reads as 0. Otherwise the total is narrowed to int.
        return workout.getAggregates().getMetabolicEnergyTotal() != null ? workout.getAggregates().getMetabolicEnergyTotal().intValue() : 0;
    }

    @Override
    public List<Mention> getMentions() {
        return workout.getMentions();
    }

    @Override
    public EntityRef<ActivityType> getActivityTypeRef() {
        return null;
    }

    @Override
    public Type getType() {
        return Type.WORKOUT;
    }

    @Override
    public WorkoutRef getWorkoutRef() {
        // Rebuilds a typed WorkoutRef from the id and href of the workout's raw ref.
        EntityRef wRef = workout.getRef();
        return new WorkoutRef(wRef.getId(), wRef.getHref());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }
}
