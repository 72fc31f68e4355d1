/*
 * Loads remote connection priorities. The constructor injects mUaSdk from the application object
 * graph, and loadData fetches actigraphy settings through its connection type manager and wraps
 * them in a ConnectionPriorities.
 */
package com.ua.telrovik.settings.loaders;

import android.content.Context;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.actigraphysettings.ActigraphySettings;
import com.ua.zenvenix.internal.Ua;

import javax.inject.Inject;

public class ConnectionPrioritiesLoader extends BaseLoader {

    @Inject
    Ua mUaSdk;

    public ConnectionPrioritiesLoader(Context context) {
        super(context);
        // Injection runs in the constructor, so mUaSdk is set before loadData uses it.
        BaseApplication.getInstance().getObjectGraph().inject(this);
    }

    @Override protected Object loadData() {
        return fetchConnectionPriorities();
    }

    protected ConnectionPriorities fetchConnectionPriorities() {
        ConnectionPriorities connectionPriorities;
        try {
            ActigraphySettings actigraphySettings = mUaSdk.getRemoteConnectionTypeManager().fetchRemoteConnectionPriorities();
            connectionPriorities = new ConnectionPriorities(actigraphySettings);
        } catch (Exception e) {
            // Any failure yields null instead of an exception, so whatever consumes the loader's
            // result must handle null.
            connectionPriorities = null;
            UaLog.error("ConnectionPrioritiesLoader fetch error", e);
        }
        return connectionPriorities;
    }
}
