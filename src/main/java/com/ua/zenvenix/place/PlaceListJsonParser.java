/*
 * Deserializes a whole PlaceList from a JsonReader with the same place-configured Gson as the
 * single-place parser, supplied through the base parser.
 */
package com.ua.zenvenix.place;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.internal.AbstractGsonParser;
import com.ua.zenvenix.net.json.GsonFactory;

import java.lang.reflect.Type;

/**
 * Json Reader for lists of GPS related places
 */
public class PlaceListJsonParser extends AbstractGsonParser<PlaceList> {

    /**
     * Create the parser.
     */
    public PlaceListJsonParser() {
        super(GsonFactory.newPlaceInstance());
    }

    @Override
    protected PlaceList read(Gson gson, JsonReader reader) throws UaException {
        // PlaceList takes no type arguments, so this token yields the same type as
        // PlaceList.class.
        Type placeListType = new TypeToken<PlaceList>() {}.getType();

        return gson.fromJson(reader, placeListType);
    }
}
