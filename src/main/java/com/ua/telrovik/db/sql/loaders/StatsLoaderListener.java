package com.ua.telrovik.db.sql.loaders;

import com.ua.telrovik.db.sql.models.BaseBasketballStatEntry;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;

import java.util.ArrayList;

/**
 * Hears the basketball stats that were read from the stats database, or why they could not be.
 */
public interface StatsLoaderListener {

    void onStatsLoaded(ArrayList<BaseBasketballStatEntry> stats);

    void onStatsLoadFailed(Exception e, BaseLoaderCallbacks callbacks);
}
