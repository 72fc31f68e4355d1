package com.ua.zenvenix.internal;

import com.google.gson.Gson;
import com.ua.zenvenix.UaException;

import java.io.OutputStreamWriter;

/**
 * Writes an entity as the JSON of its runtime class, with the given Gson.
 */
public class TypedGsonWriter<T> extends AbstractGsonWriter<T> {

    public TypedGsonWriter(Gson gson) {
        super(gson);
    }

    @Override
    protected void write(T entity, Gson gson, OutputStreamWriter writer) throws UaException {
        gson.toJson(entity, entity.getClass(), writer);
    }
}
