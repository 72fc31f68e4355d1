package com.ua.telrovik.util;

import javax.inject.Inject;
import javax.inject.Singleton;

/** One state for the app, shared by every class that injects it. */
@Singleton
public class OfflineUserUtils {

    @Inject
    public OfflineUserUtils() {
    }

    /**
     * Starts online; NetworkConnectivityMonitoringService sets it back to false once a network
     * connects.
     */
    private boolean isUserOffline = false;

    public boolean isUserOffline() {
        return isUserOffline;
    }

    public void setUserOffline (boolean isUserOffline) {
        this.isUserOffline = isUserOffline;
    }
}
