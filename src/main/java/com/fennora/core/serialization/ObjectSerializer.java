package com.fennora.core.serialization;

import com.google.gson.Gson;

/**
 * Turns objects of one class into JSON text and back.
 */
public class ObjectSerializer {

    private final Gson gson = new Gson();
    private Class<?> type = Object.class;

    public ObjectSerializer forClass(Class<?> type) {
        this.type = type;
        return this;
    }

    public String serialize(Object object) {
        return object == null ? null : gson.toJson(object, type);
    }

    public Object deserialize(String text) {
        return text == null ? null : gson.fromJson(text, type);
    }
}
