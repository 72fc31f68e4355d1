package com.ua.zenvenix.remoteconnection;

import com.ua.zenvenix.Entity;
import com.ua.zenvenix.EntityRef;

import java.util.Date;

/**
 * The current user's connection to another service (its type's name), and when it last synced.
 */
public interface RemoteConnection extends Entity<EntityRef<RemoteConnection>> {

    String getType();

    Date getLastSyncTime();
}
