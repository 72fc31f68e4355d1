/*
 * Exposes a BLE running speed and cadence service through RunningFeature by turning each request
 * into a BleAction queued on the shared BleConnection. Measurement changes arrive through the
 * listener built by getCallback. They are parsed on the arriving thread and handed to the single
 * registered RunningNotificationCallback on mCallbackExecutor. Reads of the feature and sensor
 * location characteristics, and opcode writes to the SC control point, each carry a one-off
 * callback that reports its result on the same executor. Two flags remember whether measurement
 * notifications and control point indications were turned on, so repeated enable or disable calls
 * send nothing and return false.
 */
package com.ua.dalnelia.ble.feature.running;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ua.dalnelia.DeviceLog;
import com.ua.dalnelia.ble.BleAction;
import com.ua.dalnelia.ble.BleConnection;
import com.ua.dalnelia.ble.BleConnectionCallback;
import com.ua.dalnelia.ble.BleFeature;
import com.ua.dalnelia.ble.BleUtil;
import com.ua.dalnelia.ble.FeatureNotSupportedException;
import com.ua.dalnelia.ble.feature.running.characteristic.BleRscFeature;
import com.ua.dalnelia.ble.feature.running.characteristic.BleRscMeasurement;
import com.ua.dalnelia.ble.feature.running.model.RSCError;
import com.ua.dalnelia.ble.feature.running.model.RscFeature;
import com.ua.dalnelia.ble.feature.running.model.RscOpCode;
import com.ua.dalnelia.ble.feature.running.model.RscResponseVal;
import com.ua.dalnelia.ble.spec.CharacteristicSpec;
import com.ua.dalnelia.ble.spec.DescriptorSpec;
import com.ua.dalnelia.core.features.running.RscMeasurement;
import com.ua.dalnelia.core.features.running.RunningFeature;
import com.ua.dalnelia.core.features.running.RunningGetSupportedSensorLocationsCallback;
import com.ua.dalnelia.core.features.running.RunningNotificationCallback;
import com.ua.dalnelia.core.features.running.RunningReadFeatureCallback;
import com.ua.dalnelia.core.features.running.RunningSensorLocationCallback;
import com.ua.dalnelia.core.features.running.RunningSetCumulativeValueCallback;
import com.ua.dalnelia.core.features.running.RunningStartSensorCalibrationCallback;
import com.ua.dalnelia.core.features.running.RunningUpdateSensorLocationCallback;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.UUID;
import java.util.concurrent.Executor;

/**
 * Implementation of the Running Speed and Cadence feature for BLE Devices using Android's BluetoothGatt APIs
 */
