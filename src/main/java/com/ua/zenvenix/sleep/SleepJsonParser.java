/*
 * Reads one Sleep from JSON by deserializing it as SleepImpl with the Gson built by
 * GsonFactory.newSleepInstance, the same configuration SleepJsonWriter uses.
 */
package com.ua.zenvenix.sleep;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.internal.AbstractGsonParser;
import com.ua.zenvenix.net.json.GsonFactory;

public class SleepJsonParser extends AbstractGsonParser<Sleep> {

    public SleepJsonParser() {
        super(GsonFactory.newSleepInstance());
    }

    @Override
    protected Sleep read(Gson gson, JsonReader json) throws UaException {
        return gson.fromJson( json, SleepImpl.class);
    }

}
