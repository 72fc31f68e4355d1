/*
 * Writes a Sleep entity straight to JSON with the Gson from GsonFactory.newSleepInstance, without
 * any transfer object, so the output follows how that Gson instance serializes the entity.
 */
package com.ua.zenvenix.sleep;

import com.google.gson.Gson;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.internal.AbstractGsonWriter;
import com.ua.zenvenix.net.json.GsonFactory;

import java.io.OutputStreamWriter;

/**
 * {@link Sleep} Json Writer
 *
 */
public class SleepJsonWriter extends AbstractGsonWriter<Sleep> {

    public SleepJsonWriter() {
        super(GsonFactory.newSleepInstance());
    }

    @Override
    protected void write(Sleep entity, Gson gson, OutputStreamWriter writer) throws UaException {
        gson.toJson(entity, writer);
    }

}
