package com.ua.zenvenix.internal.challengeparticipant;

import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.DeleteCallback;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.UaException;

/**
 * The blocking methods throw UaException, and the callback forms return a Request instead. Joining
 * creates the participant on the server, and leaving deletes it through a ChallengeParticipantRef
 * whose href embeds challengeId_userId. Saving and patching are not supported by
 * ChallengeParticipantService. Build participants with getBuilder so both ids are set, since only
 * those two ids are sent when joining.
 */
public interface ChallengeParticipantManager {

	/**
     * Returns a builder for creating a ChallengeParticipant.
     *
     * @return A builder for creating a ChallengeParticipant.
     */
    ChallengeParticipantBuilder getBuilder();
    
    /**
     *	Fetches the challenge participant.
     * @param participantRef Reference to the challenge  participant to be retrieved.
     * @return The challenge participant that was retrieved.
     * @throws UaException 
     */
	ChallengeParticipant fetchChallengeParticipant(EntityRef<ChallengeParticipant> participantRef) throws UaException;
    
    /**
     * Fetches the challenge participant.
     * @param participantRef Reference to the challenge participant to be retrieved.
     * @param callback The callback for the response challenge participant.
     * @return The request made to fetch the response challenge participant.
     */
	 Request fetchChallengeParticipant(EntityRef<ChallengeParticipant> participantRef, FetchCallback<ChallengeParticipant> callback);
    
    /**
     * Joins the challenge.
     * @param participant The challenge participant to be joined.
     * @return The challenge participant as a response to the joining of the challenge.
     * @throws UaException 
     */
	ChallengeParticipant joinChallenge(ChallengeParticipant participant) throws UaException;
    
    /**
     * Joins the challenge.
     * @param participant The participant to be joined.
     * @param callback The callback for the response challenge participant.
     * @return The request made to join challenge.
     */
    Request joinChallenge(ChallengeParticipant participant, CreateCallback<ChallengeParticipant> callback);

	/**
	 * Leaves the challenge.
	 * @param participantRef Reference to the participant to be removed.
	 * @return The challenge that was left.
	 * @throws UaException 
	 */
	ChallengeParticipantRef leaveChallenge(ChallengeParticipantRef participantRef) throws UaException;
    
    /**
     * Leaves the challenge.
     * @param participantRef Reference to the participant to be removed.
     * @param callback The callback for the response of challenge that was left.
     * @return The request made to leave the challenge.
     */
    Request leaveChallenge(ChallengeParticipantRef participantRef, DeleteCallback<ChallengeParticipantRef> callback);

}
