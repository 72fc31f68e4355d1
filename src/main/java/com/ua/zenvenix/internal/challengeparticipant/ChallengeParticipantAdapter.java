/*
 * Bridges Gson and the ChallengeParticipant interface, which Gson cannot instantiate by itself.
 * Deserialization always builds a ChallengeParticipantImpl, and serialization uses the object's
 * runtime class so the concrete fields and their @SerializedName keys are written.
 */
package com.ua.zenvenix.internal.challengeparticipant;

import com.google.gson.JsonElement;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ChallengeParticipantAdapter implements JsonDeserializer<ChallengeParticipant>, JsonSerializer<ChallengeParticipant> {

    @Override
    public ChallengeParticipant deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return context.deserialize(json, ChallengeParticipantImpl.class);
    }

    @Override
    public JsonElement serialize(ChallengeParticipant src, Type typeOfSrc, JsonSerializationContext context) {
        return context.serialize(src, src.getClass());
    }

}
