package com.ua.dalnelia.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

/**
 * One GATT operation waiting in a connection's action queue: a write (1), a read (2) or a
 * notification switch (3). The value to write is taken from the characteristic when the action
 * is made.
 */
public class BleAction {

    public static final int TYPE_WRITE = 1;
    public static final int TYPE_READ = 2;
    public static final int TYPE_NOTIFICATION = 3;

    private final int mType;
    private final BluetoothGattCharacteristic mCharacteristic;
    private final byte[] mValue;
    private final BluetoothGattDescriptor mDescriptor;
    private final boolean mNotificationsEnabled;
    private final BleConnectionCallback mCallback;

    private BleAction(int type, BluetoothGattCharacteristic characteristic,
                      BluetoothGattDescriptor descriptor, boolean notificationsEnabled,
                      BleConnectionCallback callback) {
        mType = type;
        mCharacteristic = characteristic;
        mValue = characteristic.getValue();
        mDescriptor = descriptor;
        mNotificationsEnabled = notificationsEnabled;
        mCallback = callback != null ? callback : new BleConnectionCallback();
    }

    public static BleAction createWriteAction(BluetoothGattCharacteristic characteristic,
                                              BleConnectionCallback callback) {
        return new BleAction(TYPE_WRITE, characteristic, null, false, callback);
    }

    public static BleAction createReadAction(BluetoothGattCharacteristic characteristic,
                                             BleConnectionCallback callback) {
        return new BleAction(TYPE_READ, characteristic, null, false, callback);
    }

    public static BleAction createNotificationAction(BluetoothGattCharacteristic characteristic,
                                                     boolean enabled,
                                                     BluetoothGattDescriptor descriptor,
                                                     BleConnectionCallback callback) {
        return new BleAction(TYPE_NOTIFICATION, characteristic, descriptor, enabled, callback);
    }

    public int getType() {
        return mType;
    }

    public String getName() {
        switch (mType) {
            case TYPE_WRITE:
                return "WRITE";
            case TYPE_READ:
                return "READ";
            default:
                return "NOTIFICATION";
        }
    }

    public BluetoothGattCharacteristic getCharacteristic() {
        return mCharacteristic;
    }

    public byte[] getValue() {
        return mValue;
    }

    public BluetoothGattDescriptor getDescriptor() {
        return mDescriptor;
    }

    public boolean isNotificationsEnabled() {
        return mNotificationsEnabled;
    }

    public BleConnectionCallback getCallback() {
        return mCallback;
    }

    @Override
    public String toString() {
        return getName() + " " + mCharacteristic.getUuid();
    }
}
