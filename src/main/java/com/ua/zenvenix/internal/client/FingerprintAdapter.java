/*
 * Maps the Fingerprint interface to FingerprintImpl when Gson reads JSON, and writes any
 * Fingerprint using its concrete class.
 */
package com.ua.zenvenix.internal.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Json serialization/deserialization adapter for Fingerprint objects
 */
public class FingerprintAdapter implements JsonSerializer<Fingerprint>, JsonDeserializer<Fingerprint> {


    @Override
    public Fingerprint deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext c) {
        return c.deserialize(jsonElement, FingerprintImpl.class);
    }

    @Override
    public JsonElement serialize(Fingerprint fingerprint, Type type, JsonSerializationContext c) {
        // Passing fingerprint.getClass() instead of the Fingerprint type stops the serialization
        // context from dispatching back to this adapter in an endless loop.
        return c.serialize(fingerprint, fingerprint.getClass());
    }

}
