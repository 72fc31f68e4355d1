package com.ua.zenvenix.internal.challengeparticipant;

import com.google.gson.a.c_2;
import com.google.gson.f;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.internal.AbstractGsonWriter;
import com.ua.zenvenix.internal.net.GsonFactory;

import java.io.OutputStreamWriter;

public class ChallengeParticipantJsonWriter extends AbstractGsonWriter<ChallengeParticipant> {

    public ChallengeParticipantJsonWriter() {
        super(GsonFactory.newChallengeParticipantInstance());
    }

    @Override
    protected void write(ChallengeParticipant obj, f gson, OutputStreamWriter writer) throws UaException {
        // Only the two ids are sent. joined and userStats are never written.
        String challengeId = obj.getChallengeId();
        String userId = obj.getUserId();

        ChallengeParticipantPostObj postObj = new ChallengeParticipantPostObj(challengeId, userId);
        gson.a(postObj, writer);
    }

    /**
     * Body for joining. Its annotated names are challenge and user, unlike the challenge_id and
     * user_id names annotated on ChallengeParticipantImpl.
     */
    private class ChallengeParticipantPostObj {
        @c_2(a = "challenge")
        private String challengeId;

        @c_2(a = "user")
        private String userId;

        public ChallengeParticipantPostObj(String challengeId, String userId) {
            this.challengeId = challengeId;
            this.userId = userId;
        }
    }

}
