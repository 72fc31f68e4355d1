package com.ua.zenvenix.internal;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.ua.zenvenix.UaException;

import java.lang.reflect.Type;

/**
 * Reads a response as the given class, with the given Gson.
 */
public class TypedGsonParser<T> extends AbstractGsonParser<T> {

    private final Type type;

    public TypedGsonParser(Gson gson, Type type) {
        super(gson);
        this.type = type;
    }

    @Override
    protected T read(Gson gson, JsonReader reader) throws UaException {
        return gson.fromJson(reader, type);
    }
}
