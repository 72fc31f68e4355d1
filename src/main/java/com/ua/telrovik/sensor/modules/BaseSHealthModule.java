package com.ua.telrovik.sensor.modules;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Looper;

import com.samsung.android.sdk.healthdata.HealthDataStore;
import com.samsung.android.sdk.healthdata.HealthDeviceManager;
import com.samsung.android.sdk.healthdata.HealthPermissionManager.PermissionKey;
import com.ua.telrovik.config.qualifier.ForApplication;
import com.ua.telrovik.sensor.exception.SHealthSyncException;
import com.ua.telrovik.sensor.managers.SHealthConnectManager;
import com.ua.telrovik.sensor.managers.SHealthSyncManager;
import com.ua.telrovik.util.DataSourceUtil;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.actigraphy.datasource.DataSource;

import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

/**
 * Base for modules that move one kind of item between the app and the Samsung Health store. Its
 * fields are filled by member injection, so nothing here works before the injector has run.
 */
public abstract class BaseSHealthModule<T> {

    @ForApplication
    @Inject Context appContext;

    @Inject SHealthConnectManager sHealthConnectManager;
    @Inject SHealthSyncManager sHealthSyncManager;

    /** @param date in UTC (millis) */
    public abstract Map<Long, T> readItemsSince(long date);

    public abstract void saveItem(T item) throws SHealthSyncException;

    /**
     * @return the {@link String} logging tag used by this class.
     */
    protected abstract String getLogTag();

    /**
     * @return a {@link Looper} corresponding to the handler for data operations.
     */
    protected Looper getLooper() {
        // HandlerThread.getLooper waits until the started thread has prepared its looper, so
        // callers get a usable Looper.
        final HandlerThread thread = getHandlerThread();
        return thread.getLooper();
    }

    private HandlerThread handlerThread;

    /**
     * The thread is created and started on first use, and every later call returns that same
     * thread.
     */
    private HandlerThread getHandlerThread() {
        if (handlerThread == null) {
            handlerThread = new HandlerThread(getLogTag());
            handlerThread.start();
        }
        return handlerThread;
    }

    /**
     * Gets all the {@link PermissionKey} required to write the data
     *
     * @return a {@link Set} of {@link PermissionKey} related to the data to write.
     */
    protected abstract Set<PermissionKey> getWritePermissions();

    /**
     * Gets all the {@link PermissionKey} required to read the data
     *
     * @return a {@link Set} {@link PermissionKey} related to the data to read.
     */
    protected abstract Set<PermissionKey> getReadPermissions();

    /**
     * Checks if the SHealth store has write permission related to this Module
     *
     * @return true if the store has write permission related to this Module
     */
    public boolean hasWritePermissions() {
        return sHealthConnectManager.hasPermissions(getWritePermissions());
    }

    /**
     * Checks if the SHealth store has read permission related to this Module
     *
     * @return true if the store has read permission related to this Module
     */
    public boolean hasReadPermissions() {
        return sHealthConnectManager.hasPermissions(getReadPermissions());
    }

    /**
     * Gets the local device UUID in order to know what device added data to Samsung Health
     *
     * @return the local device uuid or null if it could not be found
     */
    protected final String getLocalDeviceUuid() {

        // Stays null when there is no store connection, and then no device lookup is made.
        String deviceUuid = null;
        HealthDataStore dataStore = getHealthDataStore();

        if (dataStore != null) {
            deviceUuid = new HealthDeviceManager(dataStore).getLocalDevice().getUuid();
        }
        return deviceUuid;
    }

    /**
     * Get HealthDataStore connection
     */
    protected final HealthDataStore getHealthDataStore() {
        return sHealthConnectManager.getDataStore();
    }

    /**
     * @return a {@link DataSource} containing the device information of who is fetching the data.
     */
    protected DataSource getLocalDataSource() {

        DataSource dataSource = null;

        String deviceManufacturer = DataSourceUtil.getCurrentDeviceManufacturer();
        String deviceModel = DataSourceUtil.getCurrentDeviceModel();

        // Any failure while resolving the local source is logged and swallowed, so callers must
        // handle a null return.
        try {
            dataSource = DataSourceUtil.getCurrentLocalDataSource();
        } catch (Exception e) {
            UaLog.error("Failed to fetch S Health Data source");
            e.printStackTrace();
        }
        return dataSource;
    }
}
