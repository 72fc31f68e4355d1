/*
 * Writes the request body for joining a challenge. Only the challenge id and the user id are sent,
 * under the keys "challenge" and "user", and every other participant field is left out.
 */
package com.ua.zenvenix.internal.challengeparticipant;

import com.google.gson.annotations.SerializedName;
import com.google.gson.Gson;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.internal.AbstractGsonWriter;
import com.ua.zenvenix.internal.net.GsonFactory;

import java.io.OutputStreamWriter;

public class ChallengeParticipantJsonWriter extends AbstractGsonWriter<ChallengeParticipant> {

    public ChallengeParticipantJsonWriter() {
        super(GsonFactory.newChallengeParticipantInstance());
    }

    @Override
    protected void write(ChallengeParticipant obj, Gson gson, OutputStreamWriter writer) throws UaException {
        String challengeId = obj.getChallengeId();
        String userId = obj.getUserId();

        // Copying into a private shape keeps the request keys separate from the "challenge_id" and
        // "user_id" keys used when reading a participant.
        ChallengeParticipantPostObj postObj = new ChallengeParticipantPostObj(challengeId, userId);
        gson.toJson(postObj, writer);
    }

    private class ChallengeParticipantPostObj {
        @SerializedName(value = "challenge")
        private String challengeId;

        @SerializedName(value = "user")
        private String userId;

        public ChallengeParticipantPostObj(String challengeId, String userId) {
            this.challengeId = challengeId;
            this.userId = userId;
        }
    }

}
