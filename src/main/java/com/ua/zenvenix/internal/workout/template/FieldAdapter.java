/*
 * Gson adapter for the Field interface: deserialization always builds a FieldImpl, since Gson
 * cannot create an interface.
 */
package com.ua.zenvenix.internal.workout.template;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class FieldAdapter implements JsonSerializer<Field>, JsonDeserializer<Field> {

	@Override
	public Field deserialize(JsonElement json, Type classOfT, JsonDeserializationContext context) {
		return context.deserialize(json, FieldImpl.class);
	}

	@Override
	public JsonElement serialize(Field src, Type classOfT, JsonSerializationContext context) {
		// Serializing by the runtime class rather than Field keeps Gson from calling this adapter
		// again for the same object.
		return context.serialize(src, src.getClass());
	}

}
