/*
 * Reads the standard device-information characteristics of a BLE device one at a time, each
 * through its own typed callback. Each getter looks up its characteristic by UUID, builds a read
 * action with a one-off connection callback and hands it to the connection. When the value
 * arrives, onRead checks the UUID, parses the bytes with BleDeviceInfoUtil and posts a runnable to
 * the feature's callback executor, which invokes the caller's callback. getDeviceInfo uses the has
 * checks to start one read per offered characteristic with one combined callback. The
 * feature-level callback methods keep no reference, so results reach callers only through the
 * callback passed to each getter.
 */
package com.ua.dalnelia.ble.feature.deviceinfo;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ua.dalnelia.DeviceLog;
import com.ua.dalnelia.ble.BleAction;
import com.ua.dalnelia.ble.BleConnection;
import com.ua.dalnelia.ble.BleConnectionCallback;
import com.ua.dalnelia.ble.BleFeature;
import com.ua.dalnelia.ble.FeatureNotSupportedException;
import com.ua.dalnelia.ble.spec.CharacteristicSpec;
import com.ua.dalnelia.core.features.deviceinfo.DeviceInfoCallback;
import com.ua.dalnelia.core.features.deviceinfo.DeviceInfoFirmwareRevisionCallback;
import com.ua.dalnelia.core.features.deviceinfo.DeviceInfoHardwareRevisionCallback;
import com.ua.dalnelia.core.features.deviceinfo.DeviceInfoIeeeRegCertDataCallback;
import com.ua.dalnelia.core.features.deviceinfo.DeviceInfoManufacturerNameCallback;
import com.ua.dalnelia.core.features.deviceinfo.DeviceInfoModelNumberCallback;
import com.ua.dalnelia.core.features.deviceinfo.DeviceInfoPnpIdCallback;
import com.ua.dalnelia.core.features.deviceinfo.DeviceInfoSerialNumberCallback;
import com.ua.dalnelia.core.features.deviceinfo.DeviceInfoSoftwareRevisionCallback;
import com.ua.dalnelia.core.features.deviceinfo.DeviceInfoSystemIdCallback;
import com.ua.dalnelia.core.features.deviceinfo.IeeeRegCertDataList;
import com.ua.dalnelia.core.features.deviceinfo.PnpId;
import com.ua.dalnelia.core.features.deviceinfo.SystemId;

import java.util.UUID;
import java.util.concurrent.Executor;

