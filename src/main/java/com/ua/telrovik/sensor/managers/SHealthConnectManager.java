/*
 * Owns the connection to the Samsung Health data store and its permission manager, and keeps a
 * connection state that is persisted in preferences and restored in the constructor.
 * ensureConnected initializes HealthDataService and posts MSG_CONNECT to a private HandlerThread,
 * whose handler rebuilds the HealthDataStore. StoreConnectionListener then creates the permission
 * manager and moves the state to Connected, or sets Disconnected on failure. requestPermissions
 * turns any grant into a prioritized local data source plus sync jobs, and a full denial into
 * deactivate, which disconnects and posts a disconnect event.
 */
package com.ua.telrovik.sensor.managers;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult;
import com.samsung.android.sdk.healthdata.HealthDataService;
import com.samsung.android.sdk.healthdata.HealthDataStore;
import com.samsung.android.sdk.healthdata.HealthPermissionManager;
import com.samsung.android.sdk.healthdata.HealthResultHolder;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.qualifier.ForApplication;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.sensor.events.ConnectionFailedEvent;
import com.ua.telrovik.sensor.events.SHealthConnectionEvent;
import com.ua.telrovik.sensor.modules.SHealthExerciseModule;
import com.ua.telrovik.sensor.modules.SHealthSleepModule;
import com.ua.telrovik.sensor.modules.SHealthStepModule;
import com.ua.telrovik.sensor.schedulers.SHealthSyncJobScheduler;
import com.ua.telrovik.util.DataSourceUtil;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.actigraphy.datasource.DataSource;
import com.ua.zenvenix.actigraphy.datasourcepriority.DataSourcePriority;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * application singleton should create and manage the health data store
 *
 */
@Singleton
public class SHealthConnectManager {

    /**
     * Filled once in the static block; requestPermissions asks for this whole set, and
     * checkRequiredPermissions checks the same set.
     */
    private static final Set<HealthPermissionManager.PermissionKey> REQUIRED_PERMISSIONS = new HashSet<>();
    static {
        REQUIRED_PERMISSIONS.add(SHealthExerciseModule.writePermissionKey);
        REQUIRED_PERMISSIONS.add(SHealthSleepModule.sleepReadKey);
        REQUIRED_PERMISSIONS.add(SHealthSleepModule.sleepStageReadKey);
        REQUIRED_PERMISSIONS.add(SHealthStepModule.stepTrendReadKey);
        REQUIRED_PERMISSIONS.add(SHealthExerciseModule.readPermissionKey);
    }

    /**
     * Disconnecting is set only inside connect while an old store is torn down, and every change
     * is written to preferences by setConnectionState.
     */
    public static enum ConnectionState {
        Disconnected, Connecting, Connected, Disconnecting
    }

    /**
     * ensureConnected locks this static object and then takes the instance lock through its
     * synchronized calls. It therefore serializes ensureConnected calls with one another but not
     * with the synchronized instance methods.
     */
    private static final Object LOCK = new Object();

    /**
     * Callback interface for client callers to get notified if S Health permissions are granted or denied
     */
    public static interface PermissionCallback {
        /**
         * Called when the user grants at least one S Health permission
         */
        public abstract void onGranted();
        /**
         * Called when no S Health permission was granted
         */
        public abstract void onDenied();
    }

    /**
     * Message codes for the handler; they only need to differ from each other.
     */
    private static final int MSG_CONNECT     = 1024;
    private static final int MSG_RELEASE     = 1034;

    @ForApplication @Inject Context context;

    @Inject EventBus eventBus;
    @Inject SharedPreferencesUtils sharedPreferencesUtils;
    @Inject SHealthSyncJobScheduler sHealthSyncJobScheduler;

    /**
     * Bound to a dedicated HandlerThread started in the constructor, so connect always runs on
     * that background thread.
     */
    private Handler handler;

    private HealthDataStore healthDataStore;
    private HealthDataService dataService;
    private HealthPermissionManager permissionManager;
    private StoreConnectionListener connectionListener;
    /**
     * Read from preferences at construction, so after a restart it can say Connected while
     * healthDataStore is still null; ensureConnected checks for that case.
     */
    private ConnectionState connectionState;

