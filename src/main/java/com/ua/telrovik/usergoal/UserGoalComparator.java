package com.ua.telrovik.usergoal;

import com.ua.telrovik.data.usergoalcache.model.UserGoal;

import java.util.Comparator;

/**
 * Orders goals newest first by the date they were created, so the goal in force comes first;
 * goals with no date come last.
 */
class UserGoalComparator implements Comparator<UserGoal> {

    @Override
    public int compare(UserGoal first, UserGoal second) {
        if (first.createdDate == null || second.createdDate == null) {
            return first.createdDate == null ? (second.createdDate == null ? 0 : 1) : -1;
        }
        return second.createdDate.compareTo(first.createdDate);
    }
}
