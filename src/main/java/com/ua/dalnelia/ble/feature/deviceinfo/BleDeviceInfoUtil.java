/*
 * Static helpers that match a characteristic UUID to its CharacteristicSpec constant and turn a
 * raw characteristic value into the string or value object that BleDeviceInfo delivers. Every
 * parser returns null for null data, which makes BleDeviceInfo drop that read, while the binary
 * parsers throw BufferUnderflowException when the array is too short.
 */
package com.ua.dalnelia.ble.feature.deviceinfo;

import com.ua.dalnelia.DeviceLog;
import com.ua.dalnelia.ble.spec.CharacteristicSpec;
import com.ua.dalnelia.core.features.deviceinfo.IeeeRegCertDataList;
import com.ua.dalnelia.core.features.deviceinfo.PnpId;
import com.ua.dalnelia.core.features.deviceinfo.SystemId;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.UUID;

public class BleDeviceInfoUtil {

    /**
     * Widening a byte to int sign-extends it, so masking restores the unsigned value: the byte
     * 0x9A reads as -102 and becomes 154.
     */
    public static final int BYTE_MASK = 0x000000FF;
    /**
     * The same idea for shorts: 0xBC9A reads as -17254 and masks to 48282.
     */
    public static final int SHORT_MASK = 0x0000FFFF;

    // ================================================================================
    // Identification
    // ================================================================================

    public static boolean isManufacturerName(UUID uuid) {
        // Compares enum constants by identity, so any UUID that fromUuid does not map to
        // MANUFACTURER_NAME_STRING yields false.
        return CharacteristicSpec.fromUuid(uuid)
                == CharacteristicSpec.MANUFACTURER_NAME_STRING;
    }

    public static boolean isModelNumber(UUID uuid) {
        return CharacteristicSpec.fromUuid(uuid)
                == CharacteristicSpec.MODEL_NUMBER_STRING;
    }

    public static boolean isSerialNumber(UUID uuid) {
        return CharacteristicSpec.fromUuid(uuid)
                == CharacteristicSpec.SERIAL_NUMBER_STRING;
    }

    public static boolean isHardwareRevision(UUID uuid) {
        return CharacteristicSpec.fromUuid(uuid)
                == CharacteristicSpec.HARDWARE_REVISION_STRING;
    }

    public static boolean isFirmwareRevision(UUID uuid) {
        return CharacteristicSpec.fromUuid(uuid)
                == CharacteristicSpec.FIRMWARE_REVISION_STRING;
    }

    public static boolean isSoftwareRevision(UUID uuid) {
        return CharacteristicSpec.fromUuid(uuid)
                == CharacteristicSpec.SOFTWARE_REVISION_STRING;
    }

    public static boolean isSystemId(UUID uuid) {
        return CharacteristicSpec.fromUuid(uuid)
                == CharacteristicSpec.SYSTEM_ID;
    }

    public static boolean isIeeeRegCertDataList(UUID uuid) {
        return CharacteristicSpec.fromUuid(uuid)
                == CharacteristicSpec.IEEE_11073_20601_REGULATORY_CERTIFICATION_DATA_LIST;
    }

    /**
     * Same identity test as the others, against PNP_ID.
     */
    public static boolean isPnpId(UUID uuid) {
        return CharacteristicSpec.fromUuid(uuid)
                == CharacteristicSpec.PNP_ID;
    }

    // ================================================================================
    // Data Parsing
    // ================================================================================

    public static String getManufacturerNameFromData(final byte[] data) {
        if (data == null) {
            DeviceLog.error("Data is Null. Cannot parse.");
            return null;
        }

        // Decodes with the platform default charset; an empty array gives an empty, non-null
        // string, which BleDeviceInfo still delivers.
        return new String(data);
    }

    public static String getModelNumberFromData(final byte[] data) {
        if (data == null) {
            DeviceLog.error("Data is Null. Cannot parse.");
            return null;
        }

        return new String(data);
    }

    public static String getSerialNumberFromData(final byte[] data) {
        if (data == null) {
            DeviceLog.error("Data is Null. Cannot parse.");
            return null;
        }

        return new String(data);
    }

    public static String getHardwareRevisionFromData(final byte[] data) {
        if (data == null) {
            DeviceLog.error("Data is Null. Cannot parse.");
            return null;
        }

        return new String(data);
    }

    public static String getFirmwareRevisionFromData(final byte[] data) {
        if (data == null) {
            DeviceLog.error("Data is Null. Cannot parse.");
            return null;
        }

        return new String(data);
    }

    public static String getSoftwareRevisionFromData(final byte[] data) {
        if (data == null) {
            DeviceLog.error("Data is Null. Cannot parse.");
            return null;
        }

        return new String(data);
    }

    public static SystemId getSystemIdFromData(final byte[] data) {
        if (data == null) {
            DeviceLog.error("Data is Null. Cannot parse.");
            return null;
        }

        ByteBuffer buffer = ByteBuffer.wrap(data);
        // ByteBuffer is big-endian by default, so byte 0 becomes the most significant byte of the
        // long; bytes past the eighth are ignored, and fewer than eight throw
        // BufferUnderflowException.
        return new SystemId(buffer.getLong());
    }

    public static IeeeRegCertDataList getIeeeRegCertDataListFromData(final byte[] data) {
        if (data == null) {
            DeviceLog.error("Data is Null. Cannot parse.");
            return null;
        }
        // The array is passed through as is; any structure inside it is left to
        // IeeeRegCertDataList.
        return new IeeeRegCertDataList(data);
    }

    public static PnpId getPnpIdFromData(final byte[] data) {
        if (data == null) {
            DeviceLog.error("Data is Null. Cannot parse.");
            return null;
        }

        // Packs one byte and three little-endian shorts into a single long
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        // Byte 0, masked to 0..255, fills bits 0-7.
        long sourceId = buffer.get() & BYTE_MASK;
        // Bytes 1-2, read little-endian, fill bits 8-23.
        long vendorId = (long) (buffer.getShort() & SHORT_MASK) << 8;
        // Bytes 3-4 fill bits 24-39.
        long productId = (long) (buffer.getShort() & SHORT_MASK) << 24;
        // The long cast must come before the shift, because Java takes an int shift count modulo
        // 32, so an int shifted by 40 would move only 8 bits. Bytes 5-6 fill bits 40-55.
        long productVersion = (long) (buffer.getShort() & SHORT_MASK) << 40;

        // For example, bytes 01 12 34 56 78 9A BC give 0x01 | 0x341200 | 0x7856000000 |
        // 0xBC9A0000000000 = 0xBC9A7856341201.
        long pid = sourceId | vendorId | productId | productVersion;
        // Bits 56-63 stay zero; seven bytes are consumed and any further bytes are ignored.
        return new PnpId(pid);
    }

}
