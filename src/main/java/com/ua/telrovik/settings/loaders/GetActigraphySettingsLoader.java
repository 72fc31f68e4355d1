/*
 * Fetches actigraphy settings through the injected RemoteConnectionTypeManager and returns them
 * unwrapped as the loader's result. The manager is injected from the application object graph in
 * the constructor.
 */
package com.ua.telrovik.settings.loaders;

import android.content.Context;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.actigraphysettings.ActigraphySettings;
import com.ua.zenvenix.remoteconnection.RemoteConnectionTypeManager;

import javax.inject.Inject;

public class GetActigraphySettingsLoader extends BaseLoader {

    @Inject
    RemoteConnectionTypeManager mRemoteConnectionTypeManager;

    public GetActigraphySettingsLoader(Context context) {
        super(context);
        BaseApplication.getInstance().getObjectGraph().inject(this);
    }

    @Override protected Object loadData() {
        return fetchActigraphySettings();
    }

    protected ActigraphySettings fetchActigraphySettings() {
        // The value starts as null, so a failed fetch, which is only logged, returns null.
        ActigraphySettings actigraphySettings = null;
        try {
            actigraphySettings = mRemoteConnectionTypeManager.fetchRemoteConnectionPriorities();
        } catch (Exception e) {
            UaLog.error("Actigraphy settings fetch() failed: ", e);
        }
        return actigraphySettings;
    }
}
