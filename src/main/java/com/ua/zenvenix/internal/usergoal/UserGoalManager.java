package com.ua.zenvenix.internal.usergoal;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.UaException;

/**
 * Creates, lists and changes a user's goals.
 */
public interface UserGoalManager {

    UserGoal createUserGoal(UserGoal goal) throws UaException;

    EntityList<UserGoal> fetchUserGoals(EntityListRef<UserGoal> ref) throws UaException;

    UserGoal patchUserGoal(UserGoal goal, EntityRef<UserGoal> ref) throws UaException;
}
