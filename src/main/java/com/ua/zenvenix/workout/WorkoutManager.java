package com.ua.zenvenix.workout;

import android.net.Uri;

import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.DeleteCallback;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.MultipleCreateCallback;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.SaveCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UploadCallback;

import java.util.List;

/**
 * Creates, fetches, updates and deletes workouts. A workout whose creation fails is kept on the
 * device and sent again by {@link #syncAllUnsyncedWorkouts}.
 */
public interface WorkoutManager {

    WorkoutBuilder getWorkoutBuilderCreate();

    WorkoutBuilder getWorkoutBuilderUpdate(Workout workout, boolean withSamples);

    Workout createWorkout(Workout workout) throws UaException;

    Request createWorkout(Workout workout, CreateCallback<Workout> callback);

    Workout updateWorkout(Workout workout) throws UaException;

    Request updateWorkout(Workout workout, SaveCallback<Workout> callback);

    void deleteWorkout(EntityRef<Workout> ref) throws UaException;

    Request deleteWorkout(EntityRef<Workout> ref, DeleteCallback<EntityRef<Workout>> callback);

    EntityList<Workout> fetchWorkoutList(EntityListRef<Workout> ref) throws UaException;

    Request fetchWorkoutList(EntityListRef<Workout> ref, FetchCallback<EntityList<Workout>> callback);

    /**
     * @return the stored workouts that were made without an activity story
     */
    List<Workout> fetchUnsyncedCreatedRemoteWorkouts();

    /**
     * @return the stored workouts that were made together with an activity story
     */
    List<Workout> fetchUnsyncedCreatedActivityStoryWorkouts();

    /**
     * Sends the stored workouts that were made without an activity story; each one sent is
     * removed from the store.
     */
    Request syncAllUnsyncedWorkouts(MultipleCreateCallback<Workout> callback);

    Request uploadImage(Workout workout, Uri image, UploadCallback<Workout> callback);

    /**
     * Stops the upload under way, if any.
     */
    void cancelUpload();
}
