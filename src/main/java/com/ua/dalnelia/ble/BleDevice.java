/*
 * Represents a Bluetooth device that supports LE, either LE-only or dual-mode, and creates
 * BleConnection objects for it. The public constructors reject a null device or any other type,
 * while the Parcel constructor rebuilds through the superclass without that check. Connecting
 * builds the connection through the overridable createBleConnection, has it open the GATT client
 * and keeps that client, which writeDescriptor and getGatt then use and BleConnection.recreateGatt
 * later swaps via replaceGatt. Parcelling stores only what the superclass writes, so a device read
 * from a Parcel has no GATT client until it connects again.
 */
package com.ua.dalnelia.ble;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattDescriptor;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.ua.dalnelia.Device;
import com.ua.dalnelia.DeviceCallback;
import com.ua.dalnelia.DeviceConnection;
import com.ua.dalnelia.DeviceLog;
import com.ua.dalnelia.DeviceTypeNotSupportedException;

import java.util.concurrent.Executor;

/**
 * A device capable of BLE communication.
 */
@TargetApi(18)
public class BleDevice extends Device {

    private static final String TAG = BleDevice.class.getSimpleName();

    /**
     * Rebuilds devices through the Parcel constructor, which skips the LE type check.
     */
    public static final Parcelable.Creator<BleDevice> CREATOR = new Parcelable.Creator<BleDevice>() {
        @Override
        public BleDevice createFromParcel(Parcel parcel) {
            return new BleDevice(parcel);
        }

        @Override
        public BleDevice[] newArray(int size) {
            return new BleDevice[size];
        }
    };

    private BluetoothGatt mGatt;

    public BleDevice(BluetoothDevice bluetoothDevice) throws DeviceTypeNotSupportedException {
        super(bluetoothDevice);

        // The type is read from the BluetoothDevice itself, and the check can only run after the
        // superclass constructor because super must come first.
        if (bluetoothDevice == null || !isValidType(bluetoothDevice.getType())) {
            throw new DeviceTypeNotSupportedException("LE type expected");
        }
    }

    public BleDevice(BluetoothDevice bluetoothDevice, String name, String address, int type) throws DeviceTypeNotSupportedException {
        super(bluetoothDevice, name, address, type);

        // Here the type comes from the argument, not from the BluetoothDevice.
        if (bluetoothDevice == null || !isValidType(type)) {
            throw new DeviceTypeNotSupportedException("LE type expected");
        }
    }

    private boolean isValidType(int type) {
        // Only LE-only and dual-mode are accepted; classic and unknown types fail.
        return type == BluetoothDevice.DEVICE_TYPE_LE || type == BluetoothDevice.DEVICE_TYPE_DUAL;
    }

    protected BleDevice(Parcel parcel) {
        super(parcel);
    }

    @Override
    protected final DeviceConnection connect(Context context, boolean autoConnect,
                                             DeviceCallback callback, Executor callbackExecutor) {
        // A timeout of 0 means no connection timer is scheduled.
        return connect(context, autoConnect, callback, callbackExecutor, 0);
    }

    @Override
    protected DeviceConnection connect(Context context, boolean autoConnect, DeviceCallback callback,
                                       Executor callbackExecutor, long timeoutMs) {
        DeviceLog.debug("%s Connecting to %s", TAG, (getName() == null) ? "" : getName());

        BleConnection connection = null;
        // Classic and unknown types fall through with a null connection, so callers must handle a
        // null return.
        switch (getType()) {
            // Currently, the SDK doesn't support BT classic devices.
            case BluetoothDevice.DEVICE_TYPE_CLASSIC:
                DeviceLog.debug("%s Can't connect to bluetooth classic device.", TAG);
                break;

            case BluetoothDevice.DEVICE_TYPE_DUAL:
            case BluetoothDevice.DEVICE_TYPE_LE:
                connection = createBleConnection(context, callback, callbackExecutor);
                // The client is kept here as well as inside the connection, so both refer to the
                // same object until recreateGatt replaces it.
                mGatt = connection.createGatt(context, autoConnect, timeoutMs);
                break;

            case BluetoothDevice.DEVICE_TYPE_UNKNOWN:
                // No-op
                break;
        }
        return connection;
    }

    /**
     * Create a {@link BleConnection} object for this device.
     *
     * @param context context for the connection.
     * @param callback callback for the connection.
     * @param callbackExecutor The Executor that will be used for callback execution.
     * @return a BleConnection object for this device.
     */
    protected BleConnection createBleConnection(Context context, DeviceCallback callback, Executor callbackExecutor) {
        return new BleConnection(this, context, callback, callbackExecutor);
    }

    public void writeDescriptor(BluetoothGattDescriptor descriptor) {
        // Writes straight to the stored client, outside the BleConnection action queue, and needs
        // connect or replaceGatt to have set mGatt first.
        mGatt.writeDescriptor(descriptor);
    }

    /**
     * Tells the object what Gatt client to use. A null gatt is ignored.
     *
     * @param gatt a populated BluetoothGatt
     */
    void replaceGatt(@NonNull BluetoothGatt gatt) {
        // Despite the NonNull annotation a null is checked for; it is logged and the previous
        // client is kept.
        if (gatt == null) {
            DeviceLog.error("Cannot replace gatt with null");
        } else {
            mGatt = gatt;
        }
    }

    BluetoothGatt getGatt() {
        return mGatt;
    }

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Only the superclass state is written; the GATT client is not parcelled.
        super.writeToParcel(parcel, flags);
    }
}
