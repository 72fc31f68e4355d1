package com.ua.telrovik.dashboard.loaders;

import com.ua.telrovik.dashboard.loaders.responses.NagDataResponse;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;

/**
 * Receives the data the nag card is chosen from, or the error with the callbacks to retry through.
 */
public interface NagDataListener {

    void onNagDataLoaded(NagDataResponse response);

    void onNagDataError(Exception exception, BaseLoaderCallbacks callbacks);

    /**
     * Called instead of a load when the nags are all seen: the shop nag is the one left.
     */
    void onNagDataEmpty();
}
