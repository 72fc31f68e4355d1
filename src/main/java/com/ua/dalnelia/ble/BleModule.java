package com.ua.dalnelia.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.ua.dalnelia.Device;
import com.ua.dalnelia.DeviceLog;
import com.ua.dalnelia.DeviceModule;
import com.ua.dalnelia.DeviceTypeNotSupportedException;

import java.util.concurrent.Executor;

/** Builds plain Bluetooth LE devices; subclasses build their own kind through createDevice. */
public class BleModule implements DeviceModule {

    protected final BluetoothAdapter mBluetoothAdapter;

    public BleModule(BluetoothAdapter bluetoothAdapter) {
        mBluetoothAdapter = bluetoothAdapter;
    }

    @Override
    public Device createDeviceFromIdentifier(String address, String name, int type, Executor callbackExecutor) {
        return createDevice(address, name, type);
    }

    /** @return the device, or null when the address is invalid or the device is not this kind */
    public Device createDevice(String address, String name, int type) {
        if (mBluetoothAdapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return null;
        }
        BluetoothDevice bluetoothDevice = mBluetoothAdapter.getRemoteDevice(address);
        try {
            return buildDevice(bluetoothDevice, name, address, type);
        } catch (DeviceTypeNotSupportedException e) {
            DeviceLog.debug("%s not created: %s", address, e.getMessage());
            return null;
        }
    }

    protected Device buildDevice(BluetoothDevice bluetoothDevice, String name, String address, int type)
            throws DeviceTypeNotSupportedException {
        return new BleDevice(bluetoothDevice, name, address, type);
    }
}
