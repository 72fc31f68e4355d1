package com.ua.telrovik.util;

public class OfflineUserUtils {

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
