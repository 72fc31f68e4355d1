package com.ua.dalnelia.ble.spec.ti;

import java.util.UUID;

/** Characteristics of TI's over-the-air download (OAD) service. */
public enum TiCharacteristicSpec {
    OAD_IDENTIFY(UUID.fromString("f000ffc1-0451-4000-b000-000000000000")),
    OAD_BLOCK(UUID.fromString("f000ffc2-0451-4000-b000-000000000000"));

    public final UUID uuid;

    TiCharacteristicSpec(UUID uuid) {
        this.uuid = uuid;
    }
}
