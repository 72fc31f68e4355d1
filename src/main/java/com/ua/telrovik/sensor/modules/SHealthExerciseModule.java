/*
 * Moves workouts both ways between the app and the Samsung Health exercise data type. saveItem
 * turns a Workout into one HealthData record and inserts it, unless a record whose datauuid equals
 * the workout's reference key already exists. readItemsSince reads records created after a given
 * time, minus those written by a fixed list of packages. It decodes each cursor row, including
 * gzipped JSON location and live-data blobs, into a Workout, and drops any that overlaps a server
 * workout already attributed to samsung_health. Store calls block on await, and reads post to a
 * handler on the base class's lazily started HandlerThread.
 */
package com.ua.telrovik.sensor.modules;

import android.database.Cursor;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.samsung.android.sdk.healthdata.HealthData;
import com.samsung.android.sdk.healthdata.HealthDataResolver;
import com.samsung.android.sdk.healthdata.HealthDataResolver.Filter;
import com.samsung.android.sdk.healthdata.HealthDataResolver.InsertRequest;
import com.samsung.android.sdk.healthdata.HealthDataResolver.ReadRequest;
import com.samsung.android.sdk.healthdata.HealthDataResolver.ReadResult;
import com.samsung.android.sdk.healthdata.HealthDataStore;
import com.samsung.android.sdk.healthdata.HealthPermissionManager.PermissionKey;
import com.samsung.android.sdk.healthdata.HealthPermissionManager.PermissionType;
import com.samsung.android.sdk.healthdata.HealthResultHolder;
import com.ua.telrovik.logworkout.model.WorkoutType;
import com.ua.telrovik.logworkout.parser.ILogWorkoutParser;
import com.ua.telrovik.sensor.exception.SHealthSyncException;
import com.ua.telrovik.sensor.mapper.ActivityMapper;
import com.ua.telrovik.util.ConversionUtils;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.activitytype.ActivityTypeRef;
import com.ua.zenvenix.internal.net.GsonFactory;
import com.ua.zenvenix.premium.user.UserManager;
import com.ua.zenvenix.privacy.Privacy;
import com.ua.zenvenix.workout.Workout;
import com.ua.zenvenix.workout.WorkoutAggregates;
import com.ua.zenvenix.workout.WorkoutAttributionRef;
import com.ua.zenvenix.workout.WorkoutBuilder;
import com.ua.zenvenix.workout.WorkoutList;
import com.ua.zenvenix.workout.WorkoutListRef;
import com.ua.zenvenix.workout.WorkoutManager;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.internal.Util;

/**
 * Class for managing data handling with Samsung Health exercise store.
 */
@Singleton
public class SHealthExerciseModule extends BaseSHealthModule<Workout> {

    /**
     * The plain instance decodes live_data samples; workoutGson is used only to log the workouts
     * that were built.
     */
    private static final Gson gson = new Gson();
    private static final Gson workoutGson = GsonFactory.newWorkoutInstance();
    private static final String TAG = "SHealthExerciseModule";
    private static final String SOURCE_NAME = "samsung_health";
    /**
     * Serves both as the GZIP stream's internal buffer size and as the read chunk size, so each
     * blob decode allocates two arrays of about 1 MB.
     */
    private static final int BUFFER_SIZE = 1024000;

    /**
     * Both keys name the same exercise data type and are the only keys the base class's permission
     * checks see for this module.
     */
    public static final PermissionKey writePermissionKey =
            new PermissionKey("com.samsung.health.exercise", PermissionType.WRITE);
    public static final PermissionKey readPermissionKey =
            new PermissionKey("com.samsung.health.exercise", PermissionType.READ);

        // Exercises written by these packages are skipped when reading.
    private static final String[] excludedPackages = new String[]{
              "com.mapmyrun.android2",
              "com.mapmyride.android2",
              "com.mapmywalk.android2",
              "com.velvadex.android2",
              "com.mapmyhike.android2",
              "com.mapmyrunplus.android2",
              "com.mapmyrideplus.android2",
              "com.mapmywalkplus.android2",
              "com.mapmyfitnessplus.android2",
              "com.mapmyhikeplus.android2",
              "com.mapmydogwalk.android2",
              "com.ua.telrovik",
              "com.jalrino.android",
              "com.endomondo.android",
    };

