package com.ua.telrovik.db.sql.loaders;

/**
 * The post screen's name for a StatsLoaderListener.
 */
public interface BasketballStatsLoaderCallbacksFactory extends StatsLoaderListener {
}
