/*
 * Extracts the image identify payload from a 16-byte firmware header; a header of any other length
 * yields an empty array.
 */
package com.ua.dalnelia.ble.feature.fota.ti;

import com.ua.dalnelia.DeviceLog;

/**
 * Utility Class for operations with TI Firmware files.
 */

public class TiFotaFileUtil {

    private static final String TAG = TiFotaFileUtil.class.getSimpleName();
    public static final int ALLOWED_HEADER_SIZE = 16;
    public static final int IMAGE_IDENTIFY_PACKET_SIZE = 12;

    public static byte[] getImageIdentifyPackets(byte[] firmware) {
        byte[] imageIdentifyPackets = new byte[0];

        if(firmware.length != ALLOWED_HEADER_SIZE) {
            return new byte[0];
        }

        // Header bytes 4 through 11 fill the first eight slots; the last four keep Java's default
        // zero.
        imageIdentifyPackets = new byte[IMAGE_IDENTIFY_PACKET_SIZE];
        imageIdentifyPackets[0] = firmware[4];
        imageIdentifyPackets[1] = firmware[5];
        imageIdentifyPackets[2] = firmware[6];
        imageIdentifyPackets[3] = firmware[7];

        imageIdentifyPackets[4] = firmware[8];
        imageIdentifyPackets[5] = firmware[9];
        imageIdentifyPackets[6] = firmware[10];
        imageIdentifyPackets[7] = firmware[11];

        DeviceLog.debugData("header %s", imageIdentifyPackets);
        return imageIdentifyPackets;
    }
}
