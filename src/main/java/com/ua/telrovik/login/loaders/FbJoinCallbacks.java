package com.ua.telrovik.login.loaders;

import com.ua.telrovik.loaders.BaseLoaderCallbacks;

/**
 * What FbJoinLoaderCallbacks reports.
 */
public interface FbJoinCallbacks {
    void onFbJoinResult(FbJoinResult result);

    void onFbJoinError(Exception exception, BaseLoaderCallbacks callbacks);
}
