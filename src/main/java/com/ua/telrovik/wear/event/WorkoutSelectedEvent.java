/*
 * Bus event carrying the chosen activity type, which MainActivity passes to the adapter's
 * updatePagesOnWorkoutSelected.
 */
package com.ua.telrovik.wear.event;

import com.ua.telrovik.wear.common.RemoteMessage;

public class WorkoutSelectedEvent {
    public final RemoteMessage.ActivityType activity;

    public WorkoutSelectedEvent(RemoteMessage.ActivityType activity) {
        this.activity = activity;
    }
}
