package com.ua.zenvenix.workout;

import com.google.gson.Gson;
import com.ua.zenvenix.internal.ImplAdapter;
import com.ua.zenvenix.net.json.GsonFactory;

/**
 * The Gson of workouts. A workout read from JSON is the premium kind, which is also a plain
 * workout, so that both managers' callers get what they cast to.
 */
final class WorkoutGson {

    private WorkoutGson() {
    }

    static Gson get() {
        return GsonFactory.newWorkoutInstance().newBuilder()
                .registerTypeAdapter(Workout.class,
                        new ImplAdapter<Workout>(com.ua.zenvenix.premium.workout.WorkoutImpl.class))
                .create();
    }
}
