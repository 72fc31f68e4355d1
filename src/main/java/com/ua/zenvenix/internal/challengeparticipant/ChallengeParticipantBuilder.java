package com.ua.zenvenix.internal.challengeparticipant;

import android.os.Parcelable;

/**
 * Parcelable, so a half-filled builder can be saved and restored. build checks that both the user
 * id and the challenge id were set.
 */
public interface ChallengeParticipantBuilder extends Parcelable {

    /**
     * Sets the user id to enable validation for the final {@link ChallengeParticipant} object being built
     * @param userId
     * @return
     */
    ChallengeParticipantBuilder setUser(String userId);

    /**
     * Sets the challenge id to enable validation for the final {@link ChallengeParticipant} object being built
     * @param challengeId
     * @return
     */
    ChallengeParticipantBuilder setChallenge(String challengeId);

    /**
     * Validates that the user and challenge ids are set and returns the participant.
     * @return
     */
    ChallengeParticipant build();
    
}
