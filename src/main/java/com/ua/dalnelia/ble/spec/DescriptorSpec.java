package com.ua.dalnelia.ble.spec;

import java.util.UUID;

/** GATT descriptors the SDK writes. */
public enum DescriptorSpec {
    /** Client characteristic configuration: turns notifications and indications on and off. */
    CLIENT_CONFIG_CHAR(CharacteristicSpec.fromShort(0x2902));

    public final UUID uuid;

    DescriptorSpec(UUID uuid) {
        this.uuid = uuid;
    }
}
