/*
 * Parses a single Tos from a JSON stream into a TosImpl, using the Gson that
 * GsonFactory.newTosInstance builds, and returns it typed as the interface.
 */
package com.ua.zenvenix.premium.tos;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.ua.zenvenix.internal.AbstractGsonParser;
import com.ua.zenvenix.premium.net.GsonFactory;

public class TosJsonParser extends AbstractGsonParser<Tos> {

    public TosJsonParser() {
        super(GsonFactory.newTosInstance());
    }

    @Override
    protected Tos read(Gson gson, JsonReader reader) {
        return gson.fromJson(reader, TosImpl.class);
    }
}
