package com.ua.zenvenix.internal.remoteconnection;

import com.ua.zenvenix.Entity;
import com.ua.zenvenix.EntityRef;

/**
 * A connection to another service that the app made itself, holding that service's tokens for
 * the current user.
 */
public interface RemoteConnectionInternal extends Entity<EntityRef<RemoteConnectionInternal>> {

    String getType();

    String getRemoteId();

    String getAccessToken();

    String getRefreshToken();
}
