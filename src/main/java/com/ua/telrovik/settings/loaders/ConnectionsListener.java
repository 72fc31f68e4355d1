package com.ua.telrovik.settings.loaders;

/**
 * Gets the loaded connections, or the error.
 */
public interface ConnectionsListener {

    void onLoaded(ConnectionsResponse connections);

    void onError(Exception e, GetConnectionsLoaderCallbacks callbacks);
}
