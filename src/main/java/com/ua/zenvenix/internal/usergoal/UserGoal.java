package com.ua.zenvenix.internal.usergoal;

import com.ua.zenvenix.Entity;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.internal.Period;

import java.util.Date;
import java.util.List;

/**
 * A user's goal for each period from a start date. A changed goal is a new goal whose parent is
 * the old one; the first of such a chain is the root.
 */
public interface UserGoal extends Entity<EntityRef<UserGoal>> {

    UserGoalRef getRootRef();

    List<UserGoalCriteria> getGoalCriteria();

    UserGoalState getGoalState();

    Period getPeriod();

    Date getStartDate();

    Date getEndDate();

    Date getCreatedDate();
}