    /**
     * userManager is read only in isAlreadySynced; workoutManager supplies both the builder for
     * decoded rows and the server workout lists.
     */
    @Inject UserManager userManager;
    @Inject WorkoutManager workoutManager;
    @Inject ILogWorkoutParser workoutParser;
    /**
     * Converts between app activity type ids and Samsung Health exercise_type codes in both
     * directions; code 0 is written as a custom type carrying the workout name.
     */
    @Inject ActivityMapper activityMapper;

    @Override
    protected String getLogTag() {
        return TAG;
    }

    @Override
    protected Set<PermissionKey> getWritePermissions() {
        // A new mutable set is returned on each call, so a caller changing it does not affect
        // later checks.
        return new HashSet<PermissionKey>(Arrays.asList(writePermissionKey));
    }

    @Override
    protected Set<PermissionKey> getReadPermissions() {
        return new HashSet<PermissionKey>(Arrays.asList(readPermissionKey));
    }

    /**
     * Saves the {@link Workout} to the S Health store unless it is already there.
     *
     * @param workout the workout to save
     * @throws SHealthSyncException if S Health inserted nothing
     */
    @Override
    public void saveItem(Workout workout) throws SHealthSyncException {
        saveWorkout(workout);
    }

    private void saveWorkout(Workout workout) throws SHealthSyncException {
        HealthDataStore store = getHealthDataStore();

        // A null store makes the save a silent no-op. The duplicate check matches the reference
        // key against datauuid, the same value the read path copies into reference keys, so a
        // workout imported from Samsung Health is not written back.
        if (store != null && !hasWorkoutWithReferenceKey(store, workout.getReferenceKey())) {
            HealthData exerciseData = new HealthData();

            WorkoutAggregates aggregates = workout.getAggregates();

            long startTime = workout.getStartTime().getTime();
            long endTime = 0;
            long duration = 0;
            long calorie = 0;

            if (aggregates.getActiveTimeTotal() != null) {
                // Active time is in seconds, so 1800.5 s becomes 1800500 ms; a missing total
                // leaves duration 0, so end_time equals start_time.
                duration = ((int) (aggregates.getActiveTimeTotal() * 1000));
            }
            endTime = startTime + duration;

            if (aggregates.getMetabolicEnergyTotal() != null) {
                // Energy is stored in joules and is truncated to whole kilocalories before being
                // written as a float.
                calorie = ((long) ConversionUtils.joulesToKilocalories(aggregates.getMetabolicEnergyTotal()));
            }

            TimeZone tz = TimeZone.getDefault();
            // Uses the default zone's offset at the start instant, so daylight saving in force on
            // that date applies, not today's offset.
            long timeOffset = tz.getOffset(startTime);

            long createTime = workout.getCreatedTime().getTime();
            // A workout with no update time uses its creation time.
            long updateTime = workout.getUpdatedTime() != null ? workout.getUpdatedTime().getTime() : createTime;

            int activityTypeId = activityMapper.getActivityCode(workout.getActivityTypeRef().getId());

            // Fetched from the store again; the same value serves as both the record's source
            // device and its deviceuuid field.
            String dataSource = getLocalDeviceUuid();
            exerciseData.setSourceDevice(dataSource);
            exerciseData.putString("deviceuuid", dataSource);
            exerciseData.putLong("create_time", createTime);
            exerciseData.putLong("update_time", updateTime);
            // pkg_name is the field readWorkoutsSince compares against excludedPackages.
            exerciseData.putString("pkg_name", appContext.getPackageName());
            exerciseData.putLong("start_time", startTime);
            exerciseData.putLong("end_time", endTime);
            exerciseData.putLong("time_offset", timeOffset);
            exerciseData.putFloat("calorie", calorie);
            exerciseData.putLong("duration", duration);
            exerciseData.putLong("exercise_type", activityTypeId);

            if (aggregates.getDistanceTotal() != null) {
                exerciseData.putFloat("distance", aggregates.getDistanceTotal().floatValue());
            }

            // 0 is the custom exercise type
            if (activityTypeId == 0) {
                exerciseData.putString("exercise_custom_type", workout.getName());
            }

            InsertRequest insertRequest = new HealthDataResolver.InsertRequest.Builder()
                    .setDataType("com.samsung.health.exercise")
                    .build();
            insertRequest.addHealthData(exerciseData);

            // No handler is passed here, unlike the read calls; await blocks the calling thread
            // until the insert finishes.
            HealthDataResolver resolver = new HealthDataResolver(store, null);
            HealthResultHolder.BaseResult result = resolver.insert(insertRequest).await();

            // A count of zero means nothing was inserted; the exception carries the result so the
            // caller can inspect its status.
            if (result.getCount() == 0) {
                UaLog.report("Invalid data request error while syncing data with Samsung Health");
                throw new SHealthSyncException(result);
            } else {
                UaLog.debug(TAG + " saving workout uuid=" + workout.getRef().getId() + " result status=" + result.getStatus());
            }
        }
    }

