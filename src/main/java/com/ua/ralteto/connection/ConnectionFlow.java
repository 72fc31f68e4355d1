package com.ua.ralteto.connection;

import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import com.ua.dalnelia.Device;
import com.ua.dalnelia.DeviceCallback;
import com.ua.dalnelia.DeviceConnection;
import com.ua.dalnelia.DeviceLog;
import com.ua.dalnelia.DeviceManager;
import com.ua.dalnelia.exception.DeviceCallbackException;
import com.ua.zenvenix.actigraphy.datasource.DataSourceManager;
import com.ua.zenvenix.healthbox.device.healthbox.UaDeviceType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The headphones' two account steps. start(connection) remembers the connected headphones in the
 * device manager and creates their data source in the user's account; connect(device) connects
 * to remembered headphones and then forgets them. Listeners hear the outcome on the main thread.
 */
public class ConnectionFlow {

    public interface ConnectionFlowListener {
        void onSuccess();

        void onFailure(ConnectionFailure failure);
    }

    private static final long CONNECT_TIMEOUT_MS = 12000;
    private static final String MANUFACTURER = "JBL";

    private final DeviceManager deviceManager;
    private final DataSourceManager dataSourceManager;
    private final List<ConnectionFlowListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    private boolean running;
    private boolean inProgress;
    private DeviceConnection forgetConnection;
    private DeviceCallback forgetCallback;

    public ConnectionFlow(DeviceManager deviceManager, DataSourceManager dataSourceManager) {
        this.deviceManager = deviceManager;
        this.dataSourceManager = dataSourceManager;
    }

    public void addListener(ConnectionFlowListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ConnectionFlowListener listener) {
        listeners.remove(listener);
    }

    /** Whether remembering (start) runs. */
    public boolean isRunning() {
        return running;
    }

    /** Whether connecting to forget (connect) runs. */
    public boolean isInProgress() {
        return inProgress;
    }

    /** Remembers the headphones of this open connection and creates their data source. */
    public void start(DeviceConnection connection) {
        if (running || connection == null) {
            return;
        }
        running = true;
        final Device device = connection.getDevice();
        worker.execute(new Runnable() {
            @Override
            public void run() {
                ConnectionFailure failure = null;
                try {
                    if (!deviceManager.rememberDevice(device)) {
                        failure = ConnectionFailure.REMEMBER_FAILED;
                    }
                } catch (Exception e) {
                    DeviceLog.error("Remembering the headphones failed", e);
                    failure = ConnectionFailure.REMEMBER_FAILED;
                }
                if (failure == null) {
                    try {
                        dataSourceManager.createDataSource(device.getName(), MANUFACTURER, UaDeviceType.UA_JBL_HRM.model);
                    } catch (Exception e) {
                        DeviceLog.error("Creating the headphones' data source failed", e);
                        failure = ConnectionFailure.DATA_SOURCE_FAILED;
                    }
                }
                finishRemember(failure);
            }
        });
    }

    private void finishRemember(final ConnectionFailure failure) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (running) {
                    running = false;
                    notifyListeners(failure);
                }
            }
        });
    }

    /** Stops listening to a remembering that runs; the work already sent still completes. */
    public void stop() {
        running = false;
    }

    /** Connects to the remembered headphones, then forgets them. */
    public void connect(final Device device) {
        if (inProgress || device == null) {
            return;
        }
        inProgress = true;
        forgetCallback = new DeviceCallback() {
            @Override
            public void onStatusChanged(DeviceConnection connection, int status, DeviceCallbackException exception) {
                if (status == BluetoothProfile.STATE_CONNECTED) {
                    finishForget(forgetDevice(device) ? null : ConnectionFailure.FORGET_FAILED);
                } else if (status == 4 || status == -1) {
                    finishForget(ConnectionFailure.CONNECTION_FAILED);
                }
            }

            @Override
            public void onFeaturesDiscovered(DeviceConnection connection, DeviceCallbackException exception) {
            }
        };
        forgetConnection = deviceManager.connect(device, false, forgetCallback, CONNECT_TIMEOUT_MS);
        if (forgetConnection == null) {
            finishForget(ConnectionFailure.CONNECTION_FAILED);
        }
    }

    private boolean forgetDevice(Device device) {
        try {
            return deviceManager.forgetDevice(device);
        } catch (Exception e) {
            DeviceLog.error("Forgetting the headphones failed", e);
            return false;
        }
    }

    private void finishForget(ConnectionFailure failure) {
        if (!inProgress) {
            return;
        }
        releaseForgetConnection();
        inProgress = false;
        notifyListeners(failure);
    }

    /** Stops a connect-and-forget that runs, without telling the listeners. */
    public void cancel() {
        if (inProgress) {
            releaseForgetConnection();
            inProgress = false;
        }
        running = false;
    }

    private void releaseForgetConnection() {
        if (forgetConnection != null) {
            forgetConnection.removeCallback(forgetCallback);
            forgetConnection.disconnect();
            forgetConnection.close();
            forgetConnection = null;
        }
    }

    private void notifyListeners(ConnectionFailure failure) {
        for (ConnectionFlowListener listener : new ArrayList<>(listeners)) {
            if (failure == null) {
                listener.onSuccess();
            } else {
                listener.onFailure(failure);
            }
        }
    }
}
