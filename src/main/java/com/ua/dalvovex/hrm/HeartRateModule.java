package com.ua.dalvovex.hrm;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.ua.dalnelia.Device;
import com.ua.dalnelia.DeviceTypeNotSupportedException;
import com.ua.dalnelia.ble.BleDevice;
import com.ua.dalnelia.ble.BleModule;

/** Builds the chest heart-rate monitors, told apart by their advertised name. */
public class HeartRateModule extends BleModule {

    public static final String DEVICE_NAME_PREFIX = "UA HR";

    public HeartRateModule(BluetoothAdapter bluetoothAdapter) {
        super(bluetoothAdapter);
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
        return new BleDevice(bluetoothDevice, name, address, type);
    }
}
