package com.ua.zenvenix.internal.workout.template.session;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.internal.AbstractGsonParser;
import com.ua.zenvenix.internal.net.GsonFactory;

public class SessionTemplateJsonParser extends AbstractGsonParser<SessionTemplate> {

    public SessionTemplateJsonParser() {
        super(GsonFactory.newWorkoutTemplateInstance());
    }

    @Override
    protected SessionTemplate read(Gson gson, JsonReader reader) throws UaException {
        return gson.fromJson(reader, SessionTemplateImpl.class);
    }
}
