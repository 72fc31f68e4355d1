/*
 * Drives a TI OAD firmware update over GATT through two characteristics: OAD_IDENTIFY carries
 * image queries and headers, and OAD_BLOCK carries numbered 18-byte firmware packets. One lazily
 * built connection callback receives notifications from both and routes them by UUID. Identify
 * replies reach the registered image callback, and block replies either confirm the header or
 * trigger the next burst. The expected order is checkCurrentImage, then checkFirwareHeaders, then
 * updateFirmware, and bursts continue only while a header callback is set. The firmware, packet
 * count and sent count are shared between updateFirmware, the burst loop and the write callbacks,
 * so one upload runs per instance at a time.
 */
package com.ua.dalnelia.ble.feature.fota.ti;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ua.dalnelia.DeviceLog;
import com.ua.dalnelia.ble.BleAction;
import com.ua.dalnelia.ble.BleConnection;
import com.ua.dalnelia.ble.BleConnectionCallback;
import com.ua.dalnelia.ble.BleFeature;
import com.ua.dalnelia.ble.feature.fota.ti.callback.FirmwareUpdateCallback;
import com.ua.dalnelia.ble.feature.fota.ti.callback.TiFotaHeaderCallback;
import com.ua.dalnelia.ble.feature.fota.ti.callback.TiInternalFotaCallback;
import com.ua.dalnelia.ble.feature.fota.ti.steps.CheckActiveImageStep;
import com.ua.dalnelia.ble.spec.ti.TiCharacteristicSpec;

import java.util.UUID;
import java.util.concurrent.Executor;

