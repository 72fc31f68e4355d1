/*
 * Bus event wrapping a RemoteMessage that MainActivity passes unchanged to its adapter's
 * onWorkoutSummaryEvent.
 */
package com.ua.telrovik.wear.event;

import com.ua.telrovik.wear.common.RemoteMessage;

public class WorkoutSummaryEvent {
    public final RemoteMessage message;

    public WorkoutSummaryEvent(RemoteMessage message) {
        this.message = message;
    }
}
