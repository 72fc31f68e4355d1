/*
 * Reads a JSON stream into an ActigraphySettings in two steps: the injected Gson instance maps the
 * stream onto an ActigraphySettingsTO, and that transfer object's static converter builds the
 * returned model.
 */
package com.ua.zenvenix.actigraphysettings;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.internal.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Implementation of {@link com.ua.zenvenix.internal.JsonParser} that parses a JSON stream into a
 * {@link com.ua.zenvenix.actigraphysettings.ActigraphySettings}
 */
@Deprecated
public class ActigraphySettingsJsonParser implements JsonParser<ActigraphySettings> {

    private Gson gson;

    public ActigraphySettingsJsonParser(Gson gson) {
        this.gson = gson;
    }

    @Override
    public ActigraphySettings parse(InputStream data) throws UaException {

        // InputStreamReader without a charset decodes the bytes with the platform default charset.
        JsonReader reader = new JsonReader(new InputStreamReader(data));
        ActigraphySettingsTO settings = gson.fromJson(reader, ActigraphySettingsTO.class);
        // Converting through the transfer object keeps the JSON field layout out of the model
        // type.
        return ActigraphySettingsTO.fromTransferObject(settings);

    }

}
