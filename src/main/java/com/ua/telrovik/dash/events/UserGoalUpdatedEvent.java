package com.ua.telrovik.dash.events;

import com.ua.telrovik.data.usergoalcache.model.UserGoal;

/**
 * Posted when a user goal has been saved and the goal cache updated.
 */
public class UserGoalUpdatedEvent {
    public final UserGoal userGoal;

    public UserGoalUpdatedEvent(UserGoal userGoal) {
        this.userGoal = userGoal;
    }
}
