package com.ua.telrovik.sensor.events;

/**
 * Posted when the connection to S Health has been made or has failed.
 */
public class SHealthConnectionEvent {

    private final boolean connected;

    public SHealthConnectionEvent(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isSuccessful() {
        return connected;
    }
}
