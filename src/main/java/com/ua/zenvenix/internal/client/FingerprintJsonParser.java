/*
 * Parses a single Fingerprint from a JSON stream using the Gson instance built for fingerprints.
 */
package com.ua.zenvenix.internal.client;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.ua.zenvenix.internal.AbstractGsonParser;
import com.ua.zenvenix.internal.net.GsonFactory;

import java.lang.reflect.Type;

public class FingerprintJsonParser extends AbstractGsonParser<Fingerprint> {

    public FingerprintJsonParser() {
        super(GsonFactory.newFingerprintInstance());
    }

    @Override
    protected Fingerprint read(Gson gson, JsonReader reader) {
        // Gson cannot build an interface by itself, so reading the Fingerprint type relies on a
        // deserializer registered in this Gson instance.
        Type type = new TypeToken<Fingerprint>() {}.getType();
        return gson.fromJson(reader, type);
    }
}
