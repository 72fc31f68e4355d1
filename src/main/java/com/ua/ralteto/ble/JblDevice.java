/*
 * Wraps a BluetoothDevice as a BleDevice whose only added behaviour is to supply JblBleConnection
 * as the connection type. Parcel support defers entirely to BleDevice, so an instance can be
 * passed in an Intent or Bundle and rebuilt as a JblDevice.
 */
package com.ua.ralteto.ble;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.ua.dalnelia.DeviceCallback;
import com.ua.dalnelia.DeviceTypeNotSupportedException;
import com.ua.dalnelia.ble.BleConnection;
import com.ua.dalnelia.ble.BleDevice;

import java.util.concurrent.Executor;

/**
 * JBL device bluetooth implementation.
 */
@TargetApi(18)
public class JblDevice extends BleDevice {

    /**
     * Default constructor.
     *
     * @param bluetoothDevice the bluetooth device to wrap.
     * @throws DeviceTypeNotSupportedException
     */
    public JblDevice(BluetoothDevice bluetoothDevice) throws DeviceTypeNotSupportedException {
        // Any DeviceTypeNotSupportedException can only come from the BleDevice constructor, since
        // nothing else runs here.
        super(bluetoothDevice);
    }

    /**
     * Constructs a JBL device, passing the extra details on to {@link BleDevice}.
     *
     * @param bluetoothDevice the bluetooth device to wrap.
     * @throws DeviceTypeNotSupportedException
     */
    public JblDevice(BluetoothDevice bluetoothDevice, String name, String address,
                     int serviceClassUuid) throws DeviceTypeNotSupportedException {
        // Name, address and serviceClassUuid are handed to BleDevice unchanged.
        super(bluetoothDevice, name, address, serviceClassUuid);
    }

    /**
     * Each connection created for this device is a JblBleConnection bound to this instance, with
     * the context, callback and executor passed through as given.
     */
    @Override
    protected BleConnection createBleConnection(Context context, DeviceCallback callback,
                                                Executor callbackExecutor) {
        return new JblBleConnection(this, context, callback, callbackExecutor);
    }

    // parcelable

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // No fields are added here, so the parcel layout is exactly BleDevice's, and the Parcel
        // constructor below must read it back through super(in).
        super.writeToParcel(dest, flags);
    }

    protected JblDevice(Parcel in) {
        super(in);
    }

    /**
     * Parcelable requires CREATOR so unparcelling yields a JblDevice rather than a plain
     * BleDevice.
     */
    public static final Parcelable.Creator<JblDevice> CREATOR = new Parcelable.Creator<JblDevice>() {
        public JblDevice createFromParcel(Parcel source) {
            return new JblDevice(source);
        }

        public JblDevice[] newArray(int size) {
            return new JblDevice[size];
        }
    };

}
