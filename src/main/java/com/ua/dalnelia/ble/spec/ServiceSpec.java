package com.ua.dalnelia.ble.spec;

import java.util.UUID;

/**
 * GATT services the SDK knows, with their assigned UUIDs (Bluetooth SIG numbers on the base
 * UUID, and TI's vendor UUID for over-the-air download).
 */
public enum ServiceSpec {
    GENERIC_ACCESS(CharacteristicSpec.fromShort(0x1800)),
    GENERIC_ATTRIBUTE(CharacteristicSpec.fromShort(0x1801)),
    DEVICE_INFORMATION(CharacteristicSpec.fromShort(0x180A)),
    HEART_RATE(CharacteristicSpec.fromShort(0x180D)),
    BATTERY_SERVICE(CharacteristicSpec.fromShort(0x180F)),
    RUNNING_SPEED_AND_CADENCE(CharacteristicSpec.fromShort(0x1814)),
    TI_OAD(UUID.fromString("f000ffc0-0451-4000-b000-000000000000"));

    public final UUID uuid;

    ServiceSpec(UUID uuid) {
        this.uuid = uuid;
    }

    /** @return the spec with this UUID, or null when the service is not a known one */
    public static ServiceSpec fromUuid(UUID uuid) {
        for (ServiceSpec spec : values()) {
            if (spec.uuid.equals(uuid)) {
                return spec;
            }
        }
        return null;
    }
}
