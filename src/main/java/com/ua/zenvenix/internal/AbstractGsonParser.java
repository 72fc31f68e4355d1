package com.ua.zenvenix.internal;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.stream.JsonReader;
import com.ua.zenvenix.UaException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * A JsonParser over one Gson instance. Subclasses say how T is read.
 */
public abstract class AbstractGsonParser<T> implements JsonParser<T> {

    protected final Gson gson;

    protected AbstractGsonParser(Gson gson) {
        this.gson = Precondition.isNotNull(gson, "gson");
    }

    @Override
    public T parse(InputStream in) throws UaException {
        JsonReader reader = null;
        try {
            reader = new JsonReader(new InputStreamReader(in, "UTF-8"));
            return read(gson, reader);
        } catch (JsonParseException e) {
            throw new UaException("Unable to parse the response.", e);
        } catch (IOException e) {
            throw new UaException("Unable to read the response.", e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    // nothing left to read
                }
            }
        }
    }

    protected abstract T read(Gson gson, JsonReader reader) throws UaException;
}
