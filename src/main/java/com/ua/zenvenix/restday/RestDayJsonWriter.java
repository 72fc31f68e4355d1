/*
 * Writes one RestDay as JSON through the rest-day Gson from GsonFactory, with the base writer
 * supplying the stream.
 */
package com.ua.zenvenix.restday;

import com.google.gson.Gson;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.internal.AbstractGsonWriter;
import com.ua.zenvenix.net.json.GsonFactory;

import java.io.OutputStreamWriter;

/**
 *  Used to serialize RestDay objects into a json payload.
 */
public class RestDayJsonWriter extends AbstractGsonWriter<RestDay> {

    /**
     * Constructs a RestDayJsonWriter.
     */
    public RestDayJsonWriter() {
        super(GsonFactory.newRestDayInstance());
    }

    @Override
    protected void write(RestDay entity, Gson gson, OutputStreamWriter writer) throws UaException {
        // With no type argument Gson uses the entity's runtime class, so the implementation's
        // fields are written.
        gson.toJson(entity, writer);
    }
}
