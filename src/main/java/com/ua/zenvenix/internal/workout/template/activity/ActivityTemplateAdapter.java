package com.ua.zenvenix.internal.workout.template.activity;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ActivityTemplateAdapter implements JsonDeserializer<ActivityTemplate> {

    @Override
    public ActivityTemplate deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return context.deserialize(json, ActivityTemplateImpl.class);
    }
}
