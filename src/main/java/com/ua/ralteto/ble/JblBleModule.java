package com.ua.ralteto.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.ua.dalnelia.Device;
import com.ua.dalnelia.DeviceTypeNotSupportedException;
import com.ua.dalnelia.ble.BleModule;
import com.ua.ralteto.JblFilter;

/** Builds the heart-rate headphones, told apart by their advertised name. */
public class JblBleModule extends BleModule {

    private final JblFilter filter = new JblFilter();

    public JblBleModule(BluetoothAdapter bluetoothAdapter) {
        super(bluetoothAdapter);
    }

    @Override
    protected Device buildDevice(BluetoothDevice bluetoothDevice, String name, String address, int type)
            throws DeviceTypeNotSupportedException {
        if (!filter.matchesDeviceName(name)) {
            throw new DeviceTypeNotSupportedException("Not a JBL device: " + name);
        }
        return new JblDevice(bluetoothDevice, name, address, type);
    }
}
