/*
 * Builds chart data from the newest record in an actigraphy list, then takes totals from an
 * offline cache whose field BaseApplication.inject fills before anything reads it.
 */
package com.ua.telrovik.graph.Actigraphy.models;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.graph.Actigraphy.util.TimeFormatter;
import com.ua.telrovik.petra.cache.PetraOfflineCache;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.actigraphy.Actigraphy;

import javax.inject.Inject;

public class PetraActigraphyData extends BaseActigraphyData {

    @Inject
    PetraOfflineCache mCache;

    /**
     * Builds from the cache alone, with the goal read from preferences.
     */
    public PetraActigraphyData(SharedPreferencesUtils sharedPreferencesUtils) {
        this(sharedPreferencesUtils, null);
    }

    public PetraActigraphyData(SharedPreferencesUtils sharedPreferencesUtils,
                               EntityList<Actigraphy> actigraphyEntityList) {
        super(sharedPreferencesUtils, true);
        BaseApplication.inject(this);

        // Uses only the last entry, and only for a non-empty list that passes
        // TimeFormatter.isValid.
        if (actigraphyEntityList != null &&
                actigraphyEntityList.getSize() > 0 &&
                TimeFormatter.isValid(actigraphyEntityList.getAll())) {
            Actigraphy currentActigraphy = actigraphyEntityList.get(actigraphyEntityList.getSize() - 1);
            applySleep(currentActigraphy);
            applyWorkouts(currentActigraphy);
            applyActigraphy(currentActigraphy);
        }

        // Runs last, so the cache totals replace any totals applyActigraphy set.
        loadFromCache();
    }

    public void loadFromCache() {
        setMetrics(mCache.getStepTotal(),
                mCache.getCalorieTotal(),
                mCache.getDistanceTotal(),
                mCache.getSampleCount());
    }
}
