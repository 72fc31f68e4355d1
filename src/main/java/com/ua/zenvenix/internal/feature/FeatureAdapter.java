package com.ua.zenvenix.internal.feature;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Lets Gson read into FeatureImpl, since it cannot instantiate the Feature interface.
 */
public class FeatureAdapter implements JsonSerializer<Feature>, JsonDeserializer<Feature> {

    // We need to create a concrete type so that serialization/deserialization can happen
    @Override
    public Feature deserialize(JsonElement element, Type type,
                                   JsonDeserializationContext ctx) {
        return ctx.deserialize(element, FeatureImpl.class);
    }

    // Since we created the concrete type above, type is already properly set here
    @Override
    public JsonElement serialize(Feature exercise, Type type,
                                      JsonSerializationContext ctx) {
        // Uses the runtime class so Gson writes that class's fields rather than those of the
        // declared type.
        return ctx.serialize(exercise, exercise.getClass());
    }
}
