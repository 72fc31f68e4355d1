package com.ua.zenvenix.healthbox.device.integration;

/**
 * One method carries the state pair and an exception, for both success and failure.
 */
public interface WorkoutStatusCallback {

    /**
     * Return your own instance to the interaction callback. If this is unable to be done then the Petra Library will handle this.
     * @param first
     * @param last
     */
    public void onWorkoutStatusCallback(WorkoutState first, WorkoutState last, Exception exception);

}
