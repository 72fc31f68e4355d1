package com.ua.zenvenix.internal.remoteconnection;

import com.ua.zenvenix.remoteconnection.RemoteConnection;

/**
 * A connection to another service that the app made itself, holding that service's tokens for
 * the current user.
 */
public interface RemoteConnectionInternal extends RemoteConnection {

    String getRemoteId();

    String getAccessToken();

    String getRefreshToken();
}
