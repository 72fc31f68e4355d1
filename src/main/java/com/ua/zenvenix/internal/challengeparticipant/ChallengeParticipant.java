package com.ua.zenvenix.internal.challengeparticipant;

import com.ua.zenvenix.Entity;
import com.ua.zenvenix.EntityRef;

/**
 * A user's membership in one challenge: both ids, the joined flag and stats. Its ref type is an
 * EntityRef of itself.
 */
public interface ChallengeParticipant extends Entity<EntityRef<ChallengeParticipant>> {

    /**
     * Returns the id of the challenge for the user.
     * @return
     */
    String getChallengeId();

    /**
     * Returns the id of the user.
     * @return
     */
    String getUserId();

    /**
     * Returns <b>true</b> if the user has joined the challenge; <b>false</b> otherwise.
     * @return
     */
    boolean isJoined();

    /**
     * Returns the user's stats and achievements.
     * @return
     */
    UserStats getUserStats();

}
