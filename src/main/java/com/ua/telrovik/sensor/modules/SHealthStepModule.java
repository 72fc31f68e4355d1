/*
 * Reads step counts from Samsung Health's daily step trend data and turns them into StepData keyed
 * by UTC timestamp; nothing is written back. readItemsSince queries trend rows from the start of
 * the last sync day. parseStepTrends turns each cursor row into a DailyStepTrend whose bins hold
 * 10-minute totals, and a loop then picks the bins newer than the last sync. A bin still open at
 * read time is stored as a leftover in sHealthSyncManager, and the next read subtracts that
 * leftover from the same bin so steps are not counted twice. Only read permission is requested.
 */
package com.ua.telrovik.sensor.modules;

import static com.samsung.android.sdk.healthdata.HealthDataResolver.Filter.and;
import static com.samsung.android.sdk.healthdata.HealthDataResolver.Filter.eq;
import static com.samsung.android.sdk.healthdata.HealthDataResolver.Filter.greaterThanEquals;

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
import com.ua.telrovik.sensor.model.DailyStepTrend;
import com.ua.telrovik.sensor.model.StepBin;
import com.ua.telrovik.sensor.model.StepData;
import com.ua.telrovik.util.DateTimeUtils;
import com.ua.zenvenix.UaLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SHealthStepModule extends BaseSHealthModule<StepData> {

    public static final PermissionKey stepTrendReadKey = new PermissionKey(
            "com.samsung.shealth.step_daily_trend", PermissionType.READ);

    /**
     * The number of milliseconds in a binning bin (10 minutes).
     */
    private static final int binDurationMillis = 10 * 60 * 1000;

    /**
     * Returns null, not an empty set.
     */
    @Override
    protected Set<PermissionKey> getWritePermissions() {
        // We do not write to S Health step data.
        return null;
    }

    @Override
    protected Set<PermissionKey> getReadPermissions() {
        return new HashSet<>(Arrays.asList(stepTrendReadKey));
    }

    @Inject
    public SHealthStepModule() {
        BaseApplication.inject(this);
    }

    @Override
    protected String getLogTag() {
        return "SHealthStepModule";
    }

    @Override
    public void saveItem(StepData item) throws SHealthSyncException {
        // We do not write to S Health step data.
    }

    /**
     * Local times are UTC millis plus the default zone's offset at since, and that single offset
     * converts in both directions. Returns an immutable empty map when no data store is available.
     */
    @Override
    public Map<Long, StepData> readItemsSince(long since) {
        HealthDataStore dataStore = getHealthDataStore();

        // S Health timestamps are compared in local time, shifted by the default timezone offset.
        long defaultTimeZoneOffset = TimeZone.getDefault().getOffset(since);
        long sinceLocal = since + defaultTimeZoneOffset;

        // Query lower bound, shifted by the same offset; bins earlier than sinceLocal are filtered
        // out in the loop below.
        long startDateLocalRelativeToUTC = DateTimeUtils.startOfDayInMillis(since) + defaultTimeZoneOffset;

        long now = new Date().getTime();
        long nowLocal = now + defaultTimeZoneOffset;

        // Trend rows whose day_time is past this bound are skipped in the loop.
        long todayStartMillis = DateTimeUtils.startOfDayInMillis(now) + defaultTimeZoneOffset;

        // We may have a prior sync's data that we have not yet posted to the server.
        StepBin leftovers = sHealthSyncManager.getLeftoverStepBin();

        UaLog.info("Start read steps from S Health. Query from last sync time:" + startDateLocalRelativeToUTC);

        Map<Long, StepData> steps;
        if (dataStore != null) {
            // TreeMap keeps the keys sorted by time; a key written twice keeps the later StepData.
            steps = new TreeMap<>();
            // Query step trend data from the start of the last sync day onwards.
            Filter startTimeBoundFilter = and(
                    eq("source_type", -2),
                    greaterThanEquals("day_time", startDateLocalRelativeToUTC));

            // Rows arrive newest day first, but the TreeMap still orders the result by ascending
            // timestamp.
            ReadRequest request = new ReadRequest.Builder().setDataType("com.samsung.shealth.step_daily_trend")
                    .setSort("day_time", HealthDataResolver.SortOrder.DESC)
                    .setFilter(startTimeBoundFilter)
                    .build();
            HealthDataResolver resolver = new HealthDataResolver(dataStore, null);
            ReadResult result = resolver.read(request).await();
            UaLog.info("Retrieved %d results from S Health step trend query.", result.getCount());

            List<DailyStepTrend> dailyTrends = parseStepTrends(result);
            for (DailyStepTrend dailyTrend : dailyTrends) {
                if (dailyTrend.getDayTime() > todayStartMillis) {
                    continue;
                }

                for (StepBin bin : dailyTrend.getBins()) {
                    // A bin is taken when it starts after sinceLocal or is the leftover bin from
                    // the last read, has started by now, and has steps.
                    if ((bin.getStartTime() > sinceLocal || leftovers != null && bin.getStartTime() == leftovers.getStartTime())
                            && (bin.getStartTime() <= nowLocal)
                            && (bin.getCount() > 0)) {
                        int stepCount = bin.getCount();
                        float stepDistance = bin.getDistance();
                        float caloriesBurned = bin.getCalories();
                        long toStepBinTime;

                        // A bin whose 10 minutes ended before now is complete. For example, with
                        // offset 7,200,000, sinceLocal 8,200,000, and a leftover at 9,000,000
                        // holding 30 steps while the same bin now holds 50, the bin ends at
                        // 9,600,000. The key is (9,600,000 − 8,200,000) / 2 + 8,200,000 −
                        // 7,200,000 = 1,700,000, and 20 steps are stored.
                        if (bin.getStartTime() + binDurationMillis < nowLocal) {
                            if (leftovers != null && leftovers.getStartTime() == bin.getStartTime()) {
                                stepCount = stepCount - leftovers.getCount();
                                stepDistance = stepDistance - leftovers.getDistance();
                                caloriesBurned = caloriesBurned - leftovers.getCalories();
                                toStepBinTime = ((((bin.getStartTime() + binDurationMillis) - sinceLocal)
                                        / 2) + sinceLocal)
                                        - defaultTimeZoneOffset;
                                sHealthSyncManager.setLeftoverStepBin(null); // There were leftovers, clear!
                            } else {
                                // A complete bin with no leftover is keyed by its own start,
                                // converted back to UTC.
                                toStepBinTime = bin.getStartTime() - defaultTimeZoneOffset;
                            }
                        } else {
                            // The bin is still open. Its count so far, less any leftover already
                            // sent, is keyed at now, and the whole bin becomes the new leftover so
                            // the next read subtracts it.
                            if (leftovers != null && leftovers.getStartTime() == bin.getStartTime()) {
                                stepCount = stepCount - leftovers.getCount();
                                stepDistance = stepDistance - leftovers.getDistance();
                                caloriesBurned = caloriesBurned - leftovers.getCalories();
                            }
                            toStepBinTime = nowLocal - defaultTimeZoneOffset;
                            sHealthSyncManager.setLeftoverStepBin(bin);
                        }

                        // Zero or negative counts after subtraction are dropped, but a still-open
                        // bin is saved as the leftover either way.
                        if (stepCount > 0) {
                            StepData stepData = new StepData(stepCount, stepDistance, caloriesBurned);
                            steps.put(toStepBinTime, stepData);
                        }
                    }
                }
            }
            UaLog.info("Processed %d step bin results from S Health step trend query.", steps.size());
        } else {
            steps = Collections.emptyMap();
        }

        return steps;
    }

    /**
     * Returns an empty list for a null result or cursor. A missing column or a read error is
     * logged and ends the loop, keeping the rows read so far, and the cursor is closed in every
     * case.
     */
    private List<DailyStepTrend> parseStepTrends(ReadResult result) {
        List<DailyStepTrend> dayTrends = new ArrayList<>();

        if (result != null) {
            Cursor cursor = result.getResultCursor();
            if (cursor != null) {
                try {
                    int dayTimeIndex = cursor.getColumnIndexOrThrow("day_time");
                    int countIndex = cursor.getColumnIndexOrThrow("count");
                    int binningDataIndex = cursor.getColumnIndexOrThrow("binning_data");

                    while (cursor.moveToNext()) {
                        long dayTime = cursor.getLong(dayTimeIndex);
                        int count = cursor.getInt(countIndex);
                        byte[] binningData = cursor.getBlob(binningDataIndex);
                        DailyStepTrend entry = new DailyStepTrend(dayTime, count, binningData);
                        dayTrends.add(entry);
                    }
                } catch (Exception e) {
                    UaLog.error("SHealthStepModule: Error reading step data from S Health.", e);
                } finally {
                    cursor.close();
                }
            }
        }

        return dayTrends;
    }

}
