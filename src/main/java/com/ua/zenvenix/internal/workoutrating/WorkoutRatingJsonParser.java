/*
 * Parses a workout rating from a JSON stream using a Gson that skips static and transient fields
 * and has WorkoutRatingAdapter registered for the interface. read asks for WorkoutRatingImpl
 * directly.
 */
package com.ua.zenvenix.internal.workoutrating;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;
import com.ua.zenvenix.internal.AbstractGsonParser;

import java.lang.reflect.Modifier;

public class WorkoutRatingJsonParser extends AbstractGsonParser<WorkoutRating> {

	public WorkoutRatingJsonParser( ){
		super(createGson());
	}

	private static Gson createGson(){
		GsonBuilder builder = new GsonBuilder();
		// Skipping static fields keeps constants such as CREATOR and the link keys out of the
		// mapping.
		builder.excludeFieldsWithModifiers(Modifier.STATIC, Modifier.TRANSIENT);
		builder.registerTypeAdapter(WorkoutRating.class, new WorkoutRatingAdapter());
		return builder.create();
	}

	@Override
	protected WorkoutRating read(Gson gson, JsonReader reader) {
		return gson.fromJson(reader, WorkoutRatingImpl.class);
	}

}
