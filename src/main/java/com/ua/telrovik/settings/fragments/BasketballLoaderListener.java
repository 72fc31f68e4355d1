package com.ua.telrovik.settings.fragments;

import com.ua.telrovik.db.sql.loaders.StatsLoaderListener;
import com.ua.telrovik.db.sql.models.BaseBasketballStatEntry;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;
import com.ua.zenvenix.UaLog;

import java.util.ArrayList;

/**
 * The developer options' "print workout db": writes each basketball stat entry of the stats
 * database to the log.
 */
class BasketballLoaderListener implements StatsLoaderListener {

    BasketballLoaderListener(DevOptionFragment fragment) {
    }

    @Override
    public void onStatsLoaded(ArrayList<BaseBasketballStatEntry> stats) {
        UaLog.debug("Basketball stats database: " + stats.size() + " entries");
        for (BaseBasketballStatEntry entry : stats) {
            UaLog.debug(entry.getType() + " " + entry);
        }
    }

    @Override
    public void onStatsLoadFailed(Exception e, BaseLoaderCallbacks callbacks) {
        UaLog.error("Reading the basketball stats database failed", e);
    }
}
