package com.ua.telrovik.datasource;

import android.content.Context;

import com.ua.telrovik.config.BaseApplication;

/**
 * Has the app's step monitor choose its data source again, after the user's connected apps and
 * devices may have changed.
 */
public class DataSourceUpdater {

    public static void update(Context context) {
        BaseApplication application = (BaseApplication) context.getApplicationContext();
        application.getObjectGraph().get(PriorityDataSourceMonitor.class).refreshWatcher();
    }
}
