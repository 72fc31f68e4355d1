/*
 * Implements every DeviceConnectionCallback method for BluetoothGattService connections as an
 * empty body, so subclasses override only the events they handle. BleConnection uses an anonymous
 * empty instance as its fallback when no feature supplies a callback.
 */
package com.ua.dalnelia.ble;

import android.bluetooth.BluetoothGattService;

import com.ua.dalnelia.DeviceConnectionCallback;

import java.util.List;
import java.util.UUID;

/**
 * Defines the callbacks for a {@link BleConnection} or 
 * {@link BleFeature}.  Subclass to handle the features your device supports.
 */
public class BleConnectionCallback implements DeviceConnectionCallback<BluetoothGattService> {

    @Override
    public void onServicesDiscovered(List<BluetoothGattService> services) {}

    @Override
    public void onRead(UUID characteristicId, byte[] data, int status) {}

    @Override
    public void onWrite(UUID descriptorId, byte[] data, int status) {}

    @Override
    public void onChanged(UUID characteristicId, byte[] data) {}

    @Override
    public void onConnectionStateChange(int state, int status) {}

    @Override
    public void onReliableWriteCompleted(int status) {}

    @Override
    public void onMTUChange(int mtu, int status) {}

    @Override
    public void onReadSignalStrength(int rssi, int status) {}
}
