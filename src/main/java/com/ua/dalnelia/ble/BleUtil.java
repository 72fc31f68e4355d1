package com.ua.dalnelia.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.ua.dalnelia.ble.spec.CharacteristicSpec;

import java.util.UUID;

public final class BleUtil {

    private BleUtil() {
    }

    /** @return whether bit number {@code bit} (0 the lowest) of the flag is set */
    public static boolean checkThatFlagIsSet(int flag, int bit) {
        return (flag & (1 << bit)) != 0;
    }

    /** @return the unsigned 16-bit little-endian value of the two bytes */
    public static int getUnsignedInt(byte low, byte high) {
        return (low & 0xFF) | ((high & 0xFF) << 8);
    }

    public static boolean isMatchingCharSpec(CharacteristicSpec spec, UUID uuid) {
        return spec != null && spec.uuid.equals(uuid);
    }

    public static boolean isBleSupported(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /** @return the system adapter, or null on a device without Bluetooth */
    public static BluetoothAdapter getBluetoothAdapter(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager != null ? manager.getAdapter() : BluetoothAdapter.getDefaultAdapter();
    }
}
