/*
 * Stand-in for HTC's byte helpers (outside code, not served by any registry). The band sends its
 * binary records little-endian; an array shorter than four bytes (a u16 field) is read as an
 * unsigned value of its own length. The band stand-in (com.htc.comm.bt.BandSimulator) writes the
 * same order.
 */
package com.htc.common.util;

public final class ByteUtils {

    private ByteUtils() {
    }

    public static int toInt(byte[] bytes) {
        int value = 0;
        int n = Math.min(bytes.length, 4);
        for (int i = n - 1; i >= 0; i--) {
            value = (value << 8) | (bytes[i] & 0xff);
        }
        return value;
    }

    public static float toFloat(byte[] bytes) {
        return Float.intBitsToFloat(toInt(bytes));
    }

    public static byte[] fromInt(int value) {
        return new byte[] {(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    public static byte[] fromFloat(float value) {
        return fromInt(Float.floatToIntBits(value));
    }
}
