package com.ua.telrovik.settings.events;

import com.ua.telrovik.settings.models.Connection;
import com.ua.zenvenix.remoteconnection.RemoteConnection;
import com.ua.zenvenix.remoteconnection.RemoteConnectionType;

/**
 * Posted when a row of the apps and devices list is tapped: its connection, whether it is
 * connected, and for a web service its type and (when connected) its remote connection.
 */
public class ConnectionClickEvent {

    public final RemoteConnectionType remoteConnectionType;
    public final RemoteConnection remoteConnection;
    public final Connection connection;
    public final boolean connected;

    public ConnectionClickEvent(RemoteConnectionType remoteConnectionType, RemoteConnection remoteConnection,
                                Connection connection, boolean connected) {
        this.remoteConnectionType = remoteConnectionType;
        this.remoteConnection = remoteConnection;
        this.connection = connection;
        this.connected = connected;
    }
}
