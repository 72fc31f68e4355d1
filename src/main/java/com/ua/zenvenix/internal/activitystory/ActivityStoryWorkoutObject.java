package com.ua.zenvenix.internal.activitystory;

import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.Reference;
import com.ua.zenvenix.activitystory.ActivityStoryHighlight;
import com.ua.zenvenix.activitystory.ActivityStoryObject;
import com.ua.zenvenix.activitytype.ActivityType;
import com.ua.zenvenix.autocomplete.Mention;
import com.ua.zenvenix.privacy.Privacy;
import com.ua.zenvenix.workout.WorkoutRef;

import java.util.List;

/**
 * A workout posted as a story, with its headline numbers and the session template that its stats
 * were logged with. The public {@link com.ua.zenvenix.activitystory.ActivityStoryWorkoutObject} is
 * this type.
 */
public interface ActivityStoryWorkoutObject extends ActivityStoryObject {

    String getTitle();

    String getNotes();

    Privacy getPrivacy();

    Double getDistance();

    Double getAveragePace();

    Double getAverageSpeed();

    long getDuration();

    Integer getSteps();

    Integer getEnergyBurned();

    List<ActivityStoryHighlight> getHighlights();

    List<Mention> getMentions();

    EntityRef<ActivityType> getActivityTypeRef();

    WorkoutRef getWorkoutRef();

    /**
     * @return the session template of the workout's stats; none unless the story names one
     */
    default Reference getSessionTemplateRef() {
        return null;
    }
}
