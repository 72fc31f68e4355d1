/*
 * Lets Gson read and write the Parameter interface. Deserializing always builds a ParameterImpl,
 * and serializing uses the instance's runtime class so the implementation's fields are written.
 * The adapter takes effect only once it is registered for Parameter.
 */
package com.ua.zenvenix.premium.workout.template;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ParameterAdapter implements JsonDeserializer<Parameter>,
                                         JsonSerializer<Parameter> {
    
    @Override
    public JsonElement serialize(Parameter src, Type typeOfSrc, JsonSerializationContext context) {    
        return context.serialize(src, src.getClass());
    }
    
    @Override
    public Parameter deserialize(JsonElement json,
                                    Type unparsedType,
                                    JsonDeserializationContext context) throws JsonParseException {
        
        // Nested options are declared as Option, so this call can only fill them if Gson also has
        // an adapter for Option.
        return context.deserialize(json, ParameterImpl.class);
    }
}
