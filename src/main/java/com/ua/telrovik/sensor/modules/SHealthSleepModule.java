/*
 * Reads sleep records from Samsung Health through the HealthDataStore supplied by
 * BaseSHealthModule and turns each into a Sleep; nothing is written back. readItemsSince queries
 * sleep rows started after a given time, and parseSleeps walks the cursor to build one Sleep per
 * row. For each row, loadStages runs a second query for the stage rows linked by the sleep's
 * datauuid, and their states become events on the builder. The constructor must run application
 * injection before it reads appContext. Sleep and sleep-stage keys are requested for both read and
 * write access.
 */
package com.ua.telrovik.sensor.modules;

import static com.samsung.android.sdk.healthdata.HealthDataResolver.Filter.and;
import static com.samsung.android.sdk.healthdata.HealthDataResolver.Filter.eq;
import static com.samsung.android.sdk.healthdata.HealthDataResolver.Filter.greaterThan;
import static com.samsung.android.sdk.healthdata.HealthDataResolver.Filter.not;

import android.database.Cursor;

import com.samsung.android.sdk.healthdata.HealthDataResolver;
import com.samsung.android.sdk.healthdata.HealthDataResolver.Filter;
import com.samsung.android.sdk.healthdata.HealthDataResolver.ReadRequest;
import com.samsung.android.sdk.healthdata.HealthDataResolver.ReadResult;
import com.samsung.android.sdk.healthdata.HealthDataStore;
import com.samsung.android.sdk.healthdata.HealthPermissionManager.PermissionKey;
import com.samsung.android.sdk.healthdata.HealthPermissionManager.PermissionType;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.sensor.exception.SHealthSyncException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.actigraphy.datasource.DataSource;
import com.ua.zenvenix.sleep.Sleep;
import com.ua.zenvenix.sleep.SleepBuilderImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SHealthSleepModule extends BaseSHealthModule<Sleep> {

    /**
     * Each permission key pairs a Samsung Health data type with an access type, and the permission
     * getters below group these keys into the sets this module asks for.
     */
    public static final PermissionKey sleepWriteKey = new PermissionKey(
            "com.samsung.health.sleep", PermissionType.WRITE);
    public static final PermissionKey sleepReadKey = new PermissionKey(
            "com.samsung.health.sleep", PermissionType.READ);
    public static final PermissionKey sleepStageWriteKey = new PermissionKey(
            "com.samsung.health.sleep_stage", PermissionType.WRITE);
    public static final PermissionKey sleepStageReadKey = new PermissionKey(
            "com.samsung.health.sleep_stage", PermissionType.READ);

    /**
     * Package name of this app, read once at construction and used to build filters that exclude
     * records written by this app.
     */
    private String ownPackageName;

    @Inject
    public SHealthSleepModule() {
        // Injection has to happen first, because appContext is filled by it and read on the next
        // line.
        BaseApplication.inject(this);
        ownPackageName = appContext.getPackageName();
    }

    @Override
    protected String getLogTag() {
        return "SHealthSleepModule";
    }

    @Override
    protected Set<PermissionKey> getWritePermissions() {
        // A new set is built on every call, so a caller can change it without affecting later
        // calls.
        return new HashSet<PermissionKey>(Arrays.asList(sleepWriteKey, sleepStageWriteKey));
    }

    @Override
    protected Set<PermissionKey> getReadPermissions() {
        return new HashSet<PermissionKey>(Arrays.asList(sleepReadKey, sleepStageReadKey));
    }

    @Override
    public void saveItem(Sleep item) throws SHealthSyncException {
        // Currently we don't write Sleep events to S Health.
    }

    /**
     * Returns null, not an empty map, when no data store is available; otherwise await blocks the
     * calling thread until the read finishes.
     */
    @Override
    public Map<Long, Sleep> readItemsSince(long since) {
        HealthDataStore dataStore = getHealthDataStore();
        if (dataStore != null) {
            // Keeps only sleeps whose start_time is strictly greater than since, so a sleep
            // starting exactly at since is not read again.
            Filter nowFilter = and(greaterThan("start_time", since));
            Filter notMyPackage = not(eq("pkg_name", ownPackageName));
            HealthDataResolver resolver = new HealthDataResolver(dataStore, null);
            ReadRequest request = new ReadRequest.Builder()
                    .setDataType("com.samsung.health.sleep")
                    .setFilter(nowFilter)
                    .build();
            ReadResult result = resolver.read(request).await();
            return parseSleeps(result);
        } else {
            return null;
        }
    }

    /**
     * Builds the sleeps of the given result, keyed by their start time, together with their stages.
     *
     * @param result sleep result
     * @return the sleeps, or null if the result has no cursor
     */
    private Map<Long, Sleep> parseSleeps(ReadResult result) {
        Map<Long, Sleep> sleeps = new HashMap<>();
        Cursor cursor = null;
        try {
            cursor = result.getResultCursor();
            // Returns null here; the finally block still runs but has no cursor to close.
            if (cursor == null) {
                UaLog.error("Failed to read sleep stages from S health, null cursor!");
                return null;
            }

            while (cursor.moveToNext()) {
                SleepBuilderImpl builder = new SleepBuilderImpl();
                // Times are read as strings and parsed, so a non-numeric value throws
                // NumberFormatException, which leaves the method after the finally block closes
                // the cursor.
                long start = Long.valueOf(cursor.getString(
                        cursor.getColumnIndex("start_time")));
                int timeOffset = Integer
                        .valueOf(cursor.getString(
                                cursor.getColumnIndex("time_offset")));

                builder.setStartDateTime(new Date(start));
                builder.setEndDateTime(new Date(
                        Long.valueOf(cursor.getString(
                                cursor.getColumnIndex("end_time")))));
                // Start is passed in seconds (ms / 1000). The zone ID is the first ID whose raw
                // offset equals time_offset taken as milliseconds; for example, 3,600,000 picks
                // the first zone at UTC+1.
                builder.setTimeZone(start / 1000, TimeZone.getAvailableIDs(timeOffset)[0]);

                // The data source is set only when one exists.
                DataSource source = getLocalDataSource();
                if (source != null) {
                    builder.setDataSource(source);
                }

                // Each sleep row issues its own blocking stage query, keyed by that row's
                // datauuid.
                List<SleepStage> stages = loadStages(
                        cursor.getString(cursor.getColumnIndex("datauuid")));
                if (stages != null && !stages.isEmpty()) {
                    for (SleepStage stage : stages) {
                        builder.addEvent(stage.startTime, stage.state);
                    }
                }

                // Sleeps are keyed by start time, so two rows with the same start keep only the
                // one read later.
                sleeps.put(start, builder.build());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return sleeps;
    }

    /**
     * Loads the stages linked to one sleep, excluding those written by this app. Returns an empty
     * list without a data store and null on a null cursor; parseSleeps treats both as no stages.
     */
    private List<SleepStage> loadStages(String sleepId) {
        HealthDataStore dataStore = getHealthDataStore();
        if (dataStore != null) {
            Filter linkedSleep = eq("sleep_id", sleepId);
            final Filter notMyPackage = not(eq("pkg_name", ownPackageName));
            Filter sleepStageFilter = and(linkedSleep, notMyPackage);
            HealthDataResolver resolver = new HealthDataResolver(dataStore, null);
            ReadRequest request = new ReadRequest.Builder()
                    .setDataType("com.samsung.health.sleep_stage")
                    .setFilter(sleepStageFilter)
                    .build();

            ReadResult result = resolver.read(request).await();
            Cursor cursor = null;

            List<SleepStage> stages = new ArrayList<>();
            try {
                cursor = result.getResultCursor();
                if (cursor == null) {
                    UaLog.error("Failed to read sleep stages from S health, null cursor!");
                    return null;
                }

                while (cursor.moveToNext()) {
                    SleepStage stage = new SleepStage();
                    stage.startTime = Long.valueOf(cursor.getString(
                            cursor.getColumnIndex("start_time")));
                    stage.endTime = Long.valueOf(cursor.getString(
                            cursor.getColumnIndex("end_time")));
                    stage.timeOffset = Integer
                            .valueOf(cursor.getString(
                                    cursor.getColumnIndex("time_offset")));
                    int sleepStage = Integer.valueOf(
                            cursor.getString(
                                    cursor.getColumnIndex("stage")));

                    // Code 40001 maps to AWAKE and 40002 to LIGHT_SLEEP.
                    switch (sleepStage) {
                        case 40001:
                            stage.state = Sleep.State.AWAKE;
                            break;
                        case 40002:
                            stage.state = Sleep.State.LIGHT_SLEEP;
                            break;
                        // All other stages are treated as deep sleep.
                        default:
                            stage.state = Sleep.State.DEEP_SLEEP;
                            break;
                    }

                    stages.add(stage);
                }
            } finally {
                // Closing in finally releases the cursor even when parsing a row throws.
                if (cursor != null) {
                    cursor.close();
                }
            }
            return stages;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Holder for one stage row; parseSleeps reads only startTime and state.
     */
    private class SleepStage {

        private long startTime;

        private long endTime;

        private long timeOffset;

        private Sleep.State state;

    }
}
