package com.ua.telrovik.dashboard.activities.events;

import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.activitystory.Attachment;
import com.ua.zenvenix.workout.Workout;

/**
 * A workout was saved. Its story is set once the post exists; localId names the pending feed row
 * that it replaces.
 */
public class WorkoutEvent {

    public final Workout workout;
    public final Attachment.Type attachmentType;
    public ActivityStory activityStory;
    public String localId;

    public WorkoutEvent(Workout workout, Attachment.Type attachmentType) {
        this.workout = workout;
        this.attachmentType = attachmentType;
    }
}
