package com.ua.telrovik.settings.loaders;

/**
 * Gets the loaded connection priorities (null when they could not be fetched), or the error.
 */
public interface PrioritiesLoaderListener {

    void onLoaded(ConnectionPriorities priorities);

    void onError(Exception e);
}