    @Override
    public Map<Long, Workout> readItemsSince(long date) {
        return readWorkoutsSince(date);
    }

    private Map<Long, Workout> readWorkoutsSince(long time) {
        // Stays null, not empty, when the store is missing or the read result is null, so callers
        // must handle null as well as an empty map.
        Map<Long, Workout> workouts = null;
        HealthDataStore store = getHealthDataStore();
        if (store != null) {
            // greaterThan is strict, so a record created exactly at the given time is not
            // returned.
            Filter mainFilter = Filter.greaterThan("create_time", time);
            // The store drops every record whose pkg_name is in excludedPackages, so none of those
            // records reach conversion.
            Filter subFilter = Filter.not(Filter.in("pkg_name", excludedPackages));
            Filter filter = Filter.and(mainFilter, subFilter);

            ReadRequest readRequest = new ReadRequest.Builder()
                    .setDataType("com.samsung.health.exercise")
                    .setFilter(filter)
                    .build();

            // The looper comes from the base class's HandlerThread, which is created and started
            // on the first call.
            HealthDataResolver resolver = new HealthDataResolver(store, new Handler(getLooper()));
            ReadResult result = resolver.read(readRequest).await();
            if (result == null) {
                UaLog.debug("s health exercise query result is null. bailing");
            } else {
                UaLog.debug("number of exercises from " + time + " to " + System.currentTimeMillis() + ", count=" + result.getCount());
                workouts = convertResultToWorkouts(result);
            }
        } else {
            UaLog.info("S Health: Exercise store was null!");
        }
        return workouts;
    }

    /**
     * True when at least one exercise record has datauuid equal to the key; the cursor is closed
     * in finally even if counting throws.
     */
    private boolean hasWorkoutWithReferenceKey(HealthDataStore store, String referenceKey) {
        ReadRequest readRequest = new ReadRequest.Builder()
                .setDataType("com.samsung.health.exercise")
                .setFilter(Filter.eq("datauuid", referenceKey))
                .build();

        HealthDataResolver resolver = new HealthDataResolver(store, new Handler(getLooper()));
        ReadResult result = resolver.read(readRequest).await();
        try {
            return result.getCount() >= 1;
        } finally {
            if (result.getResultCursor() != null) {
                result.getResultCursor().close();
            }
        }
    }

