package com.ua.zenvenix.internal.activitystory;

import com.ua.zenvenix.Reference;

/**
 * A workout story's object with the session template that its stats were logged with.
 */
public interface ActivityStoryWorkoutObject extends com.ua.zenvenix.activitystory.ActivityStoryWorkoutObject {

    Reference getSessionTemplateRef();
}
