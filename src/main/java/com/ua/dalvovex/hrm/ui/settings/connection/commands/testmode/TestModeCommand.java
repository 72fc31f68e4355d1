package com.ua.dalvovex.hrm.ui.settings.connection.commands.testmode;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.ua.dalnelia.DeviceConnection;
import com.ua.dalnelia.ble.BleAction;
import com.ua.dalnelia.ble.BleConnection;
import com.ua.dalnelia.ble.BleConnectionCallback;
import com.ua.dalnelia.ble.BleFeature;

import java.util.UUID;
import java.util.concurrent.Executor;

/**
 * Puts the monitor in a test mode, written to its control characteristic. Mode 18 prepares a
 * firmware download: the monitor answers, as a notification, which image bank it will receive
 * (0 A, 1 B) and then restarts into its updater.
 */
public class TestModeCommand {

    public static final UUID SERVICE_UUID = UUID.fromString("7c0d0000-5a1e-4c0f-9a3e-0d2c1b3a4e50");
    public static final UUID CONTROL_UUID = UUID.fromString("7c0d0001-5a1e-4c0f-9a3e-0d2c1b3a4e50");

    public static final String START_OAD_IMG_A = "com.ua.dalvovex.hrmSTART_OAD_IMG_A";
    public static final String START_OAD_IMG_B = "com.ua.dalvovex.hrmSTART_OAD_IMG_B";

    public interface Callback {
        /** @param result START_OAD_IMG_A, START_OAD_IMG_B, another answer, or null on failure */
        void onResult(String result);
    }

    /** The monitor's control service, found on its connection. */
    public static class ControlFeature extends BleFeature<Callback> {

        private Callback pending;

        public ControlFeature(BluetoothGattService service, BleConnection connection, Executor callbackExecutor) {
            super(service, connection, callbackExecutor);
        }

        @Override
        public BleConnectionCallback getCallback() {
            return new BleConnectionCallback() {
                @Override
                public void onChanged(UUID uuid, byte[] data) {
                    if (CONTROL_UUID.equals(uuid)) {
                        answer(data == null || data.length == 0 ? null
                                : data[0] == 0 ? START_OAD_IMG_A : data[0] == 1 ? START_OAD_IMG_B : String.valueOf(data[0]));
                    }
                }
            };
        }

        private void answer(final String result) {
            final Callback callback = pending;
            pending = null;
            if (callback != null) {
                mCallbackExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(result);
                    }
                });
            }
        }

        @Override
        public void setCallback(Callback callback) {
            pending = callback;
        }

        @Override
        public void registerCallback(Callback callback) {
            pending = callback;
        }

        @Override
        public void unregisterCallback() {
            pending = null;
        }

        void write(int mode, Callback callback) {
            pending = callback;
            BluetoothGattCharacteristic control = getCharacteristic(CONTROL_UUID);
            BluetoothGattDescriptor descriptor = getNotificationDescriptor(control,
                    BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            mConnection.sendBleAction(BleAction.createNotificationAction(control, true, descriptor,
                    new BleConnectionCallback()));
            control.setValue(new byte[] {(byte) mode});
            mConnection.sendBleAction(BleAction.createWriteAction(control, new BleConnectionCallback() {
                @Override
                public void onWrite(UUID uuid, byte[] data, int status) {
                    if (status != 0) {
                        answer(null);
                    }
                }
            }));
        }
    }

    private final DeviceConnection connection;

    public TestModeCommand(DeviceConnection connection) {
        this.connection = connection;
    }

    public void execute(int mode, Callback callback) {
        ControlFeature feature = connection != null ? connection.getFeature(ControlFeature.class) : null;
        if (feature == null) {
            callback.onResult(null);
        } else {
            feature.write(mode, callback);
        }
    }
}
