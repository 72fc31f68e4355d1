package com.ua.telrovik.graph.loaders;

import com.ua.zenvenix.aggregate.Aggregate;

import java.util.List;

/**
 * Receives what an {@link AggregatesLoaderCallbacks} load gives: the aggregates, or the error with
 * the callbacks to retry through.
 */
public interface AggregateLoaderCallbacks {

    void onAggregatesLoaded(List<Aggregate> aggregates);

    void onAggregatesLoadError(Exception exception, AggregatesLoaderCallbacks callbacks);
}