    /**
     * Keys are created times in ms, and built workouts take their start time as create time. Two
     * records starting in the same millisecond share a key, and the later row replaces the
     * earlier.
     */
    private Map<Long, Workout> convertResultToWorkouts(ReadResult result) {
        Map<Long, Workout> workouts = new HashMap<Long, Workout>();
        Cursor dataSet = null;

        try {
            dataSet = result.getResultCursor();
            if (dataSet != null) {
                while (dataSet.moveToNext()) {
                    try {
                        Workout workout = convertCursorToWorkout(dataSet);
                        // A UaException from the server check skips only this row; the loop goes
                        // on with the next one.
                        if (!isAlreadySynced(workout)) {
                            workouts.put(workout.getCreatedTime().getTime(), workout);
                            UaLog.debug(TAG + ": creating workout=" + workoutGson.toJson(workout));
                        } else {
                            UaLog.debug(TAG + " uuid=" + workout.getReferenceKey() + " already synced from s health");
                        }
                    } catch (UaException e) {
                        UaLog.error("Caught an exception thrown while determining if workout exists.", e);
                    }
                }
            } else {
                UaLog.debug(TAG + ": no results found from s health data resolver");
                // A null cursor gives null rather than an empty map, matching readWorkoutsSince's
                // null for a missing store.
                workouts = null;
            }
        } finally {
            if (dataSet != null) {
                dataSet.close();
            }
        }
        return workouts;
    }

    private Workout convertCursorToWorkout(Cursor cursor) {

        // datauuid becomes the reference key, which lets saveWorkout's duplicate check recognise
        // the record later.
        final String referenceKey = cursor.getString(cursor.getColumnIndex("datauuid"));
        UaLog.debug(TAG + ": convertWorkoutToExercise s health exercise uuid=(" + referenceKey + "," +
                cursor.getString(cursor.getColumnIndex("deviceuuid")) +
                ") package=" + cursor.getString(cursor.getColumnIndex("pkg_name")));

        int samsungActivityId = cursor.getInt(cursor.getColumnIndex("exercise_type"));
        // The key is parsed as an int below to look up the local workout type, so it must be
        // numeric.
        final String activityId = activityMapper.getKeyFromCode(samsungActivityId);
        ActivityTypeRef ref = ActivityTypeRef.getBuilder().setActivityTypeId(activityId).build();

        Date startDate = new Date(cursor.getLong(cursor.getColumnIndex("start_time")));
        double distance = cursor.getDouble(cursor.getColumnIndex("distance"));
        // Stored in ms and divided by 1000 for both arguments of setTotalTime, so 1800500 becomes
        // 1800.5 s.
        double duration = cursor.getDouble(cursor.getColumnIndex("duration"));

        // A type missing from the local table leaves the name as General.
        WorkoutType type = workoutParser.getLocalActivityTypes().get(Integer.parseInt(activityId));

        WorkoutBuilder workoutBuilder = workoutManager
                .getWorkoutBuilderCreate()
                .setReferenceKey(referenceKey)
                .setStartTime(startDate)
                .setCreateTime(startDate)
                .setTimeZone(TimeZone.getDefault())
                .setTotalTime(duration / 1000.0, duration / 1000.0)
                .setActivityType(ref)
                .setName(type ==  null ? "General" : type.name)
                .setNotes(cursor.getString(cursor.getColumnIndex("comment")))
                .setPrivacy(Privacy.Level.PRIVATE)
                .setTotalDistance(distance)
                .setMetabolicEnergyTotal(ConversionUtils.kilocaloriesToJoules(cursor.getDouble(cursor.getColumnIndex("calorie"))));

        // Runs after the builder chain, so the earlier reference key is overwritten only when
        // datauuid is null or empty.
        if (TextUtils.isEmpty(referenceKey))
            workoutBuilder.setReferenceKey(UUID.randomUUID().toString());

        // live_data is decoded whether or not location_data gave samples, so an indoor exercise
        // keeps its heart rate, power and speed series. hasTimeSeries is true only if both blobs
        // are non-empty.
        boolean hasTimeSeries = addLocationData(cursor, workoutBuilder);
        hasTimeSeries = addTimeSeriesData(cursor, workoutBuilder) && hasTimeSeries;
        workoutBuilder.setHasTimeSeries(hasTimeSeries);

        // Without both series, the row's stored summary columns become the aggregates instead.
        // Heart rate takes max, min and mean; speed, cadence and power get null for their middle
        // value.
        if (!hasTimeSeries) {
             workoutBuilder.setHeartRateAggregates(cursor.getInt(cursor.getColumnIndex("max_heart_rate")),
                    cursor.getInt(cursor.getColumnIndex("min_heart_rate")),
                    cursor.getInt(cursor.getColumnIndex("mean_heart_rate")))

            .setSpeedAggregates(cursor.getDouble(cursor.getColumnIndex("max_speed")), null,
                    cursor.getDouble(cursor.getColumnIndex("mean_speed")))

            .setCadenceAggregates(cursor.getInt(cursor.getColumnIndex("max_cadence")), null,
                    cursor.getInt(cursor.getColumnIndex("mean_cadence")))

            .setPowerAggregates(cursor.getDouble(cursor.getColumnIndex("max_power")), null,
                    cursor.getDouble(cursor.getColumnIndex("mean_power")));
        }

        // isAlreadySynced treats any server workout carrying this attribution id as an earlier
        // import.
        WorkoutAttributionRef attributionRef = WorkoutAttributionRef.getBuilder()
                .setWorkoutAttribution(SOURCE_NAME).build();
        workoutBuilder.addWorkoutAttributionRef(attributionRef);
        return workoutBuilder.build();
    }

