/*
 * Tells Gson how to build a Tos, which is an interface, by handing each Tos JSON element to the
 * context as a TosImpl.
 */
package com.ua.zenvenix.premium.tos;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class TosAdapter implements JsonDeserializer<Tos> {
    @Override
    public Tos deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return context.deserialize(json, TosImpl.class);
    }
}