    @Inject
    public SHealthConnectManager() {
        // Runs before sharedPreferencesUtils is read below, since the adapter assigns fields only
        // after the constructor returns.
        BaseApplication.inject(this);
        HandlerThread thread = new HandlerThread(SHealthConnectManager.class.getSimpleName());
        thread.start();

        this.connectionState = sharedPreferencesUtils.getSHealthConnectionState();
        this.handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // MSG_RELEASE dispatches to handleRelease; as the last case it needs no break.
                switch(msg.what) {
                    case MSG_CONNECT: {
                        connect();
                        break;
                    }
                    case MSG_RELEASE: {
                        handleRelease();
                    }
                }
            }
        };
    }

    /**
     * With no permission manager the result stays true. Otherwise every returned value is ANDed
     * in, so {A:true, B:false} gives false.
     */
    public synchronized boolean hasPermissions(Set<HealthPermissionManager.PermissionKey> permissions) {
        boolean hasRequiredPermissions = true;
        if (permissionManager != null) {
            try {
                // checkPermissions returns null when the query fails, so values() then throws
                // NullPointerException. The catch below turns that into false.
                Map<HealthPermissionManager.PermissionKey, Boolean> permissionKeyBooleanMap = checkPermissions(permissions);
                for (Boolean isGranted : permissionKeyBooleanMap.values()) {
                    hasRequiredPermissions = hasRequiredPermissions & isGranted;
                }
            } catch (Exception e) {
                hasRequiredPermissions = false;
                UaLog.error("failed to check S Health permissions", e);
            }
        }

        return hasRequiredPermissions;
    }

    /**
     * Returns null both when not connected and when the query throws, so callers must handle a
     * null map.
     */
    public synchronized Map<HealthPermissionManager.PermissionKey, Boolean> checkPermissions(Set<HealthPermissionManager.PermissionKey> permissions) {
        if (permissionManager != null) {
            try {
                return permissionManager.isPermissionAcquired(permissions);
            } catch (Exception e) {
                UaLog.error("failed to check S Health permissions", e);
            }
        }

        return null;
    }

    /**
     * See {@link #REQUIRED_PERMISSIONS} for required S Health permissions
     */
    public Map<HealthPermissionManager.PermissionKey, Boolean> checkRequiredPermissions() {
        return checkPermissions(REQUIRED_PERMISSIONS);
    }

    public boolean isSHealthEnabled() {
        return sharedPreferencesUtils.isSHealthEnabled();
    }

    public boolean isConnected() {
        return getConnectionState() == ConnectionState.Connected;
    }

    /**
     * If Connected and fully set up, will no-op and return immediately with the result.  Otherwise will initialize
     * the data service, post a connection attempt to the S Health service and return immediately with the connected
     * result.
     * Callers not signed up for events should use {@link #isConnected()} for checking the connection state.
     *
     * @return connected result returns immediately
     */
    public boolean ensureConnected() {
        // The switch runs under LOCK; initDataService only posts the connect, so the state cannot
        // change to Connected during this call.
        synchronized (LOCK) {
            switch(getConnectionState()) {
                case Connected: {
                    // A persisted Connected state can outlive these objects across a restart. The
                    // method rebuilds them and returns false, leaving callers to wait for
                    // onConnected.
                    if (healthDataStore == null || dataService == null || permissionManager == null) {
                        // connected but not set up; reconnect
                        initDataService();
                        return false;
                    }
                    break;
                }
                // Disconnected and Disconnecting start a new attempt and then fall into default.
                // Connecting does nothing, so a pending attempt is not duplicated.
                case Disconnected:
                case Disconnecting: {
                    initDataService();
                }
                default: {
                    break;
                }
            }
            // Reports the state at the moment of the call, so a call that has just started an
            // attempt returns false.
            return getConnectionState() == ConnectionState.Connected;
        }
    }

    /**
     * The store reference and dataService are kept. connect clears and replaces the store on the
     * next attempt, and the sync job is cancelled here.
     */
    synchronized public void disconnect() {
        if (healthDataStore != null) {
            healthDataStore.disconnectService();
        }

        // Without a permission manager, hasPermissions returns true, checkPermissions returns
        // null, and requestPermissions does nothing until the next onConnected.
        connectionListener = null;
        permissionManager = null;
        sHealthSyncJobScheduler.cancelSync();
        setConnectionState(ConnectionState.Disconnected);
    }

    /**
     * Acts in every state, as a failed connection attempt leaves Disconnected while S Health is
     * still on. The disconnect event is posted after the local data source has been marked inactive.
     */
    synchronized public void deactivate() {
        disconnect();
        DataSourceUtil.setLocalDataSourceAsInactive(new Action0() {
            @Override
            public void call() {
                // announce that S Health is no longer connected
                eventBus.post(new SHealthConnectionEvent(false));
            }
        });
    }

    /**
     * Does nothing when permissionManager is null, and in that case the callback is never invoked.
     */
    synchronized public void requestPermissions(final Activity activity, final PermissionCallback callback) {
        if (permissionManager != null) {
            HealthResultHolder<HealthPermissionManager.PermissionResult> resultHolder = permissionManager.requestPermissions(REQUIRED_PERMISSIONS, activity);
            resultHolder.setResultListener(new HealthResultHolder.ResultListener<HealthPermissionManager.PermissionResult>() {

                @Override
                public void onResult(final HealthPermissionManager.PermissionResult result) {
                    handlePermissionResult(result);

                }

                private void handlePermissionResult(final HealthPermissionManager.PermissionResult result) {
                    // whether the user grants at least ONE of the permissions to the app.
                    for (Boolean granted : result.getResultMap().values()){
                        if (granted){
                            UaLog.debug("user granted at least one permission. good to go!");
                            activateDataSource(callback);
                            // A one-off sync starts now, while the periodic job is scheduled in
                            // activateDataSource once the data source exists.
                            sHealthSyncJobScheduler.scheduleOneOffSync();
                            return;
                        }
                    }
                    // all permissions were denied. disconnect the health data service.
                    UaLog.debug("no permissions were granted. disconnect.");
                    if (callback != null) {
                        callback.onDenied();
                    }
                    // turn S Health off since no permission was granted
                    sharedPreferencesUtils.setSHealthEnabled(false);
                    // The preference is turned off before deactivate, so a later onDisconnected
                    // sees isSHealthEnabled false and does not reconnect.
                    deactivate();
                }
            });
        }
    }

    private void activateDataSource(final PermissionCallback callback) {
        // Registers the local data source for both activity and sleep priority. onGranted and the
        // periodic sync run only after the data source is created.
        DataSourceUtil.createLocalDataSourceAsPriority(DataSourceUtil.getSHealthDisplayName(context),
                new Action1<DataSource>() {
                    @Override
                    public void call(DataSource dataSource) {
                        if (callback != null) {
                            callback.onGranted();
                        }

                        // create a periodic sync job for SHealth
                        sHealthSyncJobScheduler.schedulePeriodicSync();
                    }
                }, DataSourcePriority.Type.ACTIVITY, DataSourcePriority.Type.SLEEP);
    }

    /**
     * Can return null, or a store left behind by disconnect, because disconnect does not clear
     * this field.
     */
    public HealthDataStore getDataStore() {
        return healthDataStore;
    }

    /**
     * Runs on the handler thread and tears down any existing store first, so the state goes
     * Disconnecting then Connecting. If dataService is null because initialize failed, no new
     * store is made.
     */
    private synchronized void connect() {
        if (healthDataStore != null) {
            setConnectionState(ConnectionState.Disconnecting);
            healthDataStore.disconnectService();
            healthDataStore = null;
        }

        if (dataService != null) {
            setConnectionState(ConnectionState.Connecting);
            connectionListener = new StoreConnectionListener();
            healthDataStore = new HealthDataStore(context, connectionListener);
            healthDataStore.connectService();
        }
    }

    /**
     * Initializes the data service if needed and posts a connection attempt
     */
    private synchronized void initDataService() {
        // The data service is created once and reused. A failed initialize resets it to null, so
        // the next call retries.
        if (dataService == null) {
            dataService = new HealthDataService();
            try {
                dataService.initialize(context);
            } catch (Exception e) {
                dataService = null;
                UaLog.error("failed to initialize health data service!", e);
            }
        }

        // The connect is posted even when initialization failed; connect then only tears down the
        // old store.
        handler.sendEmptyMessage(MSG_CONNECT);
    }

    private synchronized void setConnectionState(ConnectionState connectionState) {
        // An unchanged state skips both the preference write and the log.
        if (connectionState != this.connectionState) {
            this.connectionState = connectionState;
            this.sharedPreferencesUtils.setSHealthConnectionState(connectionState);
            UaLog.debug("state changed to %s", connectionState);
        }
    }

    synchronized private ConnectionState getConnectionState() {
        return connectionState;
    }

    private class StoreConnectionListener implements HealthDataStore.ConnectionListener {

        @Override
        public void onDisconnected() {
            UaLog.info("S Health Disconnected");

            // keep trying to reconnect if our intention is to still be connected
            if (isSHealthEnabled() && isConnected()) {
                handler.sendEmptyMessage(MSG_CONNECT);
            }
        }

        @Override
        public void onConnectionFailed(HealthConnectionErrorResult error) {
            UaLog.info("S Health Connection Failed");
            // No automatic retry happens here; listeners receive the SDK error through
            // ConnectionFailedEvent.
            setConnectionState(ConnectionState.Disconnected);
            eventBus.post(new ConnectionFailedEvent(error));
        }

        @Override
        public void onConnected() {
            UaLog.info("S Health Successfully Connected");

            // The permission manager is built from the store that just connected, before the state
            // becomes Connected, so ensureConnected's setup check passes.
            SHealthConnectManager.this.permissionManager = new HealthPermissionManager(healthDataStore);

            setConnectionState(ConnectionState.Connected);

            // Each successful connect turns the S Health preference back on and announces the
            // connection before the one-off sync is scheduled.
            sharedPreferencesUtils.setSHealthEnabled(true);
            eventBus.post(new SHealthConnectionEvent(true));

            sHealthSyncJobScheduler.scheduleOneOffSync();
        }
    }

    private synchronized void handleRelease() {

    }
}
