package com.ua.zenvenix.workout;

import com.ua.zenvenix.authentication.AuthenticationManager;
import com.ua.zenvenix.internal.ConnectionFactory;
import com.ua.zenvenix.internal.HrefResourceService;
import com.ua.zenvenix.internal.TypedGsonParser;
import com.ua.zenvenix.internal.TypedGsonWriter;
import com.ua.zenvenix.internal.net.UrlBuilder;

/**
 * Workouts at /v7.1/workout/.
 */
public class WorkoutService extends HrefResourceService<Workout> {

    public WorkoutService(ConnectionFactory connFactory, AuthenticationManager authManager, UrlBuilder urlBuilder) {
        super(connFactory, authManager, urlBuilder,
                new TypedGsonParser<Workout>(WorkoutGson.get(), Workout.class),
                new TypedGsonWriter<Workout>(WorkoutGson.get()),
                new TypedGsonParser<WorkoutList>(WorkoutGson.get(), WorkoutList.class), "/v7.1/workout/");
    }
}