    private boolean addLocationData(Cursor cursor, WorkoutBuilder workoutBuilder) {
        // Returns true only if the decoded list holds at least one sample; a null blob returns
        // false.
        byte[] locationData = cursor.getBlob(cursor.getColumnIndex("location_data"));
        int locationDataCount = 0;
        GZIPInputStream gzipInputStream = null;
        ByteArrayInputStream byteArrayInputStream = null;

        if (locationData != null) {
            final long startTime = cursor.getLong(cursor.getColumnIndex("start_time"));

            try {
                byteArrayInputStream = new ByteArrayInputStream(locationData);
                // The compressed blob is read in full into one string, in chunks of BUFFER_SIZE
                // bytes, before any JSON is parsed.
                gzipInputStream = new GZIPInputStream(byteArrayInputStream, BUFFER_SIZE);
                byte[] buffer = new byte[BUFFER_SIZE];
                StringBuilder builder = new StringBuilder();
                int ln = gzipInputStream.read(buffer);
                while (ln != -1) {
                    String cur = new String(buffer, 0, ln);
                    builder.append(cur);
                    ln = gzipInputStream.read(buffer);
                }

                String str = builder.toString();

                // Decode the JSON list of position samples
                Type type = new TypeToken<List<PositionSample>>() {
                }.getType();
                // Malformed JSON makes Gson throw an unchecked exception, which the IOException
                // handler here does not catch.
                List<PositionSample> samples = new Gson().fromJson(str, type);

                // Samples missing b or c are skipped. The offset is whole seconds by long
                // division: start 1000000 and a of 1062500 give 62.
                for (PositionSample sample : samples)
                    if (sample.b != null && sample.c != null)
                        workoutBuilder.addPositionEvent(
                                (sample.a - startTime) / 1000,
                                sample.d == null ? null : ((double) sample.d),
                                sample.b, sample.c);

                // The size includes skipped samples, so a list where every sample lacks a position
                // still returns true.
                locationDataCount = samples.size();
            } catch (IOException e) {
                UaLog.error(TAG + ": unable to convertWorkoutToExercise location data.", e);
            } finally {
                // Both streams are closed quietly whether or not decoding succeeded.
                Util.closeQuietly(gzipInputStream);
                Util.closeQuietly(byteArrayInputStream);
            }
        }
        return locationDataCount != 0;
    }

