/*
 * Bus event carrying a Stats snapshot; NotificationActivity shows its duration as formatted time.
 */
package com.ua.telrovik.wear.event;

import com.ua.telrovik.wear.common.Stats;

public class WorkoutStatUpdateEvent {
    public final Stats stats;

    public WorkoutStatUpdateEvent(Stats stats) {
        this.stats = stats;
    }
}
