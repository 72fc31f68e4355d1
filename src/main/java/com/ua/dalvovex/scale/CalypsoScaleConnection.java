package com.ua.dalvovex.scale;

import android.bluetooth.BluetoothGattService;
import android.content.Context;

import com.ua.dalnelia.DeviceCallback;
import com.ua.dalnelia.ble.BleConnection;
import com.ua.dalnelia.ble.BleFeature;
import com.ua.dalvovex.scale.settings.ScaleSettings;

import java.util.concurrent.Executor;

/** The scale's connection: the standard features plus its settings service. */
public class CalypsoScaleConnection extends BleConnection {

    private final Executor callbackExecutor;

    protected CalypsoScaleConnection(CalypsoScaleDevice device, Context context, DeviceCallback callback,
                                     Executor callbackExecutor) {
        super(device, context, callback, callbackExecutor);
        this.callbackExecutor = callbackExecutor;
    }

    @Override
    protected BleFeature createFeature(BluetoothGattService service) {
        if (ScaleSettings.SERVICE_UUID.equals(service.getUuid())) {
            return new ScaleSettings(service, this, callbackExecutor);
        }
        return null;
    }
}
