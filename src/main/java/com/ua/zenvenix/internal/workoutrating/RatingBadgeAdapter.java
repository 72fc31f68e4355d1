package com.ua.zenvenix.internal.workoutrating;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class RatingBadgeAdapter implements JsonDeserializer<RatingBadge> {

    @Override
    public RatingBadge deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return context.deserialize(json, RatingBadgeImpl.class);
    }
}