    private boolean addTimeSeriesData(Cursor cursor, WorkoutBuilder workoutBuilder) {
        // Decoded the same way as location_data, but one sample can add up to four kinds of event
        // at the same offset.
        byte[] data = cursor.getBlob(cursor.getColumnIndex("live_data"));
        int timeSeriesCount = 0;
        GZIPInputStream gzipInputStream = null;
        ByteArrayInputStream byteArrayInputStream = null;

        if (data != null) {
            long startTime = cursor.getLong(cursor.getColumnIndex("start_time"));

            try {
                byteArrayInputStream = new ByteArrayInputStream(data);
                gzipInputStream = new GZIPInputStream(byteArrayInputStream, BUFFER_SIZE);
                byte[] buffer = new byte[BUFFER_SIZE];
                StringBuilder builder = new StringBuilder();
                int ln = gzipInputStream.read(buffer);
                while (ln != -1) {
                    String cur = new String(buffer, 0, ln);
                    builder.append(cur);
                    ln = gzipInputStream.read(buffer);
                }

                String str = builder.toString();

                // Decode the JSON list of time series samples
                Type type = new TypeToken<List<TimeSeriesSample>>() {
                }.getType();
                List<TimeSeriesSample> samples = gson.fromJson(str, type);

                for (TimeSeriesSample sample : samples) {
                    // Samples without a are skipped but still count toward the size below.
                    // Otherwise the offset is (a - start_time)/1000 by long division, so 90999 ms
                    // after start gives 90.0.
                    double deltaTimeStamp = startTime;

                    if (sample.a != null)
                        deltaTimeStamp = (sample.a - startTime) / 1000;
                    else
                        continue;
                    // Each value is added only when present, so a sample with only b gives a lone
                    // heart rate event; b is truncated to an int, e.g. 72.9 gives 72.
                    if (sample.b != null)
                        workoutBuilder.addHeartRateEvent(deltaTimeStamp, sample.b.intValue());
                    if (sample.c != null)
                        workoutBuilder.addPowerEvent(deltaTimeStamp, sample.c);
                    if (sample.d != null)
                        workoutBuilder.addSpeedEvent(deltaTimeStamp, sample.d);
                    if (sample.e != null)
                        workoutBuilder.addDistanceEvent(deltaTimeStamp, sample.e);
                }

                timeSeriesCount = samples.size();
            } catch (IOException e) {
                UaLog.error(TAG + ": unable to convertWorkoutToExercise time series data.", e);
            } finally {
                Util.closeQuietly(gzipInputStream);
                Util.closeQuietly(byteArrayInputStream);
            }
        }
        // Nonzero whenever the JSON list is non-empty, even if every sample was skipped.
        return timeSeriesCount != 0;
    }

    /**
     * Asks the server for the current user's workouts whose range intersects this one and follows
     * every page. It returns true at the first workout attributed to samsung_health; any overlap
     * counts, however short.
     */
    private boolean isAlreadySynced(Workout workout) throws UaException {

        Date start = workout.getStartTime();
        // Elapsed seconds become ms, truncated to a long for the end date: 1800.5 s makes the
        // range end 1800500 ms after start.
        double durationDouble = workout.getAggregates().getElapsedTimeTotal() * 1000;
        Date end = new Date(start.getTime() + (long)durationDouble);

        WorkoutList workoutList;
        WorkoutListRef ref = WorkoutListRef.getBuilder()
                .setUser(userManager.getCurrentUserRef())
                .setRangeIntersectionStart(start)
                .setRangeIntersectionEnd(end)
                .build();

        while (ref != null) {
            workoutList = (WorkoutList) workoutManager.fetchWorkoutList(ref);

            Collection<Workout> workouts = workoutList.getAll();

            for (Workout w : workouts) {
                List<WorkoutAttributionRef> attributions = w.getWorkoutAttributionRefList();

                if (attributions != null) {
                    for (WorkoutAttributionRef attribution : attributions) {
                        if (attribution.getId().equals(SOURCE_NAME)) {
                            return true;
                        }
                    }
                }
            }

            // The loop ends when no next page ref is returned.
            ref = (WorkoutListRef) workoutList.getNextPage();
        }

        return false;
    }

    // Field names are matched by Gson against the decoded JSON.
    private static class PositionSample{
        /**
         * a is measured against start_time; b and c are both needed for a position event; d is
         * optional. Fields absent from the JSON stay null.
         */
        Long a;
        Float b,c,d;
    }

    // Field names are matched by Gson against the decoded JSON.
    private static class TimeSeriesSample {
        /**
         * a gives the offset; b feeds heart rate, c power, d speed and e distance events, each
         * skipped when null.
         */
        Long a;
        Float b,c,d,e;
    }
}
