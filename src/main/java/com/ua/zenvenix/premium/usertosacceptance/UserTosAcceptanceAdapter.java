/*
 * Lets Gson read and write the UserTosAcceptance interface. Reading always produces a
 * UserTosAcceptanceImpl, and writing uses the value's runtime class so that the implementation's
 * fields are emitted.
 */
package com.ua.zenvenix.premium.usertosacceptance;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class UserTosAcceptanceAdapter implements JsonSerializer<UserTosAcceptance>,
        JsonDeserializer<UserTosAcceptance> {

    @Override
    public UserTosAcceptance deserialize(JsonElement jsonElement,
                                         Type type,
                                         JsonDeserializationContext jsonDeserializationContext) {
        // Asking the context for the concrete class gives Gson a type it can construct and fill
        // field by field, which the interface alone cannot give.
        return jsonDeserializationContext.deserialize(jsonElement, UserTosAcceptanceImpl.class);
    }

    @Override
    public JsonElement serialize(UserTosAcceptance userTosAcceptance, Type type,
                                       JsonSerializationContext jsonSerializationContext) {
        // The declared type passed in is ignored, and serializing with the runtime class lets Gson
        // reflect over the implementation's fields.
        Type t = userTosAcceptance.getClass();
        return jsonSerializationContext.serialize(userTosAcceptance, t);
    }
}
