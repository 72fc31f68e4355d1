/*
 * Provides the shared connection handling for TI FOTA steps. execute stores the manager's
 * connection, and cancel or terminateConnection tear it down. execute must therefore run before
 * either of them, otherwise connection is null.
 */
package com.ua.dalnelia.ble.feature.fota.ti;

import com.ua.dalnelia.DeviceCallback;
import com.ua.dalnelia.DeviceConnection;
import com.ua.dalnelia.ble.feature.fota.FotaManager;
import com.ua.dalnelia.ble.feature.fota.FotaStep;
import com.ua.dalnelia.ble.feature.fota.FotaStepCallback;

import java.util.concurrent.Executor;

/**
 * Base class for TI FOTA steps
 */
public abstract class TiFotaStep implements FotaStep {

    protected DeviceConnection connection;

    @Override
    public void execute(FotaManager parentManager, byte[] payload, Executor callbackExecutor, FotaStepCallback callback, int index, long timeoutSeconds) {
        connection = parentManager.getConnection();
    }

    @Override
    public String getName() {
        return "TiFota Step";
    }

    /**
     * Terminates connection to device
     */
    @Override
    public void cancel() {
        // Disconnects before closing; terminateConnection does the same and also detaches the
        // given callback.
        connection.disconnect();
        connection.close();
    }

    /**
     * Terminates connection to device
     */
    public void terminateConnection(DeviceCallback deviceCallback) {
        connection.disconnect();
        connection.close();
        connection.removeCallback(deviceCallback);
    }
}
