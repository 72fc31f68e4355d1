/*
 * Deserializes one Place from a JsonReader using the place-specific Gson from GsonFactory, which
 * the constructor hands to the base parser for its calls to read.
 */
package com.ua.zenvenix.place;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.internal.AbstractGsonParser;
import com.ua.zenvenix.net.json.GsonFactory;

/**
 * Json Reader for GPS related places
 */
public class PlaceJsonParser extends AbstractGsonParser<Place> {

    /**
     * Create the parser.
     */
    public PlaceJsonParser() {
        super(GsonFactory.newPlaceInstance());
    }

    @Override
    protected Place read(Gson gson, JsonReader reader) throws UaException {
        // Gson maps the JSON onto Place directly.
        return gson.fromJson(reader, Place.class);
    }
}
