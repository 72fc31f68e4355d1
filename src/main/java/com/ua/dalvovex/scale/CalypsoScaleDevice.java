/*
 * Wraps a scanned Bluetooth device as a scale for the BLE layer. Both constructors pass straight
 * to BleDevice and may throw DeviceTypeNotSupportedException from there. The one override hands
 * connections to CalypsoScaleConnection, built from this device plus the given context, callback
 * and executor.
 */
package com.ua.dalvovex.scale;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.ua.dalnelia.DeviceCallback;
import com.ua.dalnelia.DeviceTypeNotSupportedException;
import com.ua.dalnelia.ble.BleConnection;
import com.ua.dalnelia.ble.BleDevice;

import java.util.concurrent.Executor;

public class CalypsoScaleDevice extends BleDevice {
	public CalypsoScaleDevice(BluetoothDevice bleDevice) throws DeviceTypeNotSupportedException {
		super(bleDevice);
	}

	public CalypsoScaleDevice(BluetoothDevice bleDevice, String macAddress, String name, int rssi)
		throws DeviceTypeNotSupportedException
	{
		super(bleDevice, macAddress, name, rssi);
	}

	@Override
	protected BleConnection createBleConnection(
		Context context,
		DeviceCallback callback,
		Executor handler)
	{
		return new CalypsoScaleConnection(this, context, callback, handler);
	}

}
