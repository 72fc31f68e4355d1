package com.ua.zenvenix.internal.usergoal;

/**
 * Where a goal stands: set, replaced by a newer one, or reached.
 */
public enum UserGoalState {
    CREATED, ABANDONED, COMPLETED
}
