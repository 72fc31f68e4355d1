/*
 * Adds checkin-linked creation, premium builders and background variants of fetch, create and
 * update on top of the base workout manager. Each callback-taking method wraps its blocking
 * counterpart in a Runnable submitted to the inherited executor, and hands back a request that
 * holds the task's Future and receives either the result or the UaException through done. Creating
 * with a place first blocks on creating a checkin for the current user, then stores the checkin
 * href on the workout before the base create runs. That step casts the workout to WorkoutImpl.
 */
package com.ua.zenvenix.premium.workout;

import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.SaveCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.cache.Cache;
import com.ua.zenvenix.cache.CacheSettings;
import com.ua.zenvenix.checkin.Checkin;
import com.ua.zenvenix.checkin.CheckinManager;
import com.ua.zenvenix.concurrent.CreateRequest;
import com.ua.zenvenix.concurrent.FetchRequest;
import com.ua.zenvenix.concurrent.SaveRequest;
import com.ua.zenvenix.internal.EntityService;
import com.ua.zenvenix.internal.MediaService;
import com.ua.zenvenix.place.Place;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserManager;
import com.ua.zenvenix.workout.WorkoutDatabase;
import com.ua.zenvenix.workout.WorkoutRef;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public class WorkoutManagerImpl extends com.ua.zenvenix.workout.WorkoutManagerImpl implements WorkoutManager{
    
    /**
     * Consulted only when a workout is created with a non-null checkin location.
     */
    private CheckinManager checkinManager;
    
    public WorkoutManagerImpl(CheckinManager checkinManager,
                              UserManager userManager,
                              CacheSettings cacheSettings,
                              Cache cache,
                              WorkoutDatabase workoutDatabase,
                              EntityService<com.ua.zenvenix.workout.Workout> workoutService,
                              ExecutorService executor,
                              MediaService<com.ua.zenvenix.workout.Workout> mediaService) {
        
        // The base class keeps the other collaborators; userManager and executor are later read
        // here as inherited fields.
        super(userManager, cacheSettings, cache, workoutDatabase, workoutService, executor, mediaService);
        
        this.checkinManager = checkinManager;
    }
    
    @Override
    public WorkoutBuilder getWorkoutBuilderCreate() {
        return new WorkoutBuilderImpl();
    }
    
    @Override
    public WorkoutBuilder getWorkoutBuilderUpdate(com.ua.zenvenix.workout.Workout workout, boolean withSamples) {
        return new WorkoutBuilderImpl(workout, withSamples);
    }
    
    @Override
    public WorkoutBuilder getWorkoutBuilderUpdate(Workout workout, boolean withSamples) {
        return new WorkoutBuilderImpl(workout, withSamples);
    }
    
    @Override
    public Workout fetchWorkout(EntityRef<Workout> workoutRef,
                                                boolean withSamples) throws UaException {
        
        // Builds a fresh reference from the id alone, so nothing else on the caller's ref is sent.
        // Extension data is always requested and time series only when withSamples is true, and
        // the base result is cast to the premium Workout.
        Workout workout = (Workout) fetch(
            WorkoutRef.getFieldBuilder(WorkoutRef.getBuilder().setId(workoutRef.getId()).build())
                .setExtensionDataField(true)
                .setTimeSeriesField(withSamples)
                .build());
        
        return workout;
    }
        
    @Override
    public Request fetchWorkout(final EntityRef<Workout> workoutRef,
                                      final boolean withSamples,
                                      FetchCallback<Workout> callback) {

        final FetchRequest<Workout> request = new FetchRequest<Workout>(callback);
        
        final Runnable task = new Runnable() {
            @Override
            public void run() {
                
                try {
                    // Runs on an executor thread and blocks there, so the caller's thread is never
                    // held by the network work.
                    Workout workout = fetchWorkout(workoutRef, withSamples);
                    
                    request.done(workout, null);
                } catch (UaException ue) {

                    // A failed fetch reaches the callback as a null result paired with the
                    // exception, instead of being thrown.
                    request.done(null, ue);
                }
            }
        };

        // The Future is stored on the request so the caller can cancel the background task through
        // the returned object.
        Future<?> future = executor.submit(task);
        request.setFuture(future);
        return request;
    }
    
    @Override
    public Workout createWorkout(Workout workout) throws UaException{
        // The cast chooses the place overload. A bare null would also match createWorkout(Workout,
        // CreateCallback) and the call would not compile.
        return createWorkout(workout, (EntityRef<Place>) null);
    }

    @Override
    public Request createWorkout(Workout workout, CreateCallback<Workout> callback) {
        return createWorkout(workout, null, callback);
    }
    
    @Override
    public Workout createWorkout(Workout workout, EntityRef<Place> checkinLocation) throws UaException {

        // A null location skips the checkin. Otherwise the checkin is created first so its href
        // can go into the workout, and if that throws, no workout is created.
        if(checkinLocation != null) {
            //Grab the current user ref
            EntityRef<User> userRef = userManager.getCurrentUserRef();
            //This is blocking
            Checkin checkin = checkinManager.createCheckin(userRef, checkinLocation);
            //Embed the href to the checkin into the workout object
            ((WorkoutImpl)workout).checkinHref = checkin.getRef().getHref();
        }
        
        //Blocking
        return (Workout) super.createWorkout(workout);
    }

    @Override
    public Request createWorkout(final Workout workout, final EntityRef<Place> checkinLocation, CreateCallback<Workout> callback) {

        // Same pattern as the background fetch, but the outcome goes to a CreateCallback.
        final CreateRequest<Workout> request = new CreateRequest<>(callback);

        final Runnable task = new Runnable() {
            @Override
            public void run() {

                try {
                    // Calls the blocking overload, so the optional checkin is also created on the
                    // executor thread.
                    Workout workoutCreated = createWorkout(workout, checkinLocation);

                    request.done(workoutCreated, null);
                } catch (UaException ue) {

                    request.done(null, ue);
                }
            }
        };

        Future<?> future = executor.submit(task);
        request.setFuture(future);
        return request;
    }

    @Override
    public Workout updateWorkout(Workout workout) throws UaException{
        //Blocking
        return (Workout) super.update(workout);
    }

    @Override
    public Request updateWorkout(final Workout workout, SaveCallback<Workout> callback) {

        // Same background pattern, with the outcome delivered through a SaveCallback.
        final SaveRequest<Workout> request = new SaveRequest<>(callback);

        final Runnable task = new Runnable() {
            @Override
            public void run() {

                try {
                    // Blocks on the base update inside the task, so a UaException lands in the
                    // callback.
                    Workout workoutUpdated = updateWorkout(workout);

                    request.done(workoutUpdated, null);
                } catch (UaException ue) {

                    request.done(null, ue);
                }
            }
        };

        Future<?> future = executor.submit(task);
        request.setFuture(future);
        return request;
    }
}
