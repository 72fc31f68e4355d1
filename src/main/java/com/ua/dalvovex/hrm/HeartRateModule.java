package com.ua.dalvovex.hrm;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import com.ua.dalnelia.Device;
import com.ua.dalnelia.DeviceCallback;
import com.ua.dalnelia.DeviceTypeNotSupportedException;
import com.ua.dalnelia.ble.BleConnection;
import com.ua.dalnelia.ble.BleDevice;
import com.ua.dalnelia.ble.BleFeature;
import com.ua.dalnelia.ble.BleModule;
import com.ua.dalvovex.hrm.ui.settings.connection.commands.testmode.TestModeCommand;

import java.util.concurrent.Executor;

/**
 * Builds the chest heart-rate monitors, told apart by their advertised name; their connections
 * also know the monitor's control service.
 */
public class HeartRateModule extends BleModule {

    public static final String DEVICE_NAME_PREFIX = "UA HR";

    public HeartRateModule(BluetoothAdapter bluetoothAdapter) {
        super(bluetoothAdapter);
    }

    private static class HeartRateConnection extends BleConnection {

        private final Executor executor;

        HeartRateConnection(BleDevice device, Context context, DeviceCallback callback, Executor executor) {
            super(device, context, callback, executor);
            this.executor = executor;
        }

        @Override
        protected BleFeature createFeature(BluetoothGattService service) {
            if (TestModeCommand.SERVICE_UUID.equals(service.getUuid())) {
                return new TestModeCommand.ControlFeature(service, this, executor);
            }
            return null;
        }
    }

    public static boolean matchesDeviceName(String name) {
        return name != null && name.startsWith(DEVICE_NAME_PREFIX);
    }

    @Override
    protected Device buildDevice(BluetoothDevice bluetoothDevice, String name, String address, int type)
            throws DeviceTypeNotSupportedException {
        if (!matchesDeviceName(name)) {
            throw new DeviceTypeNotSupportedException("Not a heart rate monitor: " + name);
        }
        return new BleDevice(bluetoothDevice, name, address, type) {
            @Override
            protected BleConnection createBleConnection(Context context, DeviceCallback callback, Executor executor) {
                return new HeartRateConnection(this, context, callback, executor);
            }
        };
    }
}
