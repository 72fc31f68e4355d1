/*
 * Parses a page of fingerprints from JSON into a FingerprintList, which is returned as an
 * EntityList of Fingerprint.
 */
package com.ua.zenvenix.internal.client;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.internal.AbstractGsonParser;
import com.ua.zenvenix.internal.net.GsonFactory;

import java.lang.reflect.Type;

/**
 * Json parser for Fingerprint lists.
 */
public class FingerprintListJsonParser extends AbstractGsonParser<EntityList<Fingerprint>> {

    public FingerprintListJsonParser() {
        super(GsonFactory.newFingerprintInstance());
    }

    @Override
    protected EntityList<Fingerprint> read(Gson gson, JsonReader reader) {
        // Naming FingerprintList here decides the class Gson builds for the whole page. It must be
        // assignable to EntityList of Fingerprint to be returned.
        Type type = new TypeToken<FingerprintList>() {}.getType();
        return gson.fromJson(reader, type);
    }
}
