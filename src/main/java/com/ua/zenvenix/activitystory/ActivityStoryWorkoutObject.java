package com.ua.zenvenix.activitystory;

import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.activitytype.ActivityType;
import com.ua.zenvenix.autocomplete.Mention;
import com.ua.zenvenix.privacy.Privacy;
import com.ua.zenvenix.workout.WorkoutRef;

import java.util.List;

/**
 * A workout posted as a story, with its headline numbers.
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
}