@TargetApi( android.os.Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BleRunningSpeedAndCadence extends BleFeature<RunningNotificationCallback> implements RunningFeature {
    /**
     * Prefix used in the control point log messages.
     */
    private static String TAG = BleRunningSpeedAndCadence.class.getSimpleName();

    /**
     * Byte positions inside a control point response: the response opcode at 0, the echoed request
     * opcode at 1, the response value at 2, and any parameters from index 3 onward.
     */
    private static final int OPCODE_OFFSET = 0;
    private static final int REQUEST_OP_CODE_OFFSET = 1;
    private static final int RESPONSE_VALUE_OFFSET = 2;
    private static final int RESPONSE_PARAMETER_OFFSET = 3;
    /**
     * Position of the first argument byte after the opcode in a request.
     */
    private static final int SENSOR_VALUE_OFFSET = 1;

    /**
     * Request payload sizes, in bytes, for the control point commands built below.
     */
    private static final int SENSOR_LOCATIONS_SIZE = 1;
    private static final int SENSOR_VALUE_SIZE = 2;
    /**
     * One opcode byte followed by a four-byte int.
     */
    private static final int CUMULATIVE_VALUE_SIZE = 5;
    /**
     * Start calibration sends the opcode alone.
     */
    private static final int CALIBRATION_SIZE = 1;

    /**
     * Constructor
     *
     * @param service          Gatt Service
     * @param bleConnection    BleConnection
     * @param callbackExecutor Executor for command execution
     */
    public BleRunningSpeedAndCadence(BluetoothGattService service, BleConnection bleConnection, Executor callbackExecutor) {
        super(service, bleConnection, callbackExecutor);
    }

    /**
     * Sole receiver of measurement updates; each register replaces it, and only unregisterCallback
     * clears it.
     */
    private RunningNotificationCallback mNotificationCallback;
    /**
     * Track the last requested notification and indication state, so enable and disable calls are
     * idempotent.
     */
    private boolean mRscEnabled = false;
    private boolean mControlPointEnabled = false;

    @Override
    public BleConnectionCallback getCallback() {
        // A new listener is built on each call; only RSC measurement changes are handled, and any
        // other UUID is ignored.
        return new BleConnectionCallback() {
            @Override
            public void onChanged(UUID uuid, byte[] value) {
                if (CharacteristicSpec.fromUuid(uuid) == CharacteristicSpec.RSC_MEASUREMENT ){
                    // Parsing happens on the thread that delivered the change, before the hop to
                    // the executor.
                    final RscMeasurement rscMeasurement = BleRscMeasurement.getRscMeasurement(value);
                    mCallbackExecutor.execute( new Runnable() {
                        @Override
                        public void run() {
                            // Copied into a local so that an unregister between the null check and
                            // the call cannot cause a null dereference.
                            RunningNotificationCallback notificationCallback = mNotificationCallback;
                            // A null parse result is dropped without notice.
                            if (rscMeasurement != null && notificationCallback != null) {
                                notificationCallback.onRscFeatureChanged(rscMeasurement);
                            }
                        }
                    });
                }
            }
        };
    }

    @Override
    public void setCallback(@Nullable RunningNotificationCallback callback) {
        // A null argument leaves the current callback in place; unregisterCallback is the way to
        // clear it.
        if (callback != null) {
            registerCallback(callback);
        }
    }

    @Override
    public void registerCallback(@NonNull RunningNotificationCallback callback) {
        // Null is ignored here despite the NonNull annotation.
        if (callback != null) {
            this.mNotificationCallback = callback;
        }
    }

    @Override
    public void unregisterCallback() {
        // Afterwards, measurement changes are dropped in the runnable, and enable or disable
        // return false.
        this.mNotificationCallback = null;
    }


    @Override
    public boolean enableRscMeasurement() {
        // Measurement notifications are refused without a listener, and the flag is left
        // untouched.
        if (mNotificationCallback == null) {
            DeviceLog.error("Notification callback is null.");
            return false;
        }

        // Example: with the flag false, the action is sent and true is returned; a second call
        // sends nothing and returns false.
        boolean wasEnabled = mRscEnabled;
        if (!mRscEnabled) {
            // The flag is set before the characteristic lookup, so on FeatureNotSupportedException
            // it stays true while the method returns false.
            mRscEnabled = true;
            try {
                BluetoothGattCharacteristic characteristic = getCharacteristic(CharacteristicSpec.RSC_MEASUREMENT.uuid);
                // The descriptor is resolved with the enable-notification value, which the queued
                // action carries.
                BluetoothGattDescriptor descriptor = getNotificationDescriptor(getCharacteristic(CharacteristicSpec.RSC_MEASUREMENT.uuid), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                // An empty BleConnectionCallback is attached; the resulting measurements reach the
                // listener from getCallback instead.
                BleAction recognition =
                        BleAction.createNotificationAction(characteristic, mRscEnabled, descriptor, new BleConnectionCallback());

                mConnection.sendBleAction(recognition);
            }
            catch( FeatureNotSupportedException e) {
                DeviceLog.error("FeatureNotSupported: RSC_MEASUREMENT. %s", e.getMessage());
                e.printStackTrace();
                return false;
            }
        }

        // Reflects the flag change, not a confirmed descriptor write.
        return wasEnabled != mRscEnabled;

    }

    @Override
    public boolean disableRscMeasurement() {
        // Same guard as enabling: without a listener nothing is sent.
        if (mNotificationCallback == null) {
            DeviceLog.error("Notification callback is null.");
            return false;
        }

        boolean wasEnabled = mRscEnabled;
        if( mRscEnabled ) {
            // Cleared before building the action, so the action is created with enabled false.
            mRscEnabled = false;
            try {
                BluetoothGattCharacteristic characteristic = getCharacteristic(CharacteristicSpec.RSC_MEASUREMENT.uuid);
                BluetoothGattDescriptor descriptor = getNotificationDescriptor(getCharacteristic(CharacteristicSpec.RSC_MEASUREMENT.uuid), BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                BleAction recognition =
                        BleAction.createNotificationAction(characteristic, mRscEnabled, descriptor, new BleConnectionCallback() {
                            @Override
                            public void onWrite( UUID uuid, byte[] value, int success) {
                                if( DescriptorSpec.CLIENT_CONFIG_CHAR.uuid == uuid ) {
                                }
                            };
                        });
                mConnection.sendBleAction(recognition);
            }
            catch( FeatureNotSupportedException e) {
                DeviceLog.error("FeatureNotSupported: RSC_MEASUREMENT. %s", e.getMessage());
                e.printStackTrace();
                return false;
            }
        }
        return wasEnabled != mRscEnabled;
    }

    @Override
    public void readRscFeature(final RunningReadFeatureCallback callback) {
        // With nowhere to deliver the result, no read is queued.
        if (callback == null) {
            DeviceLog.error("Read RSC Feature Callback is null.");
            return;
        }

        try {
            BleAction read = BleAction.createReadAction(getCharacteristic(CharacteristicSpec.RSC_FEATURE.uuid), new BleConnectionCallback() {
                @Override
                public void onRead(UUID uuid, byte[] value, int status) {
                    // The read result is used only when the UUID matches RSC_FEATURE.
                    if ( BleUtil.isMatchingCharSpec( CharacteristicSpec.RSC_FEATURE, uuid) ) {
                        final RscFeature output = BleRscFeature.getRscFeature(value);
                        // Each supported flag goes to its own callback method, in this fixed
                        // order, on the executor thread.
                        mCallbackExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                callback.instantaneouStrideLengthSupported(output.instaStrideSupported);
                                callback.totalDistanceMeasurementSupported(output.totalDistanceSupported);
                                callback.exerciseSupported(output.exerciseSupported);
                                callback.calibrationSupported(output.calibrationSupported);
                                callback.multipleSensorsOrSensorLocationSupported(output.multiSensorOrLocationSupporteds);

                            }
                        });
                    }
                }
            });
            // If the characteristic is missing, the failure is only logged and the callback is
            // never called.
            mConnection.sendBleAction(read);
        }
        catch( FeatureNotSupportedException e) {
            DeviceLog.error("FeatureNotSupported: RSC_FEATURE. %s", e.getMessage());
            e.printStackTrace();
            return;
        }

    }

    @Override
    public void readSensorLocation(final RunningSensorLocationCallback callback) {
        if (callback == null) {
            DeviceLog.error("Sensor Location callback is null.");
            return;
        }

        try {
            BleAction read = BleAction.createReadAction(getCharacteristic(CharacteristicSpec.SENSOR_LOCATION.uuid), new BleConnectionCallback() {
                @Override
                public void onRead(UUID uuid, byte[] value, int status) {
                    if ( BleUtil.isMatchingCharSpec( CharacteristicSpec.SENSOR_LOCATION, uuid) ) {
                        // A value of -1 from the parser means no location could be read, and the
                        // callback is then never invoked.
                        final int sensorLocation = BleRscFeature.getSensorLocationFromData(value);
                        if (sensorLocation != -1) {
                            mCallbackExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    // The numeric code becomes a display label on the executor
                                    // thread.
                                    String location = parseSensorLocation(sensorLocation);
                                    callback.onSensorLocationRead(location);
                                }
                            });
                        }
                    }
                }
            });
            // If the characteristic is missing, the failure is only logged and the callback is
            // never called.
            mConnection.sendBleAction(read);
        }
        catch( FeatureNotSupportedException e) {
            DeviceLog.error("FeatureNotSupported: SENSOR_LOCATION. %s", e.getMessage());
            e.printStackTrace();
            return;
        }
    }

    /**
     * Maps a sensor location code to a label. Codes 0 to 14 have names, and any other value,
     * including negatives, yields Unknown. Example: 3 gives Hip, and 20 gives Unknown.
     */
    private String parseSensorLocation(int location) {
        String locationValue = "Unknown";
        switch (location) {
            case 0:
                locationValue = "Other";
                break;
            case 1:
                locationValue = "Top of Shoe";
                break;
            case 2:
                locationValue = "In Shoe";
                break;
            case 3:
                locationValue = "Hip";
                break;
            case 4:
                locationValue = "Front Wheel";
                break;
            case 5:
                locationValue = "Left Crank";
                break;
            case 6:
                locationValue = "Right Crank";
                break;
            case 7:
                locationValue = "Left Pedal";
                break;
            case 8:
                locationValue = "Right Pedal";
                break;
            case 9:
                locationValue = "Front Hub";
                break;
            case 10:
                locationValue = "Rear Dropout";
                break;
            case 11:
                locationValue = "Chainstay";
                break;
            case 12:
                locationValue = "Rear Wheel";
                break;
            case 13:
                locationValue = "Rear Hub";
                break;
            case 14:
                locationValue = "Chest";
                break;
        }
        return locationValue;
    }


    @Override
    public boolean setScControlPoint(boolean enabled) {
        // Returns true only when the state actually changed; asking for the current state sends
        // nothing and returns false.
        boolean wasEnabled = mControlPointEnabled;
        if (mControlPointEnabled != enabled) {
            mControlPointEnabled = enabled;
            try {
                BluetoothGattCharacteristic characteristic = getCharacteristic(CharacteristicSpec.SC_CONTROL_POINT.uuid);
                // Enabling uses the indication value, while disabling uses the
                // disable-notification value.
                BluetoothGattDescriptor descriptor = getNotificationDescriptor(characteristic, (enabled) ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                BleAction recognition =
                        BleAction.createNotificationAction(characteristic, enabled, descriptor, new BleConnectionCallback());

                mConnection.sendBleAction(recognition);
            }
            catch( FeatureNotSupportedException e) {
                DeviceLog.error( "%s Feature Not Supported SC_CONTROL_POINT", TAG );
                // The previous state is restored, so the method reports no change when the
                // characteristic is missing.
                mControlPointEnabled = wasEnabled;
            }
        }
        return wasEnabled != mControlPointEnabled;
    }

    @Override
    public void updateSensorLocation(final RunningUpdateSensorLocationCallback callback, int sensorLocation) {
        try {
            final BluetoothGattCharacteristic characteristic = getCharacteristic(CharacteristicSpec.SC_CONTROL_POINT.uuid);
            // The command is two bytes, 1 + 1: the update opcode at index 0 and the location at
            // index 1. Only the low eight bits of sensorLocation are sent. Example: location 3
            // gives opcode then 3.
            byte[] command = new byte[SENSOR_LOCATIONS_SIZE + REQUEST_OP_CODE_OFFSET];
            command[0] = (byte) RscOpCode.UPDATE_SENSOR_LOC.getValue();
            command[1] = (byte) sensorLocation;
            // The payload is stored on the characteristic object itself, which the other control
            // point commands also overwrite.
            characteristic.setValue(command);
            BleAction action = BleAction.createWriteAction(characteristic, new BleConnectionCallback() {
                @Override
                public void onWrite( UUID uuid, byte[] data, final int status ) {
                    mCallbackExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                // The result comes from getRSCCode on the write status, not from a
                                // parsed control point response; a null callback is only logged,
                                // after the write was already sent.
                                callback.onUpdateSensorLocation(getRSCCode(status));
                            }
                        else {
                            DeviceLog.error("Callback is null, cannot notify for onUpdateSensorLocation");
                        }
                    }
                    });
                }
            });
            mConnection.sendBleAction(action);
        }
        catch( FeatureNotSupportedException e) {
            // When the control point is missing, the callback is never called.
            DeviceLog.error( "%s Feature Not Supported SC_CONTROL_POINT", TAG );
        }
    }

    @Override
    public void setCumulativeValue(final RunningSetCumulativeValueCallback callback, int sensorValue) {
        try {
            final BluetoothGattCharacteristic characteristic = getCharacteristic(CharacteristicSpec.SC_CONTROL_POINT.uuid);
            // Sized as CUMULATIVE_VALUE_SIZE: one opcode byte plus a four-byte int.
            final ByteBuffer buffer = ByteBuffer.allocate(CUMULATIVE_VALUE_SIZE);
            // Little endian, so the int goes out low byte first. Example: 1000 is 0x3E8, giving
            // the opcode followed by E8, 03, 00, 00.
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            buffer.put(((byte) RscOpCode.SET_CUMULATIVE_VAL.getValue()));
            buffer.putInt(sensorValue);
            characteristic.setValue(buffer.array());
            BleAction action = BleAction.createWriteAction(characteristic, new BleConnectionCallback() {
                @Override
                public void onWrite( UUID uuid, byte[] data, final int status ) {
                    mCallbackExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                // Same status translation as the other control point writes; a
                                // null callback is only logged.
                                callback.onSetCumulativeValue(getRSCCode(status));
                            }
                        else {
                            DeviceLog.error("Callback is null, cannot notify for onSetCumulativeValue");
                        }
                    }
                    });
                }
            });
            mConnection.sendBleAction(action);
        }
        catch( FeatureNotSupportedException e) {
            // When the control point is missing, the callback is never called.
            DeviceLog.error( "%s Feature Not Supported SC_CONTROL_POINT", TAG );
        }
    }

    @Override
    public void startSensorCalibration(final RunningStartSensorCalibrationCallback callback) {
        try {
            final BluetoothGattCharacteristic characteristic = getCharacteristic(CharacteristicSpec.SC_CONTROL_POINT.uuid);
            byte[] data = new byte[CALIBRATION_SIZE];
            // Single-byte payload: just the start calibration opcode.
            data[0] = (byte) RscOpCode.START_SENSOR_CAL.getValue();
            characteristic.setValue(data);
            BleAction action = BleAction.createWriteAction(characteristic, new BleConnectionCallback() {
                @Override
                public void onWrite( UUID uuid, byte[] data, final int status ) {
                    mCallbackExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                // Success here means only that the write status was 0, translated
                                // by getRSCCode.
                                callback.onStartSensorCalibration(getRSCCode(status));
                            }
                        else {
                            DeviceLog.error("Callback is null, cannot notify for onStartSensorCalibration");
                        }
                    }
                    });
                }
            });
            mConnection.sendBleAction(action);
        }
        catch( FeatureNotSupportedException e) {
            // When the control point is missing, the callback is never called.
            DeviceLog.error( "%s Feature Not Supported SC_CONTROL_POINT", TAG );
        }
    }

    @Override
    public void getSupportedSensorLocations(final RunningGetSupportedSensorLocationsCallback callback) {
        try {
            final BluetoothGattCharacteristic characteristic = getCharacteristic(CharacteristicSpec.SC_CONTROL_POINT.uuid);
            // One-byte request carrying only the opcode.
            byte[] data = new byte[1];
            data[0] = (byte) RscOpCode.REQUEST_SUPPORTED_SENSOR_LOCS.getValue();
            characteristic.setValue(data);
            BleAction action = BleAction.createWriteAction(characteristic, new BleConnectionCallback() {
                @Override
                public void onWrite( UUID uuid, byte[] data, final int status ) {
                    int[] supportedValues = null;
                    // Parameters are copied only when the status is 0 and data holds at least the
                    // three header bytes; otherwise null is passed. Example: a 6-byte response
                    // gives a 3-element array from indices 3 to 5, while exactly 3 bytes gives an
                    // empty array.
                    if (status == 0 && data != null && data.length >= RESPONSE_PARAMETER_OFFSET) {
                        supportedValues = new int[data.length - RESPONSE_PARAMETER_OFFSET];
                        for (int i = RESPONSE_PARAMETER_OFFSET; i < data.length; i++) {
                            // Bytes are widened with sign, so codes of 128 and above become
                            // negative ints.
                            supportedValues[i - RESPONSE_PARAMETER_OFFSET] = data[i];
                        }
                    }
                    // Final copy, so the runnable can capture it.
                    final int[] values = supportedValues;
                    mCallbackExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onGetSupportedSensorLocations(values, getRSCCode(status));
                            }
                        else {
                            DeviceLog.error("Callback is null, cannot notify for onGetSupportedSensorLocations");
                        }
                    }
                    });
                }
            });
            mConnection.sendBleAction(action);
        }
        catch( FeatureNotSupportedException e) {
            // When the control point is missing, the callback is never called.
            DeviceLog.error( "%s Feature Not Supported SC_CONTROL_POINT", TAG );
        }
    }

    /**
     * True when the UUID is the control point, byte 0 is the response opcode and byte 1 echoes the
     * given request opcode. Data must hold at least two bytes, or indexing throws.
     */
    protected boolean isCorrectResponse(UUID uuid, byte[] data, RscOpCode rscOpCode) {
        return BleUtil.isMatchingCharSpec( CharacteristicSpec.SC_CONTROL_POINT, uuid) && data[OPCODE_OFFSET] == RscOpCode.RESPONSE_CODE.getValue() && data[REQUEST_OP_CODE_OFFSET] == rscOpCode.getValue();
    }

    /**
     * Compares the response value at index 2 with SUCCESS; the array needs at least three bytes.
     */
    protected boolean isSuccessful(byte[] characteristicValue) {
        return characteristicValue[RESPONSE_VALUE_OFFSET] == RscResponseVal.SUCCESS.getValue();
    }

    /**
     * Maps a status to an RSCError: 0 is success, 128 already occurring, 129 bad SC, and anything
     * else other failure. Example: 133 falls through both checks to RSC_OTHER_FAILURE.
     */
    protected RSCError getRSCCode(int status) {
        return status == 0 ? RSCError.RSC_SUCCESS : (status == 128 ? RSCError.RSC_ALREADY_OCCURRING : (status == 129? RSCError.RSC_BAD_SC: RSCError.RSC_OTHER_FAILURE));
    }
}
