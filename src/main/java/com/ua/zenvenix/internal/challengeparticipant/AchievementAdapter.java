/*
 * Lets Gson handle the Achievement interface: reading always produces an AchievementImpl, and
 * writing serializes the object under its runtime class so the concrete class's fields are
 * written.
 */
package com.ua.zenvenix.internal.challengeparticipant;

import com.google.gson.JsonElement;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class AchievementAdapter implements JsonDeserializer<Achievement>, JsonSerializer<Achievement> {

    @Override
    public Achievement deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return context.deserialize(json, AchievementImpl.class);
    }

    @Override
    public JsonElement serialize(Achievement src, Type typeOfSrc, JsonSerializationContext context) {
        return context.serialize(src, src.getClass());
    }

}
