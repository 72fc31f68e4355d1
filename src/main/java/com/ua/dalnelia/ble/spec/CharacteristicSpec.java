package com.ua.dalnelia.ble.spec;

import java.util.UUID;

/**
 * GATT characteristics the SDK reads, writes or listens to, with their Bluetooth SIG assigned
 * numbers on the base UUID.
 */
public enum CharacteristicSpec {
    SYSTEM_ID(0x2A23),
    MODEL_NUMBER_STRING(0x2A24),
    SERIAL_NUMBER_STRING(0x2A25),
    FIRMWARE_REVISION_STRING(0x2A26),
    HARDWARE_REVISION_STRING(0x2A27),
    SOFTWARE_REVISION_STRING(0x2A28),
    MANUFACTURER_NAME_STRING(0x2A29),
    IEEE_11073_20601_REGULATORY_CERTIFICATION_DATA_LIST(0x2A2A),
    PNP_ID(0x2A50),
    BATTERY_LEVEL(0x2A19),
    HEART_RATE_MEASUREMENT(0x2A37),
    BODY_SENSOR_LOCATION(0x2A38),
    HEART_RATE_CONTROL_POINT(0x2A39),
    RSC_MEASUREMENT(0x2A53),
    RSC_FEATURE(0x2A54),
    SC_CONTROL_POINT(0x2A55),
    SENSOR_LOCATION(0x2A5D);

    public final UUID uuid;

    CharacteristicSpec(int assignedNumber) {
        this.uuid = fromShort(assignedNumber);
    }

    /** The 128-bit form of a 16-bit assigned number on the Bluetooth base UUID. */
    static UUID fromShort(int assignedNumber) {
        return UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", assignedNumber));
    }

    /** @return the spec with this UUID, or null when the characteristic is not a known one */
    public static CharacteristicSpec fromUuid(UUID uuid) {
        for (CharacteristicSpec spec : values()) {
            if (spec.uuid.equals(uuid)) {
                return spec;
            }
        }
        return null;
    }
}
