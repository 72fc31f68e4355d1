/*
 * Gson adapter that lets the WorkoutRating interface be read and written. Reading always builds a
 * WorkoutRatingImpl, and writing uses the value's runtime class so its concrete fields are
 * written.
 */
package com.ua.zenvenix.internal.workoutrating;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * JSON adapter for serialization and deserialization of {@link WorkoutRating}
 */
public class WorkoutRatingAdapter implements JsonSerializer<WorkoutRating>, JsonDeserializer<WorkoutRating>{

    @Override
    public WorkoutRating deserialize( JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return context.deserialize( json, WorkoutRatingImpl.class );
    }

    @Override
    public JsonElement serialize(final WorkoutRating src, final Type typeOfSrc, final JsonSerializationContext context) {
        // Passing the runtime class rather than typeOfSrc, the interface type this adapter is
        // registered for, keeps Gson from dispatching back into this adapter.
        return context.serialize(src, src.getClass());
    }
	
}
