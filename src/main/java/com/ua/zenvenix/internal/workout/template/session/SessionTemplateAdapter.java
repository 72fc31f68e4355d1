package com.ua.zenvenix.internal.workout.template.session;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class SessionTemplateAdapter implements JsonDeserializer<SessionTemplate> {

    @Override
    public SessionTemplate deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return context.deserialize(json, SessionTemplateImpl.class);
    }
}
