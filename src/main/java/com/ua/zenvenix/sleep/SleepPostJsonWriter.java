/*
 * Serializes a Sleep to JSON with the Gson from GsonFactory.newSleepPostInstance, the same
 * configuration SleepPostJsonParser reads with. The entity is written directly, without conversion
 * to a transfer object.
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
public class SleepPostJsonWriter extends AbstractGsonWriter<Sleep> {

    public SleepPostJsonWriter() {
        super(GsonFactory.newSleepPostInstance());
    }

    @Override
    protected void write(Sleep entity, Gson gson, OutputStreamWriter writer) throws UaException {
        gson.toJson(entity, writer);
    }

}