/**
 * TIFota deals with the standard BLE OAD protocol.
 * In short, this class can be used to detect what firmware bank is currently being used and program either BankA or BankB.
 *
 * TIFota is an event-based driver
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class TiFota extends BleFeature<TiInternalFotaCallback> {

    public static final String TAG = TiFota.class.getSimpleName();

    /**
     * Receives image A/B answers; it is replaced by checkCurrentImage and registerCallback and
     * cleared by unregisterCallback.
     */
    private TiInternalFotaCallback mCurrentImageCallback;
    /**
     * Set by checkFirwareHeaders; requestNextPacket ignores every block notification while it is
     * null, so burst continuation depends on the header step having run.
     */
    private TiFotaHeaderCallback mTiFotaHeaderCallback;

    public static final byte IMAGE_A_DATA = 0x0;
    public static final byte IMAGE_B_DATA = 0x1;

    public static final int TOTAL_PERCENT = 100;
    public static final int STARTING_BLOCK = 0;

    public static final int CURRENT_IMAGE_CHECK_SUCCESS = 0;
    public static final int CURRENT_IMAGE_CHECK_TIMEOUT = 1;
    public static final int CURRENT_IMAGE_CHECK_ERROR = 2;

    public BleConnectionCallback mConnectionCallback;

    /**
     * Notifications are enabled only on the first call of checkCurrentImage or checkFirwareHeaders
     * for each instance; later calls reuse the subscription, and nothing resets these flags.
     */
    private boolean checkImageIdentifyNotificationRunOnce = true;
    private boolean checkFirmwareBlockNotificationsRunOnce = true;

    /**
     * numOfPackets is fixed per upload by updateFirmware; packetsSent counts only write
     * confirmations that carry data, and completion fires when the two are equal.
     */
    private int numOfPackets = 0;
    private int packetsSent = 0;

    private FirmwareUpdateCallback firmwareUpdateCallback;

    private byte[] firmware;

    /**
     * percentPerPacket is 100 divided by the packet count; for a 1000-byte image, 63 packets give
     * about 1.587 percent each.
     */
    private double percentPerPacket = 0;
    private double percentDone = 0;
    /**
     * Packets sent per burst, and also the block-number step at which a device notification
     * triggers the next burst. It must be positive, because zero would make the modulo in
     * ifShouldContinueUpdating throw.
     */
    private int packetBurstAmount = 18;

    /**
     * Sleeps in milliseconds: packetDelay before each packet and burstDelay before each burst
     * after the first; zero skips the wait.
     */
    private long packetDelay = 0;
    private long burstDelay = 2;

    public void setPacketBurstAmount(int amount) { packetBurstAmount = amount; }
    public void setPacketDelay(long delay) { packetDelay = delay; }
    public void setBurstDelay(long delay) { burstDelay = delay; }

    /**
     * Constructor
     *
     * @param service Service
     * @param connection BleConnection
     * @param callbackExecutor Executor passed to the feature
     */
    public TiFota(BluetoothGattService service, BleConnection connection, Executor callbackExecutor) {
        super(service, connection, callbackExecutor);
    }

    @Override
    public BleConnectionCallback getCallback() {
        // Built once and reused, so both notification subscriptions deliver to the same router.
        if (mConnectionCallback == null) {
            mConnectionCallback = new BleConnectionCallback() {
                @Override
                public void onChanged(UUID characteristic, byte[] data) {
                    super.onChanged(characteristic, data);
                    DeviceLog.debugData("onChanged %s", data);
                    // Block notifications carry a little-endian block number that
                    // requestNextPacket interprets.
                    if (characteristic.equals(TiCharacteristicSpec.OAD_BLOCK.uuid)) {
                        requestNextPacket(data);

                    } else if (characteristic.equals(TiCharacteristicSpec.OAD_IDENTIFY.uuid)) {
                        currentImageChecked(data);
                    }
                }
            };
        }
        return mConnectionCallback;
    }

    @Deprecated
    @Override
    public void setCallback(@Nullable TiInternalFotaCallback callback) {
        if(callback != null) {
            registerCallback(callback);
        }
    }

    @Override
    public void registerCallback(@NonNull TiInternalFotaCallback callback) {
        if(callback != null) {
            mCurrentImageCallback = callback;
        }
    }

    @Override
    public void unregisterCallback() {
        mCurrentImageCallback = null;
    }

    /**
     * Runs on the thread delivering the notification and blocks it for burstDelay; an interrupt
     * only ends the wait early and is logged.
     */
    private void delayBurst() {
        if(burstDelay != 0) {
            try {
                Thread.sleep(burstDelay);
            } catch (InterruptedException e) {
                DeviceLog.error(TAG + "Burst Delay Interrupted");
            }

        }
    }

    private void delayPacket() {
        if(packetDelay != 0) {
            try {
                Thread.sleep(packetDelay);
            } catch (InterruptedException e) {
                DeviceLog.error(TAG + "Packet Delay Interrupted");
            }
        }
    }

    //FEATURE - Image Identify
    private void currentImageChecked(byte[] data) {

        DeviceLog.debug("%s-%s SEND payload data: %d", TAG, "Identify onChanged", data[0]);

        // Only the first byte matters: 0 reports image A and 1 reports image B; any other value
        // produces no callback.
        if (mCurrentImageCallback != null && data != null) {
            if (data[0] == IMAGE_A_DATA) {
                mCurrentImageCallback.currentImage(CheckActiveImageStep.Image.A, 0);

            } else if (data[0] == IMAGE_B_DATA) {
                mCurrentImageCallback.currentImage(CheckActiveImageStep.Image.B, 0);
            }
        }
    }

    /**
     * Writes the query to OAD_IDENTIFY. The answer arrives later as an OAD_IDENTIFY notification
     * handled by currentImageChecked, not in the write callback, which only logs.
     */
    public void checkCurrentImage(byte[] data, TiInternalFotaCallback callback) {
        DeviceLog.debugData("data: %s uuid: %s", data, TiCharacteristicSpec.OAD_IDENTIFY.uuid);

        mCurrentImageCallback = callback;

        DeviceLog.debug("%s-%s SEND payload size: %d", TAG, "checkCurrentImage", data[0]);
        BluetoothGattCharacteristic c = mService.getCharacteristic(TiCharacteristicSpec.OAD_IDENTIFY.uuid);

        // Enabling notifications is sent ahead of the write so the identify reply has a
        // subscription to arrive on.
        if (checkImageIdentifyNotificationRunOnce) {
            setIdentifyNotifications(true);
            checkImageIdentifyNotificationRunOnce = false;
        }

        c.setValue(data);
        BleAction action = BleAction.createWriteAction(c, new BleConnectionCallback() {
            @Override
            public void onWrite(UUID uuid, byte[] data, int status) {
                super.onWrite(uuid, data, status);
                if(data != null) {
                    DeviceLog.debug("%s-%s RESPONSE payload size: %d UUID: %s", TAG, "checkCurrentImage", data.length, uuid.toString());
                } else {
                    DeviceLog.debug("%s-%s RESPONSE payload NULL UUID: %s", TAG, "checkCurrentImage", uuid.toString());
                }
            }});
        mConnection.sendBleAction(action);
    }

    /**
     * Maps the flag to the standard client characteristic configuration values used by both
     * notification setters.
     */
    private byte[] getNotificationValue(boolean enable) {
        if(enable) {
            return BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;
        }
        return BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE;
    }

    /**
     * Returns whatever sendBleAction reports for the queued notification action; the router from
     * getCallback handles the resulting notifications.
     */
    public boolean setBlockNotifications(boolean enable) {
        byte[] notificationSetting = getNotificationValue(enable);

        BluetoothGattCharacteristic characteristic = getCharacteristic(TiCharacteristicSpec.OAD_BLOCK.uuid);
        BluetoothGattDescriptor descriptor = getNotificationDescriptor(characteristic, notificationSetting);
        BleAction action = BleAction.createNotificationAction(characteristic, enable, descriptor, getCallback());

        return mConnection.sendBleAction(action);
    }

    public boolean setIdentifyNotifications(boolean enable) {
        byte[] notificationSetting = getNotificationValue(enable);

        BluetoothGattCharacteristic characteristic = getCharacteristic(TiCharacteristicSpec.OAD_IDENTIFY.uuid);
        BluetoothGattDescriptor descriptor = getNotificationDescriptor(characteristic, notificationSetting);
        BleAction action = BleAction.createNotificationAction(characteristic, enable, descriptor, getCallback());

        return mConnection.sendBleAction(action);
    }

    /**
     * The header also goes to OAD_IDENTIFY. The device answers with a block notification, and
     * block 0 means the header was accepted.
     */
    public void checkFirwareHeaders(byte[] firmwareHeader, final TiFotaHeaderCallback callback) {
        mTiFotaHeaderCallback = callback;
        DeviceLog.debugData("data: %s uuid: %s", firmwareHeader, TiCharacteristicSpec.OAD_IDENTIFY.uuid);

        DeviceLog.debug("%s-%s SEND payload size: %d", TAG, "checkFirwareHeaders", firmwareHeader.length);

        DeviceLog.debugData("firmware header: %s:", firmwareHeader);

        if (checkFirmwareBlockNotificationsRunOnce) {
            setBlockNotifications(true);
            checkFirmwareBlockNotificationsRunOnce = false;
        }

        BluetoothGattCharacteristic c = mService.getCharacteristic(TiCharacteristicSpec.OAD_IDENTIFY.uuid);
        c.setValue(firmwareHeader);

        BleAction action = BleAction.createWriteAction(c, new BleConnectionCallback() {
            @Override
            public void onWrite(UUID uuid, byte[] data, int status) {
                super.onWrite(uuid, data, status);
                if (data != null) {
                    DeviceLog.debug("%s-%s RESPONSE payload size: %d UUID: %s", TAG, "checkFirwareHeaders", data.length, uuid.toString());
                } else {
                    DeviceLog.debug("%s-%s RESPONSE payload: NULL UUID: %s", TAG, "checkFirwareHeaders", uuid.toString());
                }
            }
        });

        mConnection.sendBleAction(action);
    }

    //FEATURE - Upload Firmware Image
    private void requestNextPacket(byte[] data) {
        // A notification for block 0 confirms the header. A non-zero block that is a multiple of
        // packetBurstAmount asks for the next burst starting there: with 18 per burst, block 18
        // sends blocks 18 to 35. Other block numbers are ignored.
        short blockNum = TiFotaUtil.getBlockNumberFromBytes(data);

        if(mTiFotaHeaderCallback != null) {
            if ((data != null) && (blockNum == 0)) {
                DeviceLog.debug("%s-%s-%s SEND payload size: %d", TAG, "checkFirwareHeaders", "onChanged", data.length);
                mTiFotaHeaderCallback.onHeaderCheckSuccessful(true);

            } else if ((data != null) && (TiFotaUtil.ifShouldContinueUpdating(packetBurstAmount, blockNum))) {
                DeviceLog.debug("%s-%s-%s SEND payload size: %d", TAG, "upload firmware image", "onChanged", data.length);
                delayBurst();
                continueFirmwareUpdate(firmware, data);
            }
        }
    }

    //FEATURE - Firmware Block Transfer
    private void updatePercentDone(int packetsSent) {
        // Progress lags confirmations: packetsSent grows only in write callbacks, so during a
        // burst the value reflects packets confirmed earlier.
        percentDone = packetsSent *  percentPerPacket;
    }

    //FEATURE - Firmware Block Transfer
    public void updateFirmware(byte[] firmware, FirmwareUpdateCallback callback) {
        // Resets per-upload state; firmware is kept for the later bursts that device notifications
        // start.
        this.firmware = firmware;
        firmwareUpdateCallback = callback;
        packetsSent = 0;
        /* Calculate the Number of Packets for this Firmware file */
        numOfPackets = TiFotaUtil.getNumberOfPackets(firmware);
        // The division is done in double. A null or empty image gives zero packets, so
        // percentPerPacket becomes Infinity and the burst loop sends nothing.
        percentPerPacket = (TOTAL_PERCENT / (double)numOfPackets);
        updatePercentDone(packetsSent);

        DeviceLog.debug("%s-%s: Num of Packets: %d", TAG, "updateFirmware", numOfPackets);

        byte[] bytes = TiFotaUtil.getBlockNumberBytes((short)STARTING_BLOCK);

        // Sends only the first burst, blocks 0 to packetBurstAmount-1; the rest follow device
        // notifications.
        continueFirmwareUpdate(firmware, bytes);
    }

    //FEATURE - Firmware Block Transfer
    private void continueFirmwareUpdate(byte[] firmware, byte[] blockNumberBytes) {
        // Sends up to packetBurstAmount consecutive blocks starting at the given block number and
        // stops after the last packet; with 63 packets, a request at block 54 sends blocks 54 to
        // 62.
        for (int packetCount = 0; packetCount < packetBurstAmount; packetCount++) {
            int packetNumber = TiFotaUtil.getBlockNumberFromBytes(blockNumberBytes) + packetCount;
            if (packetNumber >= numOfPackets) {
                break;
            }

            DeviceLog.debug("%s-%s: Sending Packet: %d", TAG, "updateFirmware", packetNumber);
            byte[] packet = TiFotaUtil.getFirmwareUpdatePacket(packetNumber, firmware,
                    TiFotaUtil.getBlockNumberBytes((short)packetNumber));
            delayPacket();
            updatePercentDone(packetsSent);
            sendFirmwarePacket(packet);
            DeviceLog.debug("%s-%s: %f", TAG, "percentDone", percentDone);
            // firmwareUpdateCallback must be set by updateFirmware before any burst runs.
            firmwareUpdateCallback.onProgressUpdated(percentDone);
        }
    }

    //FEATURE - Firmware Block Transfer
    private void sendFirmwarePacket(byte[] packet) {
        DeviceLog.debug("%s-%s SEND packet size: %d", TAG, "sendFirmwarePacket", packet.length);
        // The characteristic value is set and then captured by a write action, so each packet is
        // queued as its own action.
        BluetoothGattCharacteristic c = mService.getCharacteristic(TiCharacteristicSpec.OAD_BLOCK.uuid);
        c.setValue(packet);

        BleAction action = BleAction.createWriteAction(c, new BleConnectionCallback() {
            @Override
            public void onWrite(UUID uuid, byte[] data, int status) {
                super.onWrite(uuid, data, status);
                if(data != null) {
                    DeviceLog.debug("%s-%s RESPONSE payload size: %d UUID: %s", TAG, "sendFirmwarePacket", data.length, uuid.toString());
                    // Counts confirmed packets; completion is reported once, when the count
                    // reaches numOfPackets.
                    packetsSent++;
                    if (packetsSent == numOfPackets) {
                        DeviceLog.debug("%s-%s", TAG, "COMPLETE");
                        firmwareUpdateCallback.onFirmwareUpdateComplete(true);
                    }
                } else {
                    DeviceLog.debug("%s-%s RESPONSE payload: NULL UUID: %s", TAG, "sendFirmwarePacket", uuid.toString());
                }
            }
        });

        mConnection.sendBleAction(action);
    }
}
