package com.ua.zenvenix.remoteconnection;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.UaException;

/**
 * Lists and removes the current user's connections to other services.
 */
public interface RemoteConnectionManager {

    EntityList<RemoteConnection> fetchRemoteConnectionList() throws UaException;

    void deleteRemoteConnection(EntityRef<RemoteConnection> ref) throws UaException;
}
