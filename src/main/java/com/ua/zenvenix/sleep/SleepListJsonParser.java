/*
 * Parses a whole JSON document as a SleepList using the Gson from GsonFactory.newSleepInstance,
 * the same configuration SleepJsonParser uses for single Sleep entries.
 */
package com.ua.zenvenix.sleep;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.internal.AbstractGsonParser;
import com.ua.zenvenix.net.json.GsonFactory;

/**
 * {@link com.ua.zenvenix.sleep.SleepList} Json Parser
 *
 */
public class SleepListJsonParser extends AbstractGsonParser<SleepList> {

    /**
     * Constructor
     */
    public SleepListJsonParser() {
        super(GsonFactory.newSleepInstance());
    }

    @Override
    protected SleepList read(Gson gson, JsonReader json) throws UaException {
        return gson.fromJson( json, SleepList.class);
    }

}
