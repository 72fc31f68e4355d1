/*
 * Tells Gson how to read and write the UserDeactivation interface by passing each call on to the
 * concrete UserDeactivationImpl. Both directions go back through the same context, so Gson's usual
 * field mapping does the actual work.
 */
package com.ua.zenvenix.user.deactivation;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class UserDeactivationAdapter implements JsonDeserializer<UserDeactivation>, JsonSerializer<UserDeactivation> {

    @Override
    public UserDeactivation deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
        // An interface cannot be instantiated, so JSON is always read into the concrete
        // UserDeactivationImpl class.
        return context.deserialize(json, UserDeactivationImpl.class);
    }

    @Override
    public JsonElement serialize(final UserDeactivation src, final Type typeOfSrc, final JsonSerializationContext context) {
        // Uses the object's runtime class rather than the declared interface type, so Gson writes
        // the concrete class's fields.
        return context.serialize(src, src.getClass());
    }

}
