package com.ua.zenvenix.internal.challengeparticipant;

import com.google.gson.JsonElement;
import com.google.gson.i;
import com.google.gson.j;
import com.google.gson.m;
import com.google.gson.o;
import com.google.gson.p;

import java.lang.reflect.Type;

/**
 * Always reads into ChallengeParticipantImpl. Writes with src's runtime class, not the interface
 * type, and a null src throws at getClass.
 */
public class ChallengeParticipantAdapter implements j<ChallengeParticipant>, p<ChallengeParticipant> {

    @Override
    public ChallengeParticipant deserialize(JsonElement json, Type typeOfT, i context) throws m {
        return context.a(json, ChallengeParticipantImpl.class);
    }

    @Override
    public JsonElement serialize(ChallengeParticipant src, Type typeOfSrc, o context) {
        return context.a(src, src.getClass());
    }

}
