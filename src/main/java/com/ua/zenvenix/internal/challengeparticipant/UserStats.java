package com.ua.zenvenix.internal.challengeparticipant;

import com.ua.zenvenix.Entity;

import java.util.Map;

/**
 * Achievements for one user, keyed by string.
 */
public interface UserStats extends Entity {

    /**
     * Returns the achievements for the given user.
     * @return Returns the achievements for the given user.
     */
    Map<String, Achievement> getAchievements();

}
