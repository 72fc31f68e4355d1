package com.ua.zenvenix.internal.usergoal;

import java.util.Locale;

/**
 * Where a goal stands: set, replaced by a newer one, or reached. Its string form is the lower-case
 * name that the app's goal cache stores and selects by (state = 'created').
 */
public enum UserGoalState {
    CREATED, ABANDONED, COMPLETED;

    @Override
    public String toString() {
        return name().toLowerCase(Locale.US);
    }
}