/**
 * This class provides access for the DeviceInfo feature for a Bluetooth GATT Service. This is an interface to the
 * device information characteristics offered by this service. It provides a few common
 * methods for common functions of the DeviceInfo service.
 *
 * @hide
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BleDeviceInfo extends BleFeature<DeviceInfoCallback> {

    public static final String TAG = BleDeviceInfo.class.getSimpleName();

    // ================================================================================
    // Member Variables
    // ================================================================================

    boolean mEnabled;

    // ================================================================================
    // Constructors
    // ================================================================================

    /**
     * Default constructor.
     *
     * @param deviceInfoService Gatt Service implemented by a the device_info feature of a Bluetooth Smart Device.
     * @param connection Connection reference.
     */
    public BleDeviceInfo(BluetoothGattService deviceInfoService, BleConnection connection,
                         Executor callbackExecutor) {
        // Storing these is left to BleFeature; the read methods below rely on the inherited
        // mConnection, mCallbackExecutor, hasCharacteristic and getCharacteristic.
        super(deviceInfoService, connection, callbackExecutor);
    }

    /**
     * Creates the main callback used for the GATT connection related to this feature.
     * This callback will be called upon receiving mostly any communication from the GATT
     * connection. This does not include the {@see onServicesDiscovered} callback, as that is
     * in a different callback class.
     *
     * For now, this is simply a blank callback.
     *
     * @return BleConnectionCallback
     */
    @Override
    public BleConnectionCallback getCallback() {
        // Each call builds a new anonymous callback that overrides nothing, so events routed
        // through it fall to BleConnectionCallback's own methods; read results are handled instead
        // by the callback attached to each read action below.
        return new BleConnectionCallback(){};
    }

    /**
     * A reference to the global/top-level/main callback will not be maintained.
     *
     * @param callback
     */
    @Override
    @Deprecated
    public void setCallback(DeviceInfoCallback callback) {
    }

    /**
     * A reference to the global/top-level/main callback will not be maintained.
     *
     * @param callback
     */
    @Override
    public void registerCallback(@NonNull DeviceInfoCallback callback) {
    }

    /**
     * A reference to the global/top-level/main callback will not be maintained.
     */
    @Override
    public void unregisterCallback() {
    }

    /**
     * Sets the BLE feature as enabled.
     *
     * @param enabled Enabled.
     */
    public void setFeatureEnabled(boolean enabled) {
        // Only stores the flag in mEnabled; nothing else is triggered by the change.
        mEnabled = enabled;
    }

    // ================================================================================
    // Manufacturer Name
    // ================================================================================

    private Runnable getManufacturerNameRunner(final String name, final DeviceInfoManufacturerNameCallback callback) {
        // Wrapping delivery in a Runnable lets it be handed to the callback executor, so the
        // caller's callback runs there rather than inside onRead.
        return new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onManufacturerNameRead(name);
                } else {
                    DeviceLog.error("Callback is null, cannot notify for onManufacturerNameRead");
                }
            }
        };
    }

    /**
     * Checks if the characteristic exists on the device.
     *
     * @return True if exists, false if not.
     */
    public boolean hasManufacturerName() {
        // Only asks whether the service offers the characteristic; nothing is read, so
        // getDeviceInfo can call it cheaply to decide which reads to start.
        return hasCharacteristic(CharacteristicSpec.MANUFACTURER_NAME_STRING.uuid);
    }

    /**
     * Reads the manufacturer's name of the device.
     *
     * @param callback Callback to use to execute read functions when complete.
     */
    public void getManufacturerName(final DeviceInfoManufacturerNameCallback callback) {
        // A null callback is refused up front, so no read is sent whose result would have nowhere
        // to go.
        if (callback == null) {
            DeviceLog.error("Callback is null, must specify callback.");
        } else {
            try {
                // If the lookup, building or sending of the action throws
                // FeatureNotSupportedException, the catch below logs it and the callback is never
                // called.
                BluetoothGattCharacteristic characteristic =
                        getCharacteristic(CharacteristicSpec.MANUFACTURER_NAME_STRING.uuid);
                // The anonymous callback belongs to this one action and captures the caller's
                // callback, so separate reads each report to their own caller.
                BleAction action = BleAction.createReadAction(characteristic,
                        new BleConnectionCallback() {
                            @Override
                            public void onRead(UUID uuid, byte[] value, int status) {
                                // A value reported for any other characteristic is ignored; only
                                // MANUFACTURER_NAME_STRING is parsed and delivered.
                                if (BleDeviceInfoUtil.isManufacturerName(uuid)) {
                                    String manufacturerName = BleDeviceInfoUtil.getManufacturerNameFromData(value);
                                    // The parser returns null only for null data; in that case the
                                    // read ends silently and the callback is never given a null
                                    // name.
                                    if (manufacturerName != null) {
                                        Runnable runnable = getManufacturerNameRunner(manufacturerName, callback);
                                        // Delivery is handed to the feature's callback executor
                                        // instead of calling the callback directly from onRead.
                                        mCallbackExecutor.execute(runnable);
                                    }
                                }
                            }
                        });
                // Returns as soon as the action is handed over; the name arrives later through
                // onRead, so it is not available when this method returns.
                mConnection.sendBleAction(action);
            } catch (FeatureNotSupportedException ex) {
                // Logging is the only outcome here; the caller gets neither a callback nor an
                // exception.
                DeviceLog.error("FeatureNotSupported: MANUFACTURER_NAME_STRING. %s", ex.getMessage());
            }
        }
    }

    // ================================================================================
    // Model Number
    // ================================================================================
    private Runnable getModelNumberRunner(final String number, final DeviceInfoModelNumberCallback callback) {
        // Same delivery pattern as the manufacturer-name runner, calling onModelNumberRead on the
        // callback executor.
        return new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onModelNumberRead(number);
                } else {
                    DeviceLog.error("Callback is null, cannot notify for onModelNumberRead");
                }
            }
        };
    }
    /**
     * Checks if the characteristic exists on the device.
     *
     * @return True if exists, false if not.
     */
    public boolean hasModelNumber() {
        // Presence check only, used by getDeviceInfo before starting the model-number read.
        return hasCharacteristic(CharacteristicSpec.MODEL_NUMBER_STRING.uuid);
    }

    /**
     * Reads the manufacturer's model number.
     *
     * @param callback Callback to use to execute read functions when complete.
     */
    public void getModelNumber(final DeviceInfoModelNumberCallback callback) {
        // Same flow as getManufacturerName: refuse null, send a read action, and later deliver the
        // parsed string through the executor.
        if (callback == null) {
            DeviceLog.error("Callback is null, must specify callback.");
        } else {
            try {
                BluetoothGattCharacteristic characteristic =
                        getCharacteristic(CharacteristicSpec.MODEL_NUMBER_STRING.uuid);
                BleAction action = BleAction.createReadAction(characteristic,
                        new BleConnectionCallback() {
                            @Override
                            public void onRead(UUID uuid, byte[] value, int status) {
                                // Only MODEL_NUMBER_STRING values are accepted by this action's
                                // callback.
                                if (BleDeviceInfoUtil.isModelNumber(uuid)) {
                                    String modelNumber = BleDeviceInfoUtil.getModelNumberFromData(value);
                                    // A null model number, which the parser gives for null data,
                                    // is dropped without calling back.
                                    if (modelNumber != null) {
                                        Runnable runnable = getModelNumberRunner(modelNumber, callback);
                                        mCallbackExecutor.execute(runnable);
                                    }
                                }
                            }
                        });
                // Asynchronous; the model number is delivered later, not returned here.
                mConnection.sendBleAction(action);
            } catch (FeatureNotSupportedException ex) {
                // Failure is only logged, so callers waiting on onModelNumberRead receive nothing.
                DeviceLog.error("FeatureNotSupported: MODEL_NUMBER_STRING. %s", ex.getMessage());
            }
        }
    }

    // ================================================================================
    // Serial Number
    // ================================================================================

    /**
     * Checks if the characteristic exists on the device.
     *
     * @return True if exists, false if not.
     */
    public boolean hasSerialNumber() {
        // Presence check for SERIAL_NUMBER_STRING, consulted by getDeviceInfo.
        return hasCharacteristic(CharacteristicSpec.SERIAL_NUMBER_STRING.uuid);
    }

    private Runnable getSerialNumberRunner(final String serial, final DeviceInfoSerialNumberCallback callback) {
        // Runs onSerialNumberRead on whatever thread the callback executor uses.
        return new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSerialNumberRead(serial);
                } else {
                    DeviceLog.error("Callback is null, cannot notify for onSerialNumberRead");
                }
            }
        };
    }

    /**
     * Reads the manufacturer's serial number of the device.
     *
     * @param callback Callback to use to execute read functions when complete.
     */
    public void getSerialNumber(final DeviceInfoSerialNumberCallback callback) {
        // Serial-number read follows the same refuse-null, send, parse-and-post steps as the other
        // string reads.
        if (callback == null) {
            DeviceLog.error("Callback is null, must specify callback.");
        } else {
            try {
                BluetoothGattCharacteristic characteristic =
                        getCharacteristic(CharacteristicSpec.SERIAL_NUMBER_STRING.uuid);
                BleAction action = BleAction.createReadAction(characteristic,
                        new BleConnectionCallback() {
                            @Override
                            public void onRead(UUID uuid, byte[] value, int status) {
                                // Filters on SERIAL_NUMBER_STRING so a value for another
                                // characteristic never reaches onSerialNumberRead.
                                if (BleDeviceInfoUtil.isSerialNumber(uuid)) {
                                    String serial = BleDeviceInfoUtil.getSerialNumberFromData(value);
                                    // The parser decodes any non-null array, including an empty
                                    // one, so an empty serial is still delivered as an empty
                                    // string.
                                    if (serial != null) {
                                        Runnable runnable = getSerialNumberRunner(serial, callback);
                                        mCallbackExecutor.execute(runnable);
                                    }
                                }
                            }
                        });
                // The serial number comes back later through onRead; nothing is returned here.
                mConnection.sendBleAction(action);
            } catch (FeatureNotSupportedException ex) {
                // An unsupported serial number is only logged; no callback follows.
                DeviceLog.error("FeatureNotSupported: SERIAL_NUMBER_STRING. %s", ex.getMessage());
            }
        }
    }

    // ================================================================================
    // Hardware Revision
    // ================================================================================
    private Runnable getHardwareRevisionRunner(final String rev, final DeviceInfoHardwareRevisionCallback callback) {
        // Posts onHardwareRevisionRead to the executor like the other string runners.
        return new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onHardwareRevisionRead(rev);
                } else {
                    DeviceLog.error("Callback is null, cannot notify for onHardwareRevisionRead");
                }
            }
        };
    }
    /**
     * Checks if the characteristic exists on the device.
     *
     * @return True if exists, false if not.
     */
    public boolean hasHardwareRevision() {
        // Presence check for HARDWARE_REVISION_STRING, used by getDeviceInfo.
        return hasCharacteristic(CharacteristicSpec.HARDWARE_REVISION_STRING.uuid);
    }

    /**
     * Reads the hardware revision of the device.
     *
     * @param callback Callback to use to execute read functions when complete.
     */
    public void getHardwareRevision(@Nullable final DeviceInfoHardwareRevisionCallback callback) {
        // Although the parameter is marked @Nullable, a null callback only logs an error and
        // returns without sending a read.
        if (callback == null) {
            DeviceLog.error("Callback is null, must specify callback.");
        } else {
            try {
                BluetoothGattCharacteristic characteristic =
                        getCharacteristic(CharacteristicSpec.HARDWARE_REVISION_STRING.uuid);
                BleAction action = BleAction.createReadAction(characteristic,
                        new BleConnectionCallback() {
                            @Override
                            public void onRead(UUID uuid, byte[] value, int status) {
                                // Only HARDWARE_REVISION_STRING values are parsed by this action's
                                // callback.
                                if (BleDeviceInfoUtil.isHardwareRevision(uuid)) {
                                    String hardwareRevision = BleDeviceInfoUtil.getHardwareRevisionFromData(value);
                                    // Only a non-null revision string is delivered; null data ends
                                    // the read without a callback.
                                    if (hardwareRevision != null) {
                                        Runnable runnable = getHardwareRevisionRunner(hardwareRevision, callback);
                                        mCallbackExecutor.execute(runnable);
                                    }
                                }
                            }
                        });
                // The revision string is delivered asynchronously through the executor, after this
                // method has returned.
                mConnection.sendBleAction(action);
            } catch (FeatureNotSupportedException ex) {
                // Logged only; the caller's callback is not told that the read failed.
                DeviceLog.error("FeatureNotSupported: HARDWARE_REVISION_STRING. %s", ex.getMessage());
            }
        }
    }

    // ================================================================================
    // Firmware Revision
    // ================================================================================

    /**
     * Checks if the characteristic exists on the device.
     *
     * @return True if exists, false if not.
     */
    public boolean hasFirmwareRevision() {
        // Presence check for FIRMWARE_REVISION_STRING, consulted by getDeviceInfo.
        return hasCharacteristic(CharacteristicSpec.FIRMWARE_REVISION_STRING.uuid);
    }

    private Runnable getFirmwareRevisionRunner(final String rev, final DeviceInfoFirmwareRevisionCallback callback) {
        // Delivers the firmware revision by calling onFirmwareRevisionRead from the callback
        // executor.
        return new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFirmwareRevisionRead(rev);
                } else {
                    DeviceLog.error("Callback is null, cannot notify for onFirmwareRevisionRead");
                }
            }
        };
    }

    /**
     * Reads the firmware revision number of the device.
     *
     * @param callback Callback to use to execute read functions when complete.
     */
    public void getFirmwareRevision(final DeviceInfoFirmwareRevisionCallback callback) {
        // Same sequence as the other string reads: refuse null, look up FIRMWARE_REVISION_STRING,
        // send, then parse and post on reply.
        if (callback == null) {
            DeviceLog.error("Callback is null, must specify callback.");
        } else {
            try {
                BluetoothGattCharacteristic characteristic =
                        getCharacteristic(CharacteristicSpec.FIRMWARE_REVISION_STRING.uuid);
                BleAction action = BleAction.createReadAction(characteristic,
                        new BleConnectionCallback() {
                            @Override
                            public void onRead(UUID uuid, byte[] value, int status) {
                                // A reply for any characteristic other than
                                // FIRMWARE_REVISION_STRING is ignored here.
                                if (BleDeviceInfoUtil.isFirmwareRevision(uuid)) {
                                    String firmwareRevision = BleDeviceInfoUtil.getFirmwareRevisionFromData(value);
                                    // Skips delivery when the parser returned null for null data.
                                    if (firmwareRevision != null) {
                                        Runnable runnable = getFirmwareRevisionRunner(firmwareRevision, callback);
                                        mCallbackExecutor.execute(runnable);
                                    }
                                }
                            }
                        });
                // Returns immediately; the firmware revision arrives later through onRead.
                mConnection.sendBleAction(action);
            } catch (FeatureNotSupportedException ex) {
                // Only a log entry results; no callback is made.
                DeviceLog.error("FeatureNotSupported: FIRMWARE_REVISION_STRING. %s", ex.getMessage());
            }
        }
    }

    // ================================================================================
    // Software Revision
    // ================================================================================
    private Runnable getSoftwareRevisionRunner(final String rev, final DeviceInfoSoftwareRevisionCallback callback) {
        // Calls onSoftwareRevisionRead from the callback executor, matching the other string
        // runners.
        return new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSoftwareRevisionRead(rev);
                } else {
                    DeviceLog.error("Callback is null, cannot notify for onSoftwareRevisionRead");
                }
            }
        };
    }
    /**
     * Checks if the characteristic exists on the device.
     *
     * @return True if exists, false if not.
     */
    public boolean hasSoftwareRevision() {
        // Presence check for SOFTWARE_REVISION_STRING, used by getDeviceInfo.
        return hasCharacteristic(CharacteristicSpec.SOFTWARE_REVISION_STRING.uuid);
    }

    /**
     * Reads the software revision number of the device.
     *
     * @param callback Callback to use to execute read functions when complete.
     */
    public void getSoftwareRevision(final DeviceInfoSoftwareRevisionCallback callback) {
        // Software-revision read with the same null check, action setup and deferred delivery as
        // the other string getters.
        if (callback == null) {
            DeviceLog.error("Callback is null, must specify callback.");
        } else {
            try {
                BluetoothGattCharacteristic characteristic =
                        getCharacteristic(CharacteristicSpec.SOFTWARE_REVISION_STRING.uuid);
                BleAction action = BleAction.createReadAction(characteristic,
                        new BleConnectionCallback() {
                            @Override
                            public void onRead(UUID uuid, byte[] value, int status) {
                                // Only SOFTWARE_REVISION_STRING values are parsed and passed on.
                                if (BleDeviceInfoUtil.isSoftwareRevision(uuid)) {
                                    String softwareRevision = BleDeviceInfoUtil.getSoftwareRevisionFromData(value);
                                    // A null result from the parser is dropped instead of being
                                    // passed to the callback.
                                    if (softwareRevision != null) {
                                        Runnable runnable = getSoftwareRevisionRunner(softwareRevision, callback);
                                        mCallbackExecutor.execute(runnable);
                                    }
                                }
                            }
                        });
                // The software revision is delivered later; nothing is returned from this call.
                mConnection.sendBleAction(action);
            } catch (FeatureNotSupportedException ex) {
                // Logged only, with no callback or exception for the caller.
                DeviceLog.error("FeatureNotSupported: SOFTWARE_REVISION_STRING. %s", ex.getMessage());
            }
        }
    }

    // ================================================================================
    // System Id
    // ================================================================================
    private Runnable getSystemIdRunnable(final SystemId id, final DeviceInfoSystemIdCallback callback) {
        // Delivers a parsed SystemId, not a string, through onSystemIdRead on the callback
        // executor.
        return new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSystemIdRead(id);
                } else {
                    DeviceLog.error("Callback is null, cannot notify for onSystemIdRead");
                }
            }
        };
    }
    /**
     * Checks if the characteristic exists on the device.
     *
     * @return True if exists, false if not.
     */
    public boolean hasSystemId() {
        // Presence check for SYSTEM_ID, consulted by getDeviceInfo.
        return hasCharacteristic(CharacteristicSpec.SYSTEM_ID.uuid);
    }

    /**
     * Reads SYSTEM_ID and delivers it as the SystemId that BleDeviceInfoUtil builds from the first
     * eight bytes of the reply.
     */
    public void getSystemId(final DeviceInfoSystemIdCallback callback) {
        if (callback == null) {
            DeviceLog.error("General device Info Callback is null, must specify callback.");
        } else {
            try {
                BluetoothGattCharacteristic characteristic =
                        getCharacteristic(CharacteristicSpec.SYSTEM_ID.uuid);
                BleAction action = BleAction.createReadAction(characteristic,
                        new BleConnectionCallback() {
                            @Override
                            public void onRead(UUID uuid, byte[] value, int status) {
                                if (BleDeviceInfoUtil.isSystemId(uuid)) {
                                    // getSystemIdFromData reads a long from the value, so a reply
                                    // shorter than eight bytes throws inside onRead instead of
                                    // reaching the callback.
                                    SystemId systemId = BleDeviceInfoUtil.getSystemIdFromData(value);
                                    if (systemId != null) {
                                        // Only a non-null SystemId is posted; null data produces
                                        // no callback.
                                        Runnable runnable = getSystemIdRunnable(systemId, callback);
                                        mCallbackExecutor.execute(runnable);
                                    }
                                }
                            }
                        });
                // The SystemId arrives later through onRead, not as a return value.
                mConnection.sendBleAction(action);
            } catch (FeatureNotSupportedException ex) {
                // An unsupported SYSTEM_ID is only logged.
                DeviceLog.error("FeatureNotSupported: SYSTEM_ID. %s", ex.getMessage());
            }
        }
    }

    // ================================================================================
    // IEEE 11073-20601 Regulatory Certification Data List
    // ================================================================================
    private Runnable getIeeeRegCertDataListRunnable(final IeeeRegCertDataList list, final @Nullable DeviceInfoIeeeRegCertDataCallback callback) {
        // Delivers the certification data list through onIeeeRegCertDataListRead on the callback
        // executor.
        return new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onIeeeRegCertDataListRead(list);
                } else {
                    DeviceLog.error("Callback is null, cannot notify for onIeeeRegCertDataListRead");
                }
            }
        };
    }
    /**
     * Checks if the characteristic exists on the device.
     *
     * @return True if exists, false if not.
     */
    public boolean hasIeeeRegCertDataList() {
        // Presence check for the regulatory certification data list, used by getDeviceInfo.
        return hasCharacteristic(CharacteristicSpec.IEEE_11073_20601_REGULATORY_CERTIFICATION_DATA_LIST.uuid);
    }

    public void getIeeeRegCertDataList(final DeviceInfoIeeeRegCertDataCallback callback) {
        if (callback == null) {
            DeviceLog.error("Callback is null, must specify callback.");
        } else {
            // The UUID is held in a local only for the lookup; onRead still matches the reply with
            // isIeeeRegCertDataList.
            UUID certDataUuid = CharacteristicSpec.IEEE_11073_20601_REGULATORY_CERTIFICATION_DATA_LIST.uuid;
            try {
                BluetoothGattCharacteristic characteristic = getCharacteristic(certDataUuid);
                BleAction action = BleAction.createReadAction(characteristic,
                        new BleConnectionCallback() {
                            @Override
                            public void onRead(UUID uuid, byte[] value, int status) {
                                // Replies for any other characteristic are ignored by this
                                // action's callback.
                                if (BleDeviceInfoUtil.isIeeeRegCertDataList(uuid)) {
                                    // The raw reply bytes are wrapped in an IeeeRegCertDataList
                                    // here without any further parsing.
                                    IeeeRegCertDataList list = BleDeviceInfoUtil.getIeeeRegCertDataListFromData(value);
                                    if (list != null) {
                                        // Null data gives a null list, which is dropped; any
                                        // non-null array, even an empty one, is delivered.
                                        Runnable runnable = getIeeeRegCertDataListRunnable(list, callback);
                                        mCallbackExecutor.execute(runnable);
                                    }
                                }
                            }
                        });
                // The list is delivered asynchronously once the read completes.
                mConnection.sendBleAction(action);
            } catch (FeatureNotSupportedException ex) {
                // Logged only; the caller gets no callback.
                DeviceLog.error("FeatureNotSupported: IEEE_11073_20601_REGULATORY_CERTIFICATION_DATA_LIST. %s", ex.getMessage());
            }
        }
    }

    // ================================================================================
    // PNP ID
    // ================================================================================
    private Runnable getPnpIdRunnable(final PnpId pnp, final DeviceInfoPnpIdCallback callback) {
        // Delivers the packed PnpId through onPnpIdRead on the callback executor.
        return new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onPnpIdRead(pnp);
                } else {
                    DeviceLog.error("Callback is null, cannot notify for onPnpIdRead");
                }
            }
        };
    }
    /**
     * Checks if the characteristic exists on the device.
     *
     * @return True if exists, false if not.
     */
    public boolean hasPnpId() {
        // Presence check for PNP_ID, consulted last by getDeviceInfo.
        return hasCharacteristic(CharacteristicSpec.PNP_ID.uuid);
    }

    /**
     * Reads PNP_ID and delivers the PnpId that BleDeviceInfoUtil packs from the reply's source,
     * vendor, product and version fields.
     */
    public void getPnpId(final DeviceInfoPnpIdCallback callback) {
        if (callback == null) {
            DeviceLog.error("Callback is null, must specify PNP callback.");
        } else {
            try {
                BluetoothGattCharacteristic characteristic =
                        getCharacteristic(CharacteristicSpec.PNP_ID.uuid);
                BleAction action = BleAction.createReadAction(characteristic,
                        new BleConnectionCallback() {
                            @Override
                            public void onRead(UUID uuid, byte[] value, int status) {
                                if (BleDeviceInfoUtil.isPnpId(uuid)) {
                                    // Parsing consumes seven bytes, one byte and three shorts, so
                                    // a shorter reply throws inside onRead instead of reaching the
                                    // callback.
                                    PnpId pnpId = BleDeviceInfoUtil.getPnpIdFromData(value);
                                    if (pnpId != null) {
                                        // A non-null PnpId is handed to the executor for delivery.
                                        Runnable runnable = getPnpIdRunnable(pnpId, callback);
                                        mCallbackExecutor.execute(runnable);
                                    }
                                }
                            }
                        });
                // The PnpId arrives later through onRead; nothing is returned here.
                mConnection.sendBleAction(action);
            } catch (FeatureNotSupportedException ex) {
                // An unsupported PNP_ID is only logged.
                DeviceLog.error("FeatureNotSupported: PNP_ID. %s", ex.getMessage());
            }
        }
    }

    // ================================================================================
    // General Device Info Callback
    // ================================================================================

    /**
     * Reads all device info as supported by the GATT server
     *
     * @param callback Callback to use to execute read functions when complete.
     */
    public void getDeviceInfo(final DeviceInfoCallback callback) {
        // One callback serves every getter because DeviceInfoCallback is accepted wherever each
        // specific callback type is expected. Each has check skips a characteristic the service
        // lacks, so no FeatureNotSupportedException is logged for it. Each offered characteristic
        // starts its own read, in this order, and its result arrives separately on the matching
        // method. A null callback is logged once per offered characteristic.
        if (hasManufacturerName()) {
            getManufacturerName(callback);
        }
        if (hasModelNumber()) {
            getModelNumber(callback);
        }
        if (hasSerialNumber()) {
            getSerialNumber(callback);
        }
        if (hasHardwareRevision()) {
            getHardwareRevision(callback);
        }
        if (hasFirmwareRevision()) {
            getFirmwareRevision(callback);
        }
        if (hasSoftwareRevision()) {
            getSoftwareRevision(callback);
        }
        if (hasSystemId()) {
            getSystemId(callback);
        }
        if (hasIeeeRegCertDataList()) {
            getIeeeRegCertDataList(callback);
        }
        if (hasPnpId()) {
            // PNP_ID is requested last; like the others, its result comes back separately through
            // onPnpIdRead.
            getPnpId(callback);
        }
    }

}
