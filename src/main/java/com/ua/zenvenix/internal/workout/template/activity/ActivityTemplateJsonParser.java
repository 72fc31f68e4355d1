package com.ua.zenvenix.internal.workout.template.activity;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.internal.AbstractGsonParser;
import com.ua.zenvenix.internal.net.GsonFactory;

public class ActivityTemplateJsonParser extends AbstractGsonParser<ActivityTemplate> {

    public ActivityTemplateJsonParser() {
        super(GsonFactory.newWorkoutTemplateInstance());
    }

    @Override
    protected ActivityTemplate read(Gson gson, JsonReader reader) throws UaException {
        return gson.fromJson(reader, ActivityTemplateImpl.class);
    }
}
