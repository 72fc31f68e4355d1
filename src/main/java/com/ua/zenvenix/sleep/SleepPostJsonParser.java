/*
 * Reads a Sleep from JSON as SleepPostImpl using the Gson from GsonFactory.newSleepPostInstance,
 * unlike SleepJsonParser, which reads SleepImpl with the plain sleep configuration.
 */
package com.ua.zenvenix.sleep;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.internal.AbstractGsonParser;
import com.ua.zenvenix.net.json.GsonFactory;

public class SleepPostJsonParser extends AbstractGsonParser<Sleep> {

    public SleepPostJsonParser() {
        super(GsonFactory.newSleepPostInstance());
    }

    @Override
    protected Sleep read(Gson gson, JsonReader json) throws UaException {
        return gson.fromJson( json, SleepPostImpl.class);
    }

}
