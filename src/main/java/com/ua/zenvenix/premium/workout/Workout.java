package com.ua.zenvenix.premium.workout;

/**
 * A workout as the app's premium features handle it, with its extension data.
 */
public interface Workout extends com.ua.zenvenix.workout.Workout {

    String getExtensionData();
}
