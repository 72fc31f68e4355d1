/*
 * Builds and parses OAD block packets, each made of 2 little-endian block-number bytes followed by
 * 16 firmware bytes. The helpers compute packet counts, slice the image into packets and decide
 * when a device notification asks for the next burst.
 */
package com.ua.dalnelia.ble.feature.fota.ti;

import com.ua.dalnelia.DeviceLog;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Utility Class for operations with TI
 */

public class TiFotaUtil {

    public static final String TAG = TiFotaUtil.class.getSimpleName();

    public static final int NUM_OF_TOTAL_BYTES_PER_PACKET = 18; //Includes 2 Block Bytes
    public static final int NUM_OF_BLOCK_BYTES_PER_PACKET = 2;
    public static final int NUM_OF_FIRMWARE_BYTES_PER_PACKET = NUM_OF_TOTAL_BYTES_PER_PACKET - NUM_OF_BLOCK_BYTES_PER_PACKET; //Block is in Packet 2 Bytes (Block + Data - Block Bytes)

    public static int getNumberOfPackets(byte[] firmware) {
        int numOfPackets = 0;

        if(firmware == null) {
            return numOfPackets;
        }

        numOfPackets = getNumberOfPackets(firmware.length);

        return numOfPackets;

    }

    public static int getNumberOfPackets(int firmwareLength) {
        // Rounds up: 1000 bytes give 62 full packets plus a remainder of 8, so 63 packets.
        int numOfPackets = firmwareLength / TiFotaUtil.NUM_OF_FIRMWARE_BYTES_PER_PACKET;
        int remainder = firmwareLength % TiFotaUtil.NUM_OF_FIRMWARE_BYTES_PER_PACKET;
        if(remainder != 0) {
            numOfPackets++;
        }

        return numOfPackets;
    }

    /**
     * Static, so every upload in the process shares one running byte count, used for logging. It
     * is reset only when packet 0 is built.
     */
    private static int firmwarePacketIndex = 0;
    public static byte[] getFirmwareUpdatePacket(int packetNumber, byte[] firmware, byte[] blockNumberBytes) {
        byte[] firmwarePacket = new byte[NUM_OF_TOTAL_BYTES_PER_PACKET];
        String firmwareStr = "";
        if(packetNumber == 0) {
            setFirmwarePacketIndex(0);
        }
        // The firmware offset for a data slot is packetNumber*16 + index - 2. Packet 62 of a
        // 1000-byte image starts at offset 992 and fills slots 2 to 9. It then returns early with
        // slots 10 to 17 left zero.
        for(int index = 0; index < NUM_OF_TOTAL_BYTES_PER_PACKET; index++) {
            if(index < NUM_OF_BLOCK_BYTES_PER_PACKET) {
                firmwarePacket[index] = blockNumberBytes[index];
            } else if(isAtEndOfFirmware(firmware.length, packetNumber, index)) {
                return firmwarePacket;
            } else {
                firmwarePacket[index] = firmware[(packetNumber * NUM_OF_FIRMWARE_BYTES_PER_PACKET) + index - NUM_OF_BLOCK_BYTES_PER_PACKET];
                firmwarePacketIndex++;
            }
            firmwareStr += String.format("%02X", firmwarePacket[index]);
        }
        DeviceLog.debug("%sPacket Index: %d New Packet Index: %d", TAG, firmwarePacketIndex, firmwarePacketIndex);
        DeviceLog.debug("%s-%s: Packet Number: %d, Packet: %s Packet Size: %d", TAG, "getFirmwareUpdatePacket", packetNumber, firmwareStr, firmwarePacket.length);

        return firmwarePacket;
    }

    public static void setFirmwarePacketIndex(int packetIndex) {
        firmwarePacketIndex = packetIndex;
    }

    public static byte[] getBlockNumberBytes(short blockNumber) {
        // Little-endian order: block 300 becomes 0x2C, 0x01.
        ByteBuffer bb = ByteBuffer.allocate(NUM_OF_BLOCK_BYTES_PER_PACKET);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        bb.putShort(blockNumber);
        return bb.array();
    }

    public static short getBlockNumberFromBytes(byte[] blockNumberBytes) {
        short result = 0x0;
        ByteBuffer bb = ByteBuffer.wrap(blockNumberBytes);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        // Reads every short and keeps the last one. An empty array gives 0 and a 2-byte
        // notification gives its block number. An odd length makes the final getShort throw
        // BufferUnderflowException.
        while(bb.hasRemaining()) {
            result = bb.getShort();
        }

        return result;
    }

    public static boolean ifShouldContinueUpdating(int packetBurstAmount, short blockNumber) {
        // Block 0 is excluded because it signals header acceptance, not a burst request. With 18
        // per burst, blocks 18 and 36 continue the upload while block 17 does not.
        return ((blockNumber % packetBurstAmount) == 0 && blockNumber != 0);
    }

    /**
     * True once the slot maps past the last firmware byte; for a 1000-byte image, slot 10 of
     * packet 62 maps to offset 1000 and ends the copy.
     */
    public static boolean isAtEndOfFirmware(int firmwareLength, int packetNumber, int index) {
        boolean isAtEnd = false;
        int firmwareIndex = (packetNumber * NUM_OF_FIRMWARE_BYTES_PER_PACKET) + index - NUM_OF_BLOCK_BYTES_PER_PACKET;
        if(firmwareLength <= firmwareIndex) {
            isAtEnd = true;
        }
        return isAtEnd;
    }
}
