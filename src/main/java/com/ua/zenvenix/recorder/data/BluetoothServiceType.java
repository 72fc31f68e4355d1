package com.ua.zenvenix.recorder.data;

import java.util.Locale;

/**
 * The Bluetooth profiles that a recorder reads: the standard heart rate profile, and the
 * Armour39 strap's.
 */
public enum BluetoothServiceType {
    HEART_RATE, ARMOUR_39;

    /**
     * @return the type of that name, in any case; null for an unknown name
     */
    public static BluetoothServiceType fromString(String name) {
        for (BluetoothServiceType type : values()) {
            if (type.name().equalsIgnoreCase(name == null ? null : name.trim().toUpperCase(Locale.US))) {
                return type;
            }
        }
        return null;
    }
}
