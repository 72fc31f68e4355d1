package com.ua.telrovik.dash.events;

/**
 * Posted when saving a user goal failed.
 */
public class UserGoalErrorEvent {
    public final Throwable error;

    public UserGoalErrorEvent(Throwable error) {
        this.error = error;
    }
}
