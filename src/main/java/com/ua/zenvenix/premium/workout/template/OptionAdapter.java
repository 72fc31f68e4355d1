/*
 * Lets Gson read and write the Option interface, which it cannot build by itself. Deserializing
 * always produces an OptionImpl. Serializing delegates to the instance's runtime class so the
 * implementation's fields are written. The adapter has effect only once it is registered for
 * Option.
 */
package com.ua.zenvenix.premium.workout.template;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class OptionAdapter implements JsonDeserializer<Option>,
                                      JsonSerializer<Option> {
    
    @Override
    public JsonElement serialize(Option src, Type typeOfSrc, JsonSerializationContext context) {    
        // Serializing by the concrete class makes Gson reflect over OptionImpl's fields rather
        // than treat the value as the field-less interface type.
        return context.serialize(src, src.getClass());
    }
    
    @Override
    public Option deserialize(JsonElement json,
                                       Type unparsedType,
                                       JsonDeserializationContext context) throws JsonParseException {
        
        return context.deserialize(json, OptionImpl.class);
    }
}
