package com.ua.telrovik.logworkout.loaders;

import com.ua.telrovik.loaders.BaseLoaderCallbacks;
import com.ua.telrovik.logworkout.loaders.result.LogWeightResult;

/**
 * Told when a weight has been logged, or could not be.
 */
public interface LogWeightLoaderFactory {

    void notifyResult(LogWeightResult result);

    void onError(Exception exception, BaseLoaderCallbacks loaderCallbacks);
}
