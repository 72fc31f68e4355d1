/*
 * Parses a provision from a JSON stream using the Gson built by GsonFactory.newProvisionInstance.
 * Gson's JsonParseException is turned into the library's UaException so callers handle a single
 * checked type.
 */
package com.ua.zenvenix.internal.provision;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.stream.JsonReader;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.internal.AbstractGsonParser;
import com.ua.zenvenix.internal.net.GsonFactory;

public class ProvisionJsonParser extends AbstractGsonParser<Provision> {

    public ProvisionJsonParser() {
        super(GsonFactory.newProvisionInstance());
    }

    @Override
    protected Provision read(Gson gson, JsonReader in) throws UaException {
        try {
            return gson.fromJson(in, Provision.class);
        } catch (JsonParseException ex) {
            throw new UaException(ex);
        }
    }

}
