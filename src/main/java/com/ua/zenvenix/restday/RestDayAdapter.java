/*
 * Lets Gson handle the RestDay interface by mapping reads onto the concrete RestDayImpl and
 * writing each object by its runtime class.
 */
package com.ua.zenvenix.restday;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 *  RestDayAdapter deserializes the RestDay interface into its RestDayImpl implementation and serializes
 *  RestDay objects by their runtime class.
 */
public class RestDayAdapter implements JsonDeserializer<RestDay>, JsonSerializer<RestDay> {

    @Override
    public RestDay deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context)
            throws JsonParseException {

        // Gson cannot instantiate an interface, so the concrete class is named and its annotated
        // fields are filled reflectively.
        return context.deserialize(json, RestDayImpl.class);
    }

    @Override
    public JsonElement serialize(final RestDay src, final Type typeOfSrc, final JsonSerializationContext context) {
        // Serializing by the runtime class writes the implementation's own fields instead of
        // handing the interface type back to Gson.
        return context.serialize(src, src.getClass());
    }
}
