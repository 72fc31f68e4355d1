package com.ua.zenvenix.internal.remoteconnection;

import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Reference;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.UaException;

/**
 * Creates, lists and removes the connections that the app makes itself.
 */
public interface RemoteConnectionInternalManager {

    Request createRemoteConnectionInternal(RemoteConnectionInternal connection, CreateCallback<RemoteConnectionInternal> callback);

    void deleteRemoteConnectionInternal(Reference ref) throws UaException;

    EntityList<RemoteConnectionInternal> fetchRemoteConnectionInternalList(EntityListRef<RemoteConnectionInternal> ref) throws UaException;

    Request fetchRemoteConnectionInternalList(EntityListRef<RemoteConnectionInternal> ref,
                                              FetchCallback<EntityList<RemoteConnectionInternal>> callback);
}
