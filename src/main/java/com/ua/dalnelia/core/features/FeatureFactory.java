package com.ua.dalnelia.core.features;

import android.bluetooth.BluetoothGattService;

import com.ua.dalnelia.ble.BleConnection;
import com.ua.dalnelia.ble.BleFeature;
import com.ua.dalnelia.ble.feature.battery.BleBatteryMonitor;
import com.ua.dalnelia.ble.feature.deviceinfo.BleDeviceInfo;
import com.ua.dalnelia.ble.feature.fota.ti.TiFota;
import com.ua.dalnelia.ble.feature.heartrate.BleHeartRate;
import com.ua.dalnelia.ble.feature.running.BleRunningSpeedAndCadence;
import com.ua.dalnelia.ble.spec.ServiceSpec;

import java.util.concurrent.Executor;

/** Makes the SDK's feature for a discovered service; null for a service it has none for. */
public final class FeatureFactory {

    private FeatureFactory() {
    }

    public static BleFeature getFeature(BluetoothGattService service, BleConnection connection,
                                        Executor callbackExecutor) {
        ServiceSpec spec = ServiceSpec.fromUuid(service.getUuid());
        if (spec == null) {
            return null;
        }
        switch (spec) {
            case DEVICE_INFORMATION:
                return new BleDeviceInfo(service, connection, callbackExecutor);
            case HEART_RATE:
                return new BleHeartRate(service, connection, callbackExecutor);
            case BATTERY_SERVICE:
                return new BleBatteryMonitor(service, connection, callbackExecutor);
            case RUNNING_SPEED_AND_CADENCE:
                return new BleRunningSpeedAndCadence(service, connection, callbackExecutor);
            case TI_OAD:
                return new TiFota(service, connection, callbackExecutor);
            default:
                return null;
        }
    }
}
