/*
 * Deletes one remote connection per intent and announces the deletion on the event bus.
 */
package com.ua.telrovik.settings.services;

import android.content.Intent;

import com.ua.telrovik.config.BaseIntentService;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.settings.events.ConnectionDeletedEvent;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.remoteconnection.RemoteConnection;

import javax.inject.Inject;

public class DeleteConnectionService extends BaseIntentService {


    @Inject Ua mUaSdk;
    @Inject protected EventBus mEventBus;

    public DeleteConnectionService() {
        super("DeleteConnectionService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The connection comes from the Connection extra. The event with its lowercased type is
        // posted to the main thread only after the delete returns. Any exception, including one
        // from a missing extra, is logged and no event is posted.
        RemoteConnection connection = (RemoteConnection) intent.getParcelableExtra("Connection");

        try {
            mUaSdk.getRemoteConnectionManager().deleteRemoteConnection(connection.getRef());
            mEventBus.postToMainThread(new ConnectionDeletedEvent(connection.getType().toLowerCase()));
        } catch (Exception e) {
            UaLog.error("Error deleting connection", e);
        }
    }
}
