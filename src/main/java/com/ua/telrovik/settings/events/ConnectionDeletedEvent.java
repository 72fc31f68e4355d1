package com.ua.telrovik.settings.events;

/**
 * Posted when a remote connection has been deleted, with the key of its connection.
 */
public class ConnectionDeletedEvent {

    private final String key;

    public ConnectionDeletedEvent(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
