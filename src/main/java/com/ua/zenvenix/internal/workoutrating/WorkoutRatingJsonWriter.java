/*
 * Writes a workout rating as JSON with a Gson set up like the parser's: static and transient
 * fields are skipped, and the WorkoutRating interface has an adapter registered.
 */
package com.ua.zenvenix.internal.workoutrating;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ua.zenvenix.internal.AbstractGsonWriter;

import java.io.OutputStreamWriter;
import java.lang.reflect.Modifier;

public class WorkoutRatingJsonWriter extends AbstractGsonWriter<WorkoutRating>{

    public WorkoutRatingJsonWriter() {
        super(createGson());
    }

    private static Gson createGson(){
        GsonBuilder builder = new GsonBuilder();
        builder.excludeFieldsWithModifiers(Modifier.STATIC, Modifier.TRANSIENT);
        builder.registerTypeAdapter(WorkoutRating.class, new WorkoutRatingAdapter());
        return builder.create();
    }

    @Override
    protected void write(WorkoutRating rating, Gson gson, OutputStreamWriter writer) {
           // toJson without a type argument uses the rating's runtime class, so a
           // WorkoutRatingImpl is written by Gson's reflection rather than by the interface
           // adapter.
           gson.toJson(rating, writer);
    }

}
