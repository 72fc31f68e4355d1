package com.ua.zenvenix.premium.workout;

import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.SaveCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.place.Place;

/**
 * <p>The Workout Manager is used to create, update and fetch workouts</p>
 * 
 */
public interface WorkoutManager extends com.ua.zenvenix.workout.WorkoutManager {
    
    /**
     * <p>
     *  Returns a WorkoutBuilder that can be used to update the Workout.
     * </p>
     * 
     * @param workout Workout object to update 
     * @param withSamples <p>a boolean that indicates whether time series samples are included.</p>
     * @return WorkoutBuilder - the builder
     */
    public abstract WorkoutBuilder getWorkoutBuilderUpdate(com.ua.zenvenix.workout.Workout workout, boolean withSamples);
    
    /**
     * <p>
     *  Returns a WorkoutBuilder that can be used to update the Workout.
     * </p>
     * 
     * @param workout Workout object to update 
     * @param withSamples <p>a boolean that indicates whether time series samples are included.</p>
     * @return WorkoutBuilder - the builder
     */
    public abstract WorkoutBuilder getWorkoutBuilderUpdate(Workout workout, boolean withSamples);
    
    /**
     * Synchronously fetches a Workout.
     *
     * @param workout reference to the workout you want to get data for 
     * @param withSamples a boolean that indicates whether time series samples are requested.
     * @return The found workout.
     * @throws UaException if the fetch fails.
     */
    public Workout fetchWorkout(EntityRef<Workout> workout, boolean withSamples) throws UaException;
    
    /**
     * An asynchronous request for a Workout.
     *
     * @param workout - a reference to a Workout that you want to fetch
     * @param withSamples - a boolean that indicates whether time series samples are requested.
     * @param callback - called upon completion of the request.
     * @return - The request for cancellations.
     */
    public Request fetchWorkout(EntityRef<Workout> workout, boolean withSamples, FetchCallback<Workout> callback);
 
    /**
     * Creates a workout.
     * @param workout - workout object to persist
     * @return - the persisted workout object
     * @throws UaException if the creation fails.
     */
    public Workout createWorkout(Workout workout) throws UaException;

    /**
     * Creates a workout.
     *
     * @param workout  workout object to persist
     * @param callback used with the server response
     * @return - The request for cancellations.
     */
    public Request createWorkout(Workout workout, CreateCallback<Workout> callback);
    
    /**
     * Creates a workout, first creating a checkin at the given place if one is given.
     * @param workout - Workout data object
     * @param checkinLocation The place where the checkin takes place.
     * @return the persisted workout object
     */
    public Workout createWorkout(Workout workout, EntityRef<Place> checkinLocation) throws UaException;

    /**
     * Creates a workout, first creating a checkin at the given place if one is given.
     * @param workout - Workout data object
     * @param checkinLocation The place where the checkin takes place.
     * @param callback used with the server response
     * @return The request for cancellations.
     */
    public Request createWorkout(Workout workout, EntityRef<Place> checkinLocation, CreateCallback<Workout> callback);
    
    /**
     * Updates an existing workout.
     * @param workout - workout object with the changes
     * @return the updated Workout
     * @throws UaException if the update fails.
     */
    public Workout updateWorkout(Workout workout) throws UaException;
    
    /**
     * Updates an existing workout.
     *
     * @param workout  - workout object with the changes
     * @param callback - used with the server response
     * @return The request for cancellations.
     */
    public Request updateWorkout(Workout workout, SaveCallback<Workout> callback);
}
