/*
 * Helpers for remote workouts: one flags a workout whose source is the app's recording source but
 * that has no reference key, and one starts the activity story cache service when unsynced created
 * workouts are queued.
 */
package com.ua.telrovik.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ua.telrovik.social.services.SyncActivityStoryWorkoutCacheService;
import com.ua.zenvenix.workout.Workout;
import com.ua.zenvenix.workout.WorkoutManager;

import java.util.List;

public class WorkoutUtil {

    private static final String RECORD_ANDROID_SOURCE = "Record Android";

    public static boolean isWorkoutAZombie(Workout workout) {
        // TextUtils.isEmpty treats a null reference key the same as an empty one.
        if (workout.getSource().equals(RECORD_ANDROID_SOURCE)
                && TextUtils.isEmpty(workout.getReferenceKey())) {
            return true;
        }
        return false;
    }

    public static void syncCachedWorkouts(final Context context, final WorkoutManager workoutManager) {
        List<Workout> syncQueue = workoutManager.fetchUnsyncedCreatedRemoteWorkouts();
        // The fetched list is only checked for being non-empty; the service gets a boolean extra,
        // not the list.
        if (syncQueue != null && syncQueue.size() > 0) {
            final Intent cacheActivityStoryIntent = new Intent(context, SyncActivityStoryWorkoutCacheService.class);
            cacheActivityStoryIntent.putExtra("SyncCachedRemoteWorkouts", true);
            context.startService(cacheActivityStoryIntent);
        }
    }
}
