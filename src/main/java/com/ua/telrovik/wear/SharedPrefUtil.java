/*
 * Keeps the watch's current workout state in the default shared preferences as the enum's ordinal
 * and reads it back by indexing WorkoutState.values(), falling back to STOPPED when nothing is
 * stored. Reordering the enum constants would change what stored numbers mean.
 */
package com.ua.telrovik.wear;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ua.telrovik.wear.model.WorkoutState;

public class SharedPrefUtil {

    public static final String WORKOUT_STATE = "WORKOUT_STATE";

    public static void setWorkoutState(Context context, WorkoutState state) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        // apply writes to disk in the background, but later reads in this process already see the
        // new value.
        editor.putInt(WORKOUT_STATE, state.ordinal());
        editor.apply();
    }

    public static WorkoutState getWorkoutState(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        int workoutState = prefs.getInt(WORKOUT_STATE, WorkoutState.STOPPED.ordinal());
        return WorkoutState.values()[workoutState];
    }

}
