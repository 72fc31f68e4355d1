/*
 * Stores activity samples (steps, distance and calories per epoch), sleeps, resting heart rates
 * and sync timestamps as JSON in the app's default SharedPreferences, and rebuilds activity time
 * series from them. cacheSeries splits incoming epochs into two maps. The unsent map is drained by
 * removeSent. The today map is trimmed by purgeStaleToday. Both maps are keyed by epoch, so a
 * repeated epoch overwrites its sample. Sleeps and heart rates are JSON lists that are read and
 * rewritten whole on every change, and daily totals are computed lazily from the today map and
 * reset to -1 whenever that map is written.
 */
package com.ua.telrovik.petra.cache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.qualifier.ForApplication;
import com.ua.telrovik.petra.model.RestingHeartRateData;
import com.ua.telrovik.petra.util.PetraClock;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.activitytimeseries.ActivityTimeSeries;
import com.ua.zenvenix.activitytimeseries.ActivityTimeSeriesBuilder;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.net.json.GsonFactory;
import com.ua.zenvenix.sleep.Sleep;
import com.ua.zenvenix.sleep.SleepPostImpl;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.inject.Inject;

public class PetraOfflineCache {

    /**
     * Keys under which each cache entry is saved; changing a value leaves data already stored
     * under the old key unreachable.
     */
    public static final String unsentDataKey = "actigraphyDataUnsent";
    public static final String todayDataKey = "actigraphyDataToday";
    public static final String recordIdentifierKey = "petraRecordIdentifier";
    public static final String lastSyncTimeKey = "petraActigraphyLastSyncTime";
    public static final String last247RequestTimeKey = "petraActigraphyLast247DataRequestTime";
    public static final String sleepCacheKey = "petraSleepCache";
    public static final String restingHeartRateCacheKey = "petraRestingHeartRateCache";
    public static final String lastDataReceivedTimeKey = "petraLastDataReceivedTime";

    @ForApplication
    @Inject
    Context context;

    @Inject
    Ua ua;

    /**
     * Sleeps and heart rates use factory-built Gson instances, while the epoch maps use a plain
     * Gson.
     */
    private static final Gson sleepGson = GsonFactory.newSleepPostInstance();
    private static final Gson restingHeartRateGson = GsonFactory.newInstance();
    private static final Gson mapGson = new Gson();
    /**
     * prefs is static and reassigned by every constructor call; the Type fields are built once on
     * first use and shared by all instances.
     */
    private static SharedPreferences prefs;
    private static Type activityMapType;
    private static Type sleepListType;
    private static Type restingHeartRateListType;

    /**
     * Cached sums over today's samples; -1 marks them stale so the getters recompute on the next
     * read.
     */
    private double distanceTotal = -1;
    private int calorieTotal = -1;
    private int stepTotal = -1;
    private int sampleCount = -1;

