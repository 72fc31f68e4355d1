package com.ua.dalnelia.ble.feature.running.characteristic;

import com.ua.dalnelia.ble.BleUtil;
import com.ua.dalnelia.ble.feature.running.model.RscFeature;

/** Parses the RSC Feature and Sensor Location characteristics. */
public final class BleRscFeature {

    private BleRscFeature() {
    }

    /** The 16-bit flags: bit 0 stride length, 1 total distance, 2 walking or running, 3 calibration, 4 several locations. */
    public static RscFeature getRscFeature(byte[] data) {
        int flags = data == null || data.length == 0 ? 0
                : data.length == 1 ? data[0] & 0xFF : BleUtil.getUnsignedInt(data[0], data[1]);
        return new RscFeature(BleUtil.checkThatFlagIsSet(flags, 0), BleUtil.checkThatFlagIsSet(flags, 1),
                BleUtil.checkThatFlagIsSet(flags, 2), BleUtil.checkThatFlagIsSet(flags, 3),
                BleUtil.checkThatFlagIsSet(flags, 4));
    }

    /** @return the location number, or -1 when there is no data */
    public static int getSensorLocationFromData(byte[] data) {
        return data == null || data.length == 0 ? -1 : data[0] & 0xFF;
    }
}
