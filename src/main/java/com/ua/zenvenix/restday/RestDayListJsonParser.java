/*
 * Reads a page of rest days from JSON with the same rest-day Gson that parses single entries.
 */
package com.ua.zenvenix.restday;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.internal.AbstractGsonParser;
import com.ua.zenvenix.net.json.GsonFactory;

/**
 * Entity parser that generates RestDayList objects from JSON.
 *
 */
public class RestDayListJsonParser extends AbstractGsonParser<RestDayList> {

    /**
     * Constructs a RestDayListJsonParser.
     */
    public RestDayListJsonParser() {
        super(GsonFactory.newRestDayInstance());
    }

    @Override
    protected RestDayList read(Gson gson, JsonReader reader) throws UaException {
        // The concrete list class is named so Gson can build it directly; its entries are RestDay
        // values handled by that Gson.
        return (RestDayList) gson.fromJson(reader, RestDayList.class);
    }
}
