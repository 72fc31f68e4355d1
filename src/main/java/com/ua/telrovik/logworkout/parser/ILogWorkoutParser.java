package com.ua.telrovik.logworkout.parser;

import android.util.Pair;

import com.ua.telrovik.logworkout.model.WorkoutType;

import java.util.Map;

/**
 * Interface for the workout parser
 */
public interface ILogWorkoutParser {

    /**
     * Map of challenge activity types keyed by id.
     */
    Map<Integer, WorkoutType> getChallengeLocalActivityTypes();

    Map<Integer, WorkoutType> getLocalActivityTypes();

    Map<Integer, WorkoutType> getLoggingLocalActivityTypes();

    /**
     * The root type and the sub-type whose id is given, or null when no sub-type has that id.
     */
    Pair<WorkoutType, WorkoutType> getLocalActivityRootAndSubTypesById(int subTypeId);
}
