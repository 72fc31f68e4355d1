/*
 * Parses a single challenge participant from JSON with the Gson instance from
 * GsonFactory.newChallengeParticipantInstance.
 */
package com.ua.zenvenix.internal.challengeparticipant;

import com.google.gson.stream.JsonReader;
import com.google.gson.Gson;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.internal.AbstractGsonParser;
import com.ua.zenvenix.internal.net.GsonFactory;

public class ChallengeParticipantJsonParser extends AbstractGsonParser<ChallengeParticipant> {

	public ChallengeParticipantJsonParser() {
		super(GsonFactory.newChallengeParticipantInstance());
	}

	@Override
	protected ChallengeParticipant read(Gson gson, JsonReader reader) throws UaException {
		// Asking for the interface type relies on that Gson instance knowing a concrete class for
		// it, such as the one ChallengeParticipantAdapter supplies.
		return gson.fromJson(reader, ChallengeParticipant.class); 
	}
	
}
