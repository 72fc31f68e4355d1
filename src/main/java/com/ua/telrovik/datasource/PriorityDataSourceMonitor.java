/*
 * Picks the step watcher that matches the user's active activity data source priority and passes
 * its step totals to the rest of the app. refreshWatcher fetches the priority list asynchronously,
 * reads the device id of the first entry, and swaps in the matching watcher after stopping the old
 * one. The monitor passes itself as the watcher's listener, so onSteps receives every total and
 * posts it on the event bus. The single watcher field is the only state shared between refreshes.
 */
package com.ua.telrovik.datasource;

import android.content.Context;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.qualifier.ForApplication;
import com.ua.telrovik.data.actigraphycache.ActigraphyCacheManager;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.remote.SamsungGearMessageService;
import com.ua.telrovik.sensor.prefs.GoogleFitPrefs;
import com.ua.telrovik.sensor.managers.AndroidSensorManager;
import com.ua.telrovik.sensor.managers.SHealthConnectManager;
import com.ua.telrovik.util.DataSourceUtil;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Resource;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.actigraphy.datasourcepriority.DataSourcePriority;
import com.ua.zenvenix.actigraphy.datasourcepriority.DataSourcePriorityImpl;
import com.ua.zenvenix.actigraphy.datasourcepriority.DataSourcePriorityList;
import com.ua.zenvenix.actigraphy.datasourcepriority.DataSourcePriorityListRef;
import com.ua.zenvenix.internal.Ua;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The type Priority data source monitor.
 */
@Singleton
public class PriorityDataSourceMonitor implements DataSourceWatcher.StepListener2 {

    @ForApplication
    @Inject
    Context context;

    @Inject
    Ua uaSdk;

    @Inject
    SharedPreferencesUtils prefs;

    @Inject
    SHealthConnectManager sHealthConnectManager;

    @Inject
    AndroidSensorManager androidSensorManager;

    @Inject
    ActigraphyCacheManager actigraphyCacheManager;

    @Inject
    EventBus eventBus;

    /**
     * Holds at most one watcher at a time.
     */
    private DataSourceWatcher dataSourceWatcher;

    /**
     * Injecting from the application graph here gives instances made with plain new their fields
     * too.
     */
    public PriorityDataSourceMonitor() {
        BaseApplication.getInstance().getObjectGraph().inject(this);
    }

    /**
     * Refresh watcher.
     */
    public void refreshWatcher() {
        DataSourcePriorityListRef ref = DataSourcePriorityListRef.getBuilder()
                .setPriorityType(DataSourcePriority.Type.ACTIVITY)
                .setPriorityFilter(DataSourcePriorityList.Filter.ACTIVE)
                .build();
        // The result arrives in the callback, so the watcher may change after refreshWatcher has
        // returned.
        uaSdk.getDataSourcePriorityManager().fetchDataSourcePriorityList(ref, new FetchCallback() {
            @Override
            public void onFetched(Resource resource, UaException exception) {
                handleFetched((EntityList<DataSourcePriority>) resource, exception);
            }

            public void handleFetched(EntityList<DataSourcePriority> resource, UaException exception) {
                if (exception == null) {
                    String mostRecentDevice = null;

                    if (resource != null && resource.getSize() > 0) {
                        // Only the first entry is read; the other entries never affect the choice.
                        DataSourcePriority mostRecentDatasourcePriority = resource.get(0);
                        mostRecentDevice = ((DataSourcePriorityImpl) mostRecentDatasourcePriority).getLink("device").getId();

                        // Branches are tried in order, and each one fires only when the held
                        // watcher is not already of that type. For the current device, the
                        // GoogleFitWatcher, SHealthWatcher and AndroidSensorWatcher branches also
                        // need their feature to be enabled.
                        if (mostRecentDevice.equals("underarmour_band-v1") && !(dataSourceWatcher instanceof UaBandWatcher)) {
                            if (dataSourceWatcher != null) {
                                dataSourceWatcher.stop();
                            }
                            dataSourceWatcher = new UaBandWatcher(PriorityDataSourceMonitor.this);
                        } else if (mostRecentDevice.equals(DataSourceUtil.CURRENT_DEVICE_ID)
                                && GoogleFitPrefs.isEnabled(prefs)
                                && !(dataSourceWatcher instanceof GoogleFitWatcher)) {
                            if (dataSourceWatcher != null) {
                                dataSourceWatcher.stop();
                            }
                            dataSourceWatcher = new GoogleFitWatcher(PriorityDataSourceMonitor.this);
                        } else if (mostRecentDevice.equals(DataSourceUtil.CURRENT_DEVICE_ID)
                                && sHealthConnectManager.isSHealthEnabled()
                                && !(dataSourceWatcher instanceof SHealthWatcher)) {
                            if (dataSourceWatcher != null) {
                                dataSourceWatcher.stop();
                            }
                            dataSourceWatcher = new SHealthWatcher(PriorityDataSourceMonitor.this);
                        } else if (mostRecentDevice.equals(DataSourceUtil.CURRENT_DEVICE_ID)
                                && androidSensorManager.isRecordingEnabled()
                                && !(dataSourceWatcher instanceof AndroidSensorWatcher)) {
                            if (dataSourceWatcher != null) {
                                dataSourceWatcher.stop();
                            }
                            dataSourceWatcher = new AndroidSensorWatcher(PriorityDataSourceMonitor.this);
                        }

                        // The held watcher is started whether it is new or unchanged. If no branch
                        // matched, the previous watcher, if any, is started again.
                        if (dataSourceWatcher != null) {
                            UaLog.info("Starting priority data source watcher:" +
                                    dataSourceWatcher.getClass().getSimpleName());
                            dataSourceWatcher.start();
                        }
                    } else {
                        // An empty result stops the current watcher without clearing the field, so
                        // a later refresh starts that same instance again unless a branch replaces
                        // it.
                        if (dataSourceWatcher != null) {
                            dataSourceWatcher.stop();
                        }
                        UaLog.info("Date source priority list was empty");
                    }
                } else {
                    // A failed fetch only logs and leaves the current watcher as it is.
                    UaLog.error("Failed to fetch data source priority list", exception);
                }
            }
        });
    }

    /**
     * The active watcher calls this with a step total. SamsungGearMessageService is notified that
     * the sync finished before the total is posted as a DataSourceStepsUpdatedEvent.
     */
    @Override
    public void onSteps(int totalSteps) {
        SamsungGearMessageService.notifySyncFinished(context);
        eventBus.post(new DataSourceStepsUpdatedEvent(totalSteps));
    }

}
