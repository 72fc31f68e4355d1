package com.ua.ralteto.ble;

import android.bluetooth.BluetoothGattService;
import android.content.Context;

import com.ua.dalnelia.DeviceCallback;
import com.ua.dalnelia.ble.BleConnection;
import com.ua.dalnelia.ble.BleFeature;
import com.ua.ralteto.ble.feature.AudioPromptFeature;

import java.util.concurrent.Executor;

/** The headphones' connection: the standard features plus their audio prompts service. */
public class JblBleConnection extends BleConnection {

    private final Executor callbackExecutor;

    protected JblBleConnection(JblDevice device, Context context, DeviceCallback callback, Executor callbackExecutor) {
        super(device, context, callback, callbackExecutor);
        this.callbackExecutor = callbackExecutor;
    }

    @Override
    protected BleFeature createFeature(BluetoothGattService service) {
        if (AudioPromptFeature.SERVICE_UUID.equals(service.getUuid())) {
            return new AudioPromptFeature(service, this, callbackExecutor);
        }
        return null;
    }
}
