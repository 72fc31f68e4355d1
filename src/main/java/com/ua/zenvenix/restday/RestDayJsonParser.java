/*
 * Turns a JSON stream into one RestDay using the rest-day Gson from GsonFactory; the base parser
 * calls read with that Gson and the reader.
 */
package com.ua.zenvenix.restday;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.internal.AbstractGsonParser;
import com.ua.zenvenix.net.json.GsonFactory;

/**
 * Entity parser that generates Rest Day objects from JSON.
 *
 */
public class RestDayJsonParser extends AbstractGsonParser<RestDay> {

    /**
     * Constructs a RestDayJsonParser.
     */
    public RestDayJsonParser() {
        super(GsonFactory.newRestDayInstance());
    }

    @Override
    protected RestDay read(Gson gson, JsonReader reader) throws UaException {
        // Asking for the interface type leaves the choice of concrete class to that Gson's RestDay
        // handling.
        return gson.fromJson(reader, RestDay.class);
    }
}
