package com.ua.telrovik.dashboard.activities.events;

import com.ua.zenvenix.activitystory.Attachment;
import com.ua.zenvenix.workout.Workout;

/**
 * Posted when the post service has created a workout; the feed receives it as a WorkoutEvent.
 */
public class WorkoutCreatedEvent extends WorkoutEvent {

    public WorkoutCreatedEvent(Workout workout, Attachment.Type attachmentType) {
        super(workout, attachmentType);
    }
}
