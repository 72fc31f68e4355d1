package com.ua.telrovik.settings.models;

import com.ua.zenvenix.recorder.data.BluetoothServiceType;

/**
 * The sensors that record workouts: the Armour39 strap, any Bluetooth heart-rate monitor and
 * Google Fit. Their names, art and intro texts are their connections'.
 */
public enum SensorType {
    A39(Connection.A39_CONNECTION, BluetoothServiceType.ARMOUR_39),
    HEART_RATE(Connection.HEART_RATE_MONITOR_CONNECTION, BluetoothServiceType.HEART_RATE),
    GOOGLE_FIT(Connection.GOOGLE_FIT_CONNECTION, null);

    private final Connection connection;
    private final BluetoothServiceType bluetoothServiceType;

    SensorType(Connection connection, BluetoothServiceType bluetoothServiceType) {
        this.connection = connection;
        this.bluetoothServiceType = bluetoothServiceType;
    }

    /** The sensor of a connection, or null when the connection is no workout sensor. */
    public static SensorType fromConnection(Connection connection) {
        for (SensorType type : values()) {
            if (type.connection.equals(connection)) {
                return type;
            }
        }
        return null;
    }

    public Connection getConnection() {
        return connection;
    }

    public BluetoothServiceType getBluetoothServiceType() {
        return bluetoothServiceType;
    }

    public int getName() {
        return connection.getTitleResId();
    }

    public int getLabel() {
        return connection.getTitleResId();
    }

    public int getDisplayName() {
        return connection.getTitleResId();
    }

    public int getIntroTitle() {
        return connection.getIntroHeaderResId();
    }

    public int getIntroBody() {
        return connection.getIntroBodyResId();
    }

    public int getLogoResId() {
        return connection.getLogoResId();
    }

    public boolean hasImage() {
        return connection.getLogoResId() != -1;
    }

    public int getImageResource() {
        return connection.getLogoResId();
    }

    public boolean hasIconResource() {
        return connection.getLogoResId() != -1;
    }

    public int getIconResource() {
        return connection.getLogoResId();
    }
}
