package com.ua.zenvenix.internal.challengeparticipant;

import com.google.gson.d.a_2;
import com.google.gson.f;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.internal.AbstractGsonParser;
import com.ua.zenvenix.internal.net.GsonFactory;

public class ChallengeParticipantJsonParser extends AbstractGsonParser<ChallengeParticipant> {

	public ChallengeParticipantJsonParser() {
		super(GsonFactory.newChallengeParticipantInstance());
	}

	@Override
	protected ChallengeParticipant read(f gson, a_2 reader) throws UaException {
		// The target is the ChallengeParticipant interface, not the Impl. Reading depends on the
		// instance from GsonFactory.newChallengeParticipantInstance.
		return gson.a(reader, ChallengeParticipant.class); 
	}
	
}
