package com.ua.zenvenix.activitystory;

/**
 * A workout posted as a story (see the internal type for its members).
 */
public interface ActivityStoryWorkoutObject extends com.ua.zenvenix.internal.activitystory.ActivityStoryWorkoutObject {
}
