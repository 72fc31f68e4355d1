package com.ua.dalnelia.ble.feature.battery;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.ua.dalnelia.DeviceLog;
import com.ua.dalnelia.ble.BleAction;
import com.ua.dalnelia.ble.BleConnection;
import com.ua.dalnelia.ble.BleConnectionCallback;
import com.ua.dalnelia.ble.BleFeature;
import com.ua.dalnelia.ble.BleUtil;
import com.ua.dalnelia.ble.FeatureNotSupportedException;
import com.ua.dalnelia.ble.spec.CharacteristicSpec;
import com.ua.dalnelia.core.features.battery.BatteryDeviceReadingCallback;
import com.ua.dalnelia.core.features.battery.BatteryMeasurement;
import com.ua.dalnelia.core.features.battery.BatteryNotificationCallback;

import java.util.UUID;
import java.util.concurrent.Executor;

/** The battery service: reads of the battery level and notifications of its changes. */
@TargetApi(18)
public class BleBatteryMonitor extends BleFeature<BatteryNotificationCallback> {

    private BatteryNotificationCallback mCallback;

    public BleBatteryMonitor(BluetoothGattService service, BleConnection connection, Executor callbackExecutor) {
        super(service, connection, callbackExecutor);
    }

    @Override
    public BleConnectionCallback getCallback() {
        return new BleConnectionCallback() {
            @Override
            public void onChanged(UUID uuid, byte[] data) {
                final BatteryMeasurement measurement = toMeasurement(uuid, data);
                if (measurement == null) {
                    return;
                }
                mCallbackExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        BatteryNotificationCallback callback = mCallback;
                        if (callback != null) {
                            callback.onBatteryLevelChange(measurement);
                        }
                    }
                });
            }
        };
    }

    private static BatteryMeasurement toMeasurement(UUID uuid, byte[] data) {
        if (data == null || data.length == 0 || !BleUtil.isMatchingCharSpec(CharacteristicSpec.BATTERY_LEVEL, uuid)) {
            return null;
        }
        return new BatteryMeasurement(data[0] & 0xFF, System.currentTimeMillis());
    }

    @Override
    public void setCallback(BatteryNotificationCallback callback) {
        registerCallback(callback);
    }

    @Override
    public void registerCallback(BatteryNotificationCallback callback) {
        mCallback = callback;
    }

    @Override
    public void unregisterCallback() {
        mCallback = null;
    }

    /** Reads the battery level once. */
    public void getDeviceReading(final BatteryDeviceReadingCallback callback) {
        try {
            BluetoothGattCharacteristic characteristic = getCharacteristic(CharacteristicSpec.BATTERY_LEVEL.uuid);
            mConnection.sendBleAction(BleAction.createReadAction(characteristic, new BleConnectionCallback() {
                @Override
                public void onRead(UUID uuid, byte[] data, int status) {
                    final BatteryMeasurement measurement = toMeasurement(uuid, data);
                    if (measurement == null || callback == null) {
                        return;
                    }
                    mCallbackExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            callback.onBatteryLevelRead(measurement);
                        }
                    });
                }
            }));
        } catch (FeatureNotSupportedException e) {
            DeviceLog.error("FeatureNotSupported: BATTERY_LEVEL. %s", e.getMessage());
        }
    }

    /** Turns battery level notifications on or off. */
    public boolean setFeatureEnabled(boolean enabled) {
        try {
            BluetoothGattCharacteristic characteristic = getCharacteristic(CharacteristicSpec.BATTERY_LEVEL.uuid);
            BluetoothGattDescriptor descriptor = getNotificationDescriptor(characteristic, enabled
                    ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            return mConnection.sendBleAction(BleAction.createNotificationAction(characteristic, enabled,
                    descriptor, new BleConnectionCallback()));
        } catch (FeatureNotSupportedException e) {
            DeviceLog.error("FeatureNotSupported: BATTERY_LEVEL. %s", e.getMessage());
            return false;
        }
    }
}
