package com.ua.dalnelia.ble.feature.heartrate;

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
import com.ua.dalnelia.core.features.heartrate.HeartRateMeasurement;
import com.ua.dalnelia.core.features.heartrate.HeartRateNotificationCallback;

import java.util.UUID;
import java.util.concurrent.Executor;

/** The heart rate service: notifications of heart rate measurements. */
@TargetApi(18)
public class BleHeartRate extends BleFeature<HeartRateNotificationCallback> {

    private HeartRateNotificationCallback mCallback;

    public BleHeartRate(BluetoothGattService service, BleConnection connection, Executor callbackExecutor) {
        super(service, connection, callbackExecutor);
    }

    @Override
    public BleConnectionCallback getCallback() {
        return new BleConnectionCallback() {
            @Override
            public void onChanged(UUID uuid, byte[] data) {
                if (data == null || !BleUtil.isMatchingCharSpec(CharacteristicSpec.HEART_RATE_MEASUREMENT, uuid)) {
                    return;
                }
                final HeartRateMeasurement measurement = BleHeartRateUtil.getHeartRateMeasurementFromData(uuid, data);
                mCallbackExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        HeartRateNotificationCallback callback = mCallback;
                        if (callback != null) {
                            callback.onHeartRateMeasurementChanged(measurement);
                        }
                    }
                });
            }
        };
    }

    @Override
    public void setCallback(HeartRateNotificationCallback callback) {
        registerCallback(callback);
    }

    @Override
    public void registerCallback(HeartRateNotificationCallback callback) {
        mCallback = callback;
    }

    @Override
    public void unregisterCallback() {
        mCallback = null;
    }

    public boolean enableHeartRateMeasurement() {
        return setNotifications(true);
    }

    public boolean disableHeartRateMeasurement() {
        return setNotifications(false);
    }

    private boolean setNotifications(boolean enabled) {
        try {
            BluetoothGattCharacteristic characteristic = getCharacteristic(CharacteristicSpec.HEART_RATE_MEASUREMENT.uuid);
            BluetoothGattDescriptor descriptor = getNotificationDescriptor(characteristic, enabled
                    ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            return mConnection.sendBleAction(BleAction.createNotificationAction(characteristic, enabled,
                    descriptor, new BleConnectionCallback()));
        } catch (FeatureNotSupportedException e) {
            DeviceLog.error("FeatureNotSupported: HEART_RATE_MEASUREMENT. %s", e.getMessage());
            return false;
        }
    }
}
