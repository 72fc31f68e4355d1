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
import com.ua.zenvenix.cache.Cache;
import com.ua.zenvenix.cache.CacheSettings;
import com.ua.zenvenix.concurrent.AbstractRequest;
import com.ua.zenvenix.concurrent.CreateRequest;
import com.ua.zenvenix.internal.AbstractManager;
import com.ua.zenvenix.internal.EntityService;
import com.ua.zenvenix.internal.MediaService;
import com.ua.zenvenix.user.UserManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Workouts over the network, with the store of workouts not yet sent.
 */
public class WorkoutManagerImpl extends AbstractManager<Workout> implements WorkoutManager {

    protected final UserManager userManager;
    private final WorkoutDatabase workoutDatabase;
    private final MediaService<Workout> mediaService;

    public WorkoutManagerImpl(UserManager userManager, CacheSettings cacheSettings, Cache cache,
                              WorkoutDatabase workoutDatabase, EntityService<Workout> workoutService,
                              ExecutorService executor, MediaService<Workout> mediaService) {
        super(cacheSettings, cache, null, workoutService, executor);
        this.userManager = userManager;
        this.workoutDatabase = workoutDatabase;
        this.mediaService = mediaService;
    }

    @Override
    public WorkoutBuilder getWorkoutBuilderCreate() {
        return new WorkoutBuilderImpl();
    }

    @Override
    public WorkoutBuilder getWorkoutBuilderUpdate(Workout workout, boolean withSamples) {
        return new WorkoutBuilderImpl(workout, withSamples);
    }

    /**
     * Sends a new workout. When that fails, the workout is stored to be sent again, and the
     * failure is thrown.
     */
    @Override
    public Workout createWorkout(Workout workout) throws UaException {
        try {
            return create(workout);
        } catch (UaException e) {
            if (e.getCode() != UaException.Code.CANCELED) {
                cacheWorkout(workout);
            }
            throw e;
        }
    }

    @Override
    public Request createWorkout(final Workout workout, CreateCallback<Workout> callback) {
        final CreateRequest<Workout> request = new CreateRequest<>(callback);
        request.setFuture(executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    request.done(createWorkout(workout), null);
                } catch (UaException e) {
                    request.done(null, e);
                }
            }
        }));
        return request;
    }

    @Override
    public Workout updateWorkout(Workout workout) throws UaException {
        return update(workout);
    }

    @Override
    public Request updateWorkout(Workout workout, SaveCallback<Workout> callback) {
        return update(workout, callback);
    }

    @Override
    public void deleteWorkout(EntityRef<Workout> ref) throws UaException {
        delete(ref);
    }

    @Override
    public Request deleteWorkout(EntityRef<Workout> ref, DeleteCallback<EntityRef<Workout>> callback) {
        return delete(ref, callback);
    }

    @Override
    public EntityList<Workout> fetchWorkoutList(EntityListRef<Workout> ref) throws UaException {
        return fetchPage(ref);
    }

    @Override
    public Request fetchWorkoutList(EntityListRef<Workout> ref, FetchCallback<EntityList<Workout>> callback) {
        return fetchPage(ref, callback);
    }

    @Override
    public List<Workout> fetchUnsyncedCreatedRemoteWorkouts() {
        return workoutDatabase.fetch(false);
    }

    @Override
    public List<Workout> fetchUnsyncedCreatedActivityStoryWorkouts() {
        return workoutDatabase.fetch(true);
    }

    /**
     * Stores a workout to be sent later, or updates its stored copy.
     */
    public void cacheWorkout(Workout workout) {
        workoutDatabase.save((WorkoutImpl) workout);
    }

    public void deleteWorkoutFromCache(Workout workout) {
        workoutDatabase.delete(((WorkoutImpl) workout).getLocalId());
    }

    @Override
    public Request syncAllUnsyncedWorkouts(final MultipleCreateCallback<Workout> callback) {
        final AbstractRequest<List<Workout>> request = new AbstractRequest<List<Workout>>() {
            @Override
            protected void onDone(List<Workout> result, UaException exception) {
                if (callback != null) {
                    callback.onSynced(result, exception);
                }
            }
        };
        request.setFuture(executor.submit(new Runnable() {
            @Override
            public void run() {
                List<Workout> created = new ArrayList<>();
                UaException failure = null;
                for (Workout workout : fetchUnsyncedCreatedRemoteWorkouts()) {
                    try {
                        created.add(create(workout));
                        deleteWorkoutFromCache(workout);
                    } catch (UaException e) {
                        failure = e;
                    }
                }
                request.done(created, failure);
            }
        }));
        return request;
    }

    @Override
    public Request uploadImage(Workout workout, Uri image, UploadCallback<Workout> callback) {
        return upload(mediaService, workout, image, callback);
    }
}
