package com.ua.zenvenix.internal.challengeparticipant;

import com.google.gson.JsonElement;
import com.google.gson.i;
import com.google.gson.j;
import com.google.gson.m;
import com.google.gson.o;
import com.google.gson.p;

import java.lang.reflect.Type;

/**
 * Always reads into AchievementImpl. Writes with src's runtime class, not the interface type, and
 * a null src throws at getClass.
 */
public class AchievementAdapter implements j<Achievement>, p<Achievement> {

    @Override
    public Achievement deserialize(JsonElement json, Type typeOfT, i context) throws m {
        return context.a(json, AchievementImpl.class);
    }

    @Override
    public JsonElement serialize(Achievement src, Type typeOfSrc, o context) {
        return context.a(src, src.getClass());
    }

}
