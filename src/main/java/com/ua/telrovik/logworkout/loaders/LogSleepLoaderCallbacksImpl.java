package com.ua.telrovik.logworkout.loaders;

import com.ua.telrovik.loaders.BaseLoaderCallbacks;
import com.ua.telrovik.logworkout.loaders.result.LogSleepResult;

/**
 * Told when a sleep has been logged, or could not be.
 */
public interface LogSleepLoaderCallbacksImpl {

    void notifyResult(LogSleepResult result);

    void onError(Exception exception, BaseLoaderCallbacks loaderCallbacks);
}
