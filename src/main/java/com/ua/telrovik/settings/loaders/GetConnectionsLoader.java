/*
 * Loads two lists through the injected mUaSdk, the remote connection types and the remote
 * connections, and pairs them in one ConnectionsResponse returned as the loader result.
 */
package com.ua.telrovik.settings.loaders;

import android.content.Context;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.remoteconnection.RemoteConnection;
import com.ua.zenvenix.remoteconnection.RemoteConnectionType;

import java.util.List;

import javax.inject.Inject;

public class GetConnectionsLoader extends BaseLoader {

    @Inject
    Ua mUaSdk;

    public GetConnectionsLoader(Context context) {
        super(context);
        BaseApplication.getInstance().getObjectGraph().inject(this);
    }

    @Override protected Object loadData() {
        return fetchConnections();
    }

    protected ConnectionsResponse fetchConnections() {
        ConnectionsResponse connections;
        try {
            // Load connection types list ( ie: available accounts )
            List<RemoteConnectionType> remoteConnectionsTypes =
                    mUaSdk.getRemoteConnectionTypeManager().fetchRemoteConnectionTypeList().getAll();

            // Load connection list ( ie: what is actually connected )
            List<RemoteConnection> remoteConnections = mUaSdk.getRemoteConnectionManager()
                    .fetchRemoteConnectionList().getAll();

            // This line is reached only if both fetches succeed; if the second one fails, the
            // first list is discarded.
            connections = new ConnectionsResponse(remoteConnectionsTypes, remoteConnections);

        } catch (Exception e) {
            // On any failure the response still exists but holds null for both lists, so callers
            // must check the lists, not the response, for null.
            connections = new ConnectionsResponse(null, null);
            UaLog.error("ConnectionsResponse fetch(): ", e);
        }
        return connections;
    }
}
