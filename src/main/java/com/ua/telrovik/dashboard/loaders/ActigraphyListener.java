package com.ua.telrovik.dashboard.loaders;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.actigraphy.Actigraphy;

/**
 * Receives what a {@link GetActigraphyLoaderCallbacks} load gives: the days of activity, or the
 * error with the callbacks to retry through.
 */
public interface ActigraphyListener {

    void onActigraphyLoaded(EntityList<Actigraphy> actigraphy);

    void onError(Exception exception, GetActigraphyLoaderCallbacks callbacks);
}
