package com.ua.zenvenix.internal.workout.template.segment;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class SegmentTemplateAdapter implements JsonDeserializer<SegmentTemplate> {

    @Override
    public SegmentTemplate deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return context.deserialize(json, SegmentTemplateImpl.class);
    }
}
