/*
 * Starts the exercise, sleep and step sync managers and keeps their progress markers in one
 * private SharedPreferences file. The markers are timestamps for each data kind in each direction,
 * a serialized leftover StepBin and a recording flag. The constructor fixes the default timestamps
 * once; injection then supplies the context and the Lazy managers. getPrefs opens the preferences
 * only on first use, which is after injection has run. Every setter writes through apply, so later
 * getters see the value at once while the disk write happens in the background.
 */
package com.ua.telrovik.sensor.managers;

import android.content.Context;
import android.content.SharedPreferences;

import com.ua.telrovik.config.qualifier.ForApplication;
import com.fennora.core.serialization.ObjectSerializer;

import dagger.Lazy;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.LocalDate;

import com.ua.telrovik.sensor.model.StepBin;

@Singleton
public class SHealthSyncManager {

    //region Fields
    private long todayStartMillis;
    private long yesterdayMillis;
    private ObjectSerializer activityConverter;

    @Inject Lazy<SHealthExerciseSyncManager> sHealthExerciseSyncManagerLazy;
    @Inject Lazy<SHealthSleepSyncManager> sHealthSleepSyncManagerLazy;
    @Inject Lazy<SHealthStepSyncManager> sHealthStepSyncManagerLazy;

    @ForApplication @Inject Context appContext;
    private SharedPreferences prefs;

    /**
     * These strings are the stored keys. Renaming one makes values already saved unreachable, and
     * the matching getter falls back to its default.
     */
    public static final String sharedPreferencesName = "SHealthSharedPreferencesName";
    public static final String latestWorkoutSyncedToTimestamp = "LatestWorkoutSyncedToSHealthTimestamp";
    public static final String latestWorkoutSyncedFromTimestamp = "LatestWorkoutSyncedFromSHealthTimestamp";

    public static final String latestSleepSyncedToTimestamp = "LatestSleepSyncedToSHealthTimestamp";
    public static final String latestSleepSyncedFromTimestamp = "LatestSleepSyncedFromSHealthTimestamp";

    public static final String latestStepsSyncedToTimestamp = "LatestStespSyncedToSHealthTimestamp";
    public static final String latestStepsSyncedFromTimestamp = "LatestStepsSyncedFromSHealthTimestamp";
    public static final String latestIncompleteStepsBin = "LatestIncompleteStepsBinFromSHealth";

    public static final String activityRecordingEnabled = "SHealthActivityRecordingEnabled";

    @Inject
    public SHealthSyncManager() {
        // This is the start of today in the default time zone. The class is a singleton, so this
        // default stays fixed for the life of the instance, even after the date changes.
        todayStartMillis = LocalDate.now().toDateTimeAtStartOfDay().getMillis();
        // LocalDate.toDate gives midnight of that date, so this is the start of yesterday.
        yesterdayMillis = LocalDate.now().minusDays(1).toDate().getTime();

        // This serializer is bound to StepBin and is used only for the leftover step bin string.
        activityConverter = new ObjectSerializer().forClass(StepBin.class);
    }
    //endregion


    public void sync() {
       // Each Lazy.get creates its manager on the first call and returns the same one afterwards.
       // The managers are started in this order: exercise, sleep, steps.
       sHealthExerciseSyncManagerLazy.get().startSync();
       sHealthSleepSyncManagerLazy.get().startSync();
       sHealthStepSyncManagerLazy.get().startSync();
    }

    private SharedPreferences getPrefs() {
        // The preferences are opened lazily because appContext is assigned by field injection
        // after the constructor returns, so it is still null during construction.
        if (prefs == null) {
            prefs = appContext.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
        }

        return prefs;
    }

    //region Getters/Setters
    public void setLatestWorkoutSyncedToTimestamp(long timestamp) {
        getPrefs().edit().putLong(latestWorkoutSyncedToTimestamp, timestamp).apply();
    }

    public long getLatestWorkoutSyncedToTimestamp() {
        // With no stored value, this returns todayStartMillis, which is midnight of the day the
        // instance was created.
        return getPrefs().getLong(latestWorkoutSyncedToTimestamp, todayStartMillis);
    }

    public void setLatestWorkoutSyncedFromTimestamp(long timestamp) {
        getPrefs().edit().putLong(latestWorkoutSyncedFromTimestamp, timestamp).apply();
    }

    public long getLatestWorkoutSyncedFromTimestamp() {
        return getPrefs().getLong(latestWorkoutSyncedFromTimestamp, todayStartMillis);
    }

    public void setLatestSleepSyncedToTimestamp(long timestamp) {
        getPrefs().edit().putLong(latestSleepSyncedToTimestamp, timestamp).apply();
    }

    public long getLatestSleepSyncedToTimestamp() {
        // Sleep markers default to the start of yesterday rather than the start of today.
        return getPrefs().getLong(latestSleepSyncedToTimestamp, yesterdayMillis);
    }

    public void setLatestSleepSyncedFromTimestamp(long timestamp) {
        getPrefs().edit().putLong(latestSleepSyncedFromTimestamp, timestamp).apply();
    }

    public long getLatestSleepSyncedFromTimestamp() {
        return getPrefs().getLong(latestSleepSyncedFromTimestamp, yesterdayMillis);
    }

    public void setLatestStepsSyncedToTimestamp(long timestamp) {
        getPrefs().edit().putLong(latestStepsSyncedToTimestamp, timestamp).apply();
    }

    public long getLatestStepsSyncedToTimestamp() {
        return getPrefs().getLong(latestStepsSyncedToTimestamp, todayStartMillis);
    }

    public void setLatestStepsSyncedFromTimestamp(long timestamp) {
        getPrefs().edit().putLong(latestStepsSyncedFromTimestamp, timestamp).apply();
    }

    public long getLatestStepsSyncedFromTimestamp() {
        return getPrefs().getLong(latestStepsSyncedFromTimestamp, todayStartMillis);
    }

    public void setLeftoverStepBin(StepBin bin) {
        // The bin is stored as a serialized string because SharedPreferences holds only simple
        // values, not objects.
        String binString = activityConverter.serialize(bin);
        getPrefs().edit().putString(latestIncompleteStepsBin, binString).apply();
    }

    public StepBin getLeftoverStepBin() {

        // When no bin was ever saved, null is passed to deserialize, so the result in that case
        // depends on the serializer.
        String binString =  getPrefs().getString(latestIncompleteStepsBin, null);

        return (StepBin) activityConverter.deserialize(binString);
    }

    public void setActivityRecordingEnabled(boolean enabled) {
        getPrefs().edit().putBoolean(activityRecordingEnabled, enabled).apply();
    }

    public boolean isActivityRecordingEnabled() {
        // Recording stays off until it is explicitly enabled.
        return getPrefs().getBoolean(activityRecordingEnabled, false);
    }
    //endregion
}
