package com.ua.dalnelia;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.Executor;

/**
 * A device the SDK can discover, remember and connect to. The name, address and type are taken
 * when the device is created, so a remembered device keeps them while it is out of range.
 */
public abstract class Device implements Parcelable {

    private final BluetoothDevice mBluetoothDevice;
    private final String mName;
    private final String mAddress;
    private final int mType;
    private String mSerialNumber;

    protected Device(BluetoothDevice bluetoothDevice) {
        this(bluetoothDevice,
                bluetoothDevice == null ? null : bluetoothDevice.getName(),
                bluetoothDevice == null ? null : bluetoothDevice.getAddress(),
                bluetoothDevice == null ? BluetoothDevice.DEVICE_TYPE_UNKNOWN : bluetoothDevice.getType());
    }

    protected Device(BluetoothDevice bluetoothDevice, String name, String address, int type) {
        mBluetoothDevice = bluetoothDevice;
        mName = name;
        mAddress = address;
        mType = type;
    }

    protected Device(Parcel parcel) {
        mBluetoothDevice = parcel.readParcelable(BluetoothDevice.class.getClassLoader());
        mName = parcel.readString();
        mAddress = parcel.readString();
        mType = parcel.readInt();
        mSerialNumber = parcel.readString();
    }

    protected abstract DeviceConnection connect(Context context, boolean autoConnect,
                                                DeviceCallback callback, Executor callbackExecutor);

    protected abstract DeviceConnection connect(Context context, boolean autoConnect,
                                                DeviceCallback callback, Executor callbackExecutor,
                                                long timeoutMs);

    public BluetoothDevice getBluetoothDevice() {
        return mBluetoothDevice;
    }

    public String getName() {
        return mName;
    }

    public String getAddress() {
        return mAddress;
    }

    public int getType() {
        return mType;
    }

    public String getSerialNumber() {
        return mSerialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        mSerialNumber = serialNumber;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(mBluetoothDevice, flags);
        parcel.writeString(mName);
        parcel.writeString(mAddress);
        parcel.writeInt(mType);
        parcel.writeString(mSerialNumber);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + mName + ", " + mAddress + "}";
    }
}
