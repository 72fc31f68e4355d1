package com.ua.zenvenix.remoteconnection;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.actigraphysettings.ActigraphySettings;

/**
 * Lists the services that a user can connect, and which of them counts first for activity and
 * for sleep.
 */
public interface RemoteConnectionTypeManager {

    EntityList<RemoteConnectionType> fetchRemoteConnectionTypeList() throws UaException;

    /**
     * @return the user's order of preference of the connected services
     */
    ActigraphySettings fetchRemoteConnectionPriorities() throws UaException;

    /**
     * Puts that service first for activity data.
     */
    ActigraphySettings updateActivityConnectionPriorities(EntityRef<RemoteConnectionType> typeRef) throws UaException;

    /**
     * Puts that service first for sleep data.
     */
    ActigraphySettings updateSleepConnectionPriorities(EntityRef<RemoteConnectionType> typeRef) throws UaException;
}
