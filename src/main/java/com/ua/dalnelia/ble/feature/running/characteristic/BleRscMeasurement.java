package com.ua.dalnelia.ble.feature.running.characteristic;

import com.ua.dalnelia.ble.BleUtil;
import com.ua.dalnelia.core.features.running.RscMeasurement;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Parses the RSC Measurement characteristic. */
public final class BleRscMeasurement {

    private BleRscMeasurement() {
    }

    /**
     * Flags (bit 0 stride length present, bit 1 total distance present, bit 2 running), speed in
     * 1/256 m/s, cadence per minute, stride length in cm, total distance in dm.
     *
     * @return the measurement, or null when the data is too short
     */
    public static RscMeasurement getRscMeasurement(byte[] data) {
        if (data == null || data.length < 4) {
            return null;
        }
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        int flags = buffer.get() & 0xFF;
        boolean strideIncluded = BleUtil.checkThatFlagIsSet(flags, 0);
        boolean distanceIncluded = BleUtil.checkThatFlagIsSet(flags, 1);
        if (data.length < 4 + (strideIncluded ? 2 : 0) + (distanceIncluded ? 4 : 0)) {
            return null;
        }
        float speed = (buffer.getShort() & 0xFFFF) / 256f;
        int cadence = buffer.get() & 0xFF;
        Float stride = strideIncluded ? (buffer.getShort() & 0xFFFF) / 100f : null;
        Float distance = distanceIncluded ? (buffer.getInt() & 0xFFFFFFFFL) / 10f : null;
        return new RscMeasurement(speed, cadence, stride, distance, BleUtil.checkThatFlagIsSet(flags, 2));
    }
}