    public PetraOfflineCache() {
        // Injection must run first because it fills context, which the preferences lookup needs.
        BaseApplication.inject(this);
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Epochs before minTimestamp are logged and dropped; the rest go into the unsent map, and
     * those at or after the start of today also go into the today map. With minTimestamp 1000 and
     * start of today 5000, epochs 900, 3000 and 6000 give unsent {3000, 6000} and today {6000}.
     * Both maps and the series' recorder identifier are written in one commit.
     */
    @SuppressLint("CommitPrefEdits")
    public void cacheSeries(ActivityTimeSeries rawData, long minTimestamp) {
        SharedPreferences.Editor prefsEditor = prefs.edit();

        // Both maps are loaded from prefs on every call, so new samples merge with earlier ones
        // and replace any with the same epoch.
        HashMap<Long,ActigraphySample> todayData = loadSamples(todayDataKey);
        HashMap<Long,ActigraphySample> unsentData = loadSamples(unsentDataKey);

        for (int i = 0; i < rawData.getStepsSize(); i++) {
            long epoch = rawData.getStepEpoch(i);

            if (epoch < minTimestamp) {
                UaLog.info("Epoch + "+epoch+" outside of startTime "+minTimestamp);
            } else {
                ActigraphySample sample = new ActigraphySample(rawData.getStepValue(i),rawData.getDistanceValue(i),rawData.getCalorieValue(i));
                unsentData.put(rawData.getStepEpoch(i),sample);

                if (epoch >= PetraClock.getStartOfToday()) {
                    // put in the Today cache
                    todayData.put(rawData.getStepEpoch(i),sample);
                }
            }
        }
        // The today map changed, so the cached totals no longer match it.
        invalidateTotals();
        prefsEditor.putString(todayDataKey,mapGson.toJson(todayData));
        prefsEditor.putString(unsentDataKey,mapGson.toJson(unsentData));
        prefsEditor.putString(recordIdentifierKey, rawData.getRecorderIdentifier()).commit();
    }

    /**
     * The resting heart rate cache, record identifier, last247 request time and last data received
     * time are left in place.
     */
    public void clearAll() {
        clearToday();
        clearUnsent();

        clearLastSyncTime();
        clearSleepCache();
    }

    /**
     * Returns the stored epoch map, or an empty map when the key is absent or parsing throws
     * NumberFormatException; other Gson parse exceptions are not caught here and reach the caller.
     */
    private HashMap<Long,ActigraphySample> loadSamples(String key) {
        HashMap<Long,ActigraphySample> data;

        String dataString = prefs.getString(key, null);
        if(dataString != null) {
            try {
                data = mapGson.fromJson(dataString,getActivityMapType());
            } catch (NumberFormatException e) {
                UaLog.report("Error parsing cached Petra timeseries data",e);
                data = new HashMap<>();
            }
        } else {
            data = new HashMap<>();
        }

        return data;
    }

    private String getRecordIdentifier() {
        // Empty string when cacheSeries has never stored an identifier.
        return prefs.getString(recordIdentifierKey, "");
    }

    /**
     * Adds steps, calories and distance for each epoch, then stamps a fixed recorder type key and
     * the stored record identifier before building. An empty map yields null rather than a series
     * with no steps, so callers of getUnsentSeries and getTodaySeries must check for null.
     */
    private ActivityTimeSeries buildSeries(HashMap<Long,ActigraphySample> data) {
        ActivityTimeSeriesBuilder builder = ua.getActivityTimeSeriesManager().getActivityTimeSeriesBuilder();
        for (Map.Entry<Long,ActigraphySample> dataPoint : data.entrySet()) {
            long epoch = dataPoint.getKey();
            ActigraphySample sample = dataPoint.getValue();

            builder.addSteps(epoch,sample.getSteps());
            builder.addCalories(epoch, sample.getCalories());
            builder.addDistance(epoch, sample.getDistance());
        }

        //TODO: make these have constants
        builder.setRecorderTypeKey("underarmour_band-v1");
        builder.setRecorderIdentifier(getRecordIdentifier());

        ActivityTimeSeries rval = builder.build();

        if (rval.getStepsSize() <= 0) {
            rval = null;
        }

        return rval;
    }

    public ActivityTimeSeries getUnsentSeries() {
        return buildSeries(loadSamples(unsentDataKey));
    }

    public ActivityTimeSeries getTodaySeries() {
        return buildSeries(loadSamples(todayDataKey));
    }

    @SuppressLint("CommitPrefEdits")
    private void clearUnsent() {
        UaLog.debug("Unsent data cleared");
        prefs.edit().remove(unsentDataKey).commit();
    }

    /**
     * Removes from the unsent map each epoch present in rawData; epochs not in the map are
     * ignored. Samples cached after rawData was built survive, because only matching epochs are
     * removed. The today map is not touched, so the totals stay valid.
     */
    @SuppressLint("CommitPrefEdits")
    public void removeSent(ActivityTimeSeries rawData) {
        HashMap<Long,ActigraphySample> unsentData = loadSamples(unsentDataKey);
        for (int i = 0; i < rawData.getStepsSize(); i++) {
            unsentData.remove(rawData.getStepEpoch(i));
        }
        prefs.edit().putString(unsentDataKey, mapGson.toJson(unsentData)).commit();
    }

    /**
     * Drops today-map entries whose epoch is below the current start of today, so after midnight
     * the previous day's samples go. The iterator's remove avoids ConcurrentModificationException
     * during the loop.
     */
    @SuppressLint("CommitPrefEdits")
    public void purgeStaleToday() {
        HashMap<Long,ActigraphySample> todayData = loadSamples(todayDataKey);
        long timestamp = PetraClock.getStartOfToday();

        Iterator<Map.Entry<Long,ActigraphySample>> todayIter = todayData.entrySet().iterator();
        while (todayIter.hasNext()) {
            Map.Entry<Long,ActigraphySample> entry = todayIter.next();
            if (entry.getKey() < timestamp) {
                todayIter.remove();
                UaLog.debug("Purged "+entry.getKey());
            }
        }
        invalidateTotals();
        prefs.edit().putString(todayDataKey,mapGson.toJson(todayData)).commit();
    }

    @SuppressLint("CommitPrefEdits")
    private void clearToday() {
        UaLog.debug("Today's data cleared");
        prefs.edit().remove(todayDataKey).commit();
    }

    @SuppressLint("CommitPrefEdits")
    private void clearSleepCache() {
        prefs.edit().remove(sleepCacheKey).commit();
    }

    @SuppressLint("CommitPrefEdits")
    public void setLastSyncTime(long ts) {
        prefs.edit().putLong(lastSyncTimeKey, ts).commit();
    }

    public long getLastSyncTime() {
        // 0 means no sync time is stored, which is also the case after clearAll.
        return prefs.getLong(lastSyncTimeKey,0);
    }

    @SuppressLint("CommitPrefEdits")
    private void clearLastSyncTime() {
        prefs.edit().remove(lastSyncTimeKey).commit();
    }

    @SuppressLint("CommitPrefEdits")
    public void setLast247RequestTime(long ts) {
        prefs.edit().putLong(last247RequestTimeKey, ts).commit();
    }

    public long getLast247RequestTime() {
        return prefs.getLong(last247RequestTimeKey,0);
    }

    /**
     * A null sleep is ignored by appendToCache. Duplicates are not checked, so adding the same
     * sleep twice stores two entries.
     */
    public void addSleep(Sleep sleep) {
        appendToCache(sleep,getSleepListType(),sleepCacheKey,sleepGson);
    }

    /**
     * @return the sleeps as an ArrayList<Sleep>
     */
    public ArrayList<Sleep> getSleeps() {
        return readCache(getSleepListType(),sleepCacheKey,sleepGson);
    }

    /**
     * Matches by reference key rather than identity, so every cached sleep with the same key is
     * removed; the list is written back even when nothing matched.
     */
    @SuppressLint("CommitPrefEdits")
    public void removeSleep(Sleep sleep) {
        ArrayList<Sleep> sleeps = readCache(getSleepListType(), sleepCacheKey, sleepGson);
        Iterator<Sleep> sleepIter = sleeps.iterator();
        while (sleepIter.hasNext()) {
            if (sleepIter.next().getReferenceKey().equals(sleep.getReferenceKey())) {
                sleepIter.remove();
            }
        }
        prefs.edit().putString(sleepCacheKey, sleepGson.toJson(sleeps)).commit();
    }

    public void addRestingHeartRate(RestingHeartRateData restingHeartRate) {
        appendToCache(restingHeartRate,getRestingHeartRateListType(),restingHeartRateCacheKey,restingHeartRateGson);
    }

    /**
     * @return the resting heart rates as an ArrayList<RestingHeartRateData>
     */
    public ArrayList<RestingHeartRateData> getRestingHeartRates() {
        return readCache(getRestingHeartRateListType(),restingHeartRateCacheKey,restingHeartRateGson);
    }

    /**
     * Matching uses equals, so removal depends on how RestingHeartRateData defines equality; every
     * equal entry is removed.
     */
    @SuppressLint("CommitPrefEdits")
    public void removeRestingHeartRate(RestingHeartRateData restingHeartRate) {
        ArrayList<RestingHeartRateData> restingHeartRates = readCache(getRestingHeartRateListType(), restingHeartRateCacheKey, restingHeartRateGson);
        Iterator<RestingHeartRateData> restingHeartRateIter = restingHeartRates.iterator();
        while (restingHeartRateIter.hasNext()) {
            if (restingHeartRateIter.next().equals(restingHeartRate)) {
                restingHeartRateIter.remove();
            }
        }
        prefs.edit().putString(restingHeartRateCacheKey, restingHeartRateGson.toJson(restingHeartRates)).commit();
    }

    /**
     * Read-modify-write of the whole JSON list under key using the same Gson, so each non-null
     * call grows the stored list by one.
     */
    @SuppressLint("CommitPrefEdits")
    private void appendToCache(Object data, Type type, String key, Gson gson) {
        if (data != null) {
            SharedPreferences.Editor prefsEditor = prefs.edit();

            ArrayList<Object> cachedData = readCache(type,key,gson);
            cachedData.add(data);
            prefsEditor.putString(key,gson.toJson(cachedData)).commit();
        }
    }

    public long getLastDataReceivedTime() {
        // Looks up the default preferences again through the injected context instead of using the
        // static prefs field; returns 0 if never set.
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(lastDataReceivedTimeKey,0);
    }

    @SuppressLint("CommitPrefEdits")
    public void setLastDataReceivedTime(long ts) {
        prefs.edit().putLong(lastDataReceivedTimeKey,ts).commit();
    }

    /**
     * A missing key gives an empty list; otherwise Gson builds the list from cacheType, so the
     * element class comes from the TypeToken, not from T.
     */
    private <T> ArrayList<T> readCache(Type cacheType, final String cacheKey, Gson g) {
        String cacheJson = prefs.getString(cacheKey, null);
        if(cacheJson == null) {
            return new ArrayList<>();
        }
        return g.fromJson(cacheJson,cacheType);
    }

    private Type getSleepListType() {
        if (sleepListType == null) {
            // Sleeps deserialize as SleepPostImpl, so getSleeps returns concrete objects behind
            // the Sleep element type.
            sleepListType = new TypeToken<ArrayList<SleepPostImpl>>() {
            }.getType();
        }
        return sleepListType;
    }

    private Type getRestingHeartRateListType() {
        if (restingHeartRateListType == null) {
            restingHeartRateListType = new TypeToken<ArrayList<RestingHeartRateData>>() {
            }.getType();
        }
        return restingHeartRateListType;
    }

    private Type getActivityMapType() {
        if (activityMapType == null) {
            // Gson needs this full generic type to turn JSON object keys back into Long and values
            // into ActigraphySample.
            activityMapType = new TypeToken<Map<Long, PetraOfflineCache.ActigraphySample>>() {
            }.getType();
        }
        return activityMapType;
    }

    /**
     * Sums today's series as rebuilt by buildSeries. When it returns null, all four totals stay 0,
     * which still clears the -1 stale marker. One call fills all four totals, so reading any one
     * getter caches the others too.
     */
    private void recomputeTotals() {
        stepTotal = 0;
        calorieTotal = 0;
        sampleCount = 0;
        distanceTotal = 0;
        ActivityTimeSeries series = getTodaySeries();
        if (series != null) {
            for (int i = 0; i < series.getStepsSize(); i++) {
                stepTotal += series.getStepValue(i);
                distanceTotal += series.getDistanceValue(i);
                calorieTotal += series.getCalorieValue(i);
                sampleCount++;
            }
        }
    }

    private void invalidateTotals() {
        calorieTotal = -1;
        sampleCount = -1;
        stepTotal = -1;
        distanceTotal = -1;
    }

    /**
     * Recomputes only while the -1 marker is set, then returns the cached sum until the next
     * invalidateTotals call.
     */
    public int getStepTotal() {
        if(stepTotal == -1) {
            recomputeTotals();
        }
        return stepTotal;
    }

    public double getDistanceTotal() {
        if(distanceTotal == -1) {
            recomputeTotals();
        }
        return distanceTotal;
    }

    public int getCalorieTotal() {
        if(calorieTotal == -1) {
            recomputeTotals();
        }
        return calorieTotal;
    }

    public int getSampleCount() {
        if (sampleCount == -1) {
            recomputeTotals();
        }
        return sampleCount;
    }

    /**
     * Value type of both epoch maps; Gson writes and reads its three fields directly.
     */
    private class ActigraphySample {
        private int steps;
        private double distance;
        private double calories;

        private ActigraphySample(int steps, double distance, double calories) {
            this.steps = steps;
            this.distance = distance;
            this.calories = calories;
        }

        public int getSteps() {
            return steps;
        }

        public void setSteps(int steps) {
            this.steps = steps;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public double getCalories() {
            return calories;
        }

        public void setCalories(double calories) {
            this.calories = calories;
        }
    }
}
