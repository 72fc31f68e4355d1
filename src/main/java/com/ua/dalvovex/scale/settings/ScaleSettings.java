package com.ua.dalvovex.scale.settings;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.ua.dalnelia.DeviceLog;
import com.ua.dalnelia.ble.BleAction;
import com.ua.dalnelia.ble.BleConnection;
import com.ua.dalnelia.ble.BleConnectionCallback;
import com.ua.dalnelia.ble.BleFeature;
import com.ua.dalnelia.ble.FeatureNotSupportedException;

import java.nio.charset.Charset;
import java.util.UUID;
import java.util.concurrent.Executor;

/**
 * The scale's settings service: its general settings (unit, language, sound, body fat
 * measurement), athlete mode and the user's display name, each written as a characteristic. The
 * GATT status of the write is the result: 0 is success.
 */
public class ScaleSettings extends BleFeature<ScaleSettings.WriteCallback> {

    public static final UUID SERVICE_UUID = UUID.fromString("7c0c0000-5a1e-4c0f-9a3e-0d2c1b3a4e50");
    public static final UUID GENERAL_INFO_UUID = UUID.fromString("7c0c0001-5a1e-4c0f-9a3e-0d2c1b3a4e50");
    public static final UUID ATHLETE_MODE_UUID = UUID.fromString("7c0c0002-5a1e-4c0f-9a3e-0d2c1b3a4e50");
    public static final UUID PROFILE_NAME_UUID = UUID.fromString("7c0c0003-5a1e-4c0f-9a3e-0d2c1b3a4e50");

    /** Hears a write's GATT status. */
    public interface WriteCallback {
        void onWritten(int status);
    }

    public ScaleSettings(BluetoothGattService service, BleConnection connection, Executor callbackExecutor) {
        super(service, connection, callbackExecutor);
    }

    @Override
    public BleConnectionCallback getCallback() {
        return new BleConnectionCallback();
    }

    @Override
    public void setCallback(WriteCallback callback) {
    }

    @Override
    public void registerCallback(WriteCallback callback) {
    }

    @Override
    public void unregisterCallback() {
    }

    public void writeGeneralInfo(byte unit, byte language, byte sound, byte bei, WriteCallback callback) {
        write(GENERAL_INFO_UUID, new byte[] {unit, language, sound, bei}, callback);
    }

    public void writeAthleteMode(byte athleteMode, WriteCallback callback) {
        write(ATHLETE_MODE_UUID, new byte[] {athleteMode}, callback);
    }

    public void writeProfileName(String name, WriteCallback callback) {
        write(PROFILE_NAME_UUID, name.getBytes(Charset.forName("UTF-8")), callback);
    }

    private void write(UUID uuid, byte[] value, final WriteCallback callback) {
        try {
            BluetoothGattCharacteristic characteristic = getCharacteristic(uuid);
            characteristic.setValue(value);
            mConnection.sendBleAction(BleAction.createWriteAction(characteristic, new BleConnectionCallback() {
                @Override
                public void onWrite(UUID uuid, byte[] data, final int status) {
                    if (callback != null) {
                        mCallbackExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                callback.onWritten(status);
                            }
                        });
                    }
                }
            }));
        } catch (FeatureNotSupportedException e) {
            DeviceLog.error("Scale setting not supported: %s", e.getMessage());
            if (callback != null) {
                callback.onWritten(-1);
            }
        }
    }
}
