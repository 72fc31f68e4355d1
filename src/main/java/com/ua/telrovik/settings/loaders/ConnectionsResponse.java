package com.ua.telrovik.settings.loaders;

import com.ua.zenvenix.remoteconnection.RemoteConnection;
import com.ua.zenvenix.remoteconnection.RemoteConnectionType;

import java.util.List;

/**
 * The services that can be connected and those that are; both null when they could not be
 * fetched.
 */
public class ConnectionsResponse {

    public final List<RemoteConnectionType> remoteConnectionTypes;
    public final List<RemoteConnection> remoteConnections;

    public ConnectionsResponse(List<RemoteConnectionType> remoteConnectionTypes, List<RemoteConnection> remoteConnections) {
        this.remoteConnectionTypes = remoteConnectionTypes;
        this.remoteConnections = remoteConnections;
    }
}
