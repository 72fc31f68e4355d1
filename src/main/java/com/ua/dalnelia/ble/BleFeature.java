package com.ua.dalnelia.ble;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.support.annotation.NonNull;

import com.ua.dalnelia.DeviceFeature;
import com.ua.dalnelia.ble.spec.DescriptorSpec;
import com.ua.dalnelia.ble.spec.ServiceSpec;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;

/**
 * Base class to support BLE Feature.  Services, characteristics, 
 * callbacks should be subclasses of this.
 */
@TargetApi(18)
public abstract class BleFeature<C> implements DeviceFeature<C> {

    /** The service this feature wraps. */
    protected final BluetoothGattService mService;

    /**
     * List of characteristics available for this feature.
     */
    private final List<BluetoothGattCharacteristic> mCharacteristics;

    /**
     * The common service name of the feature.
     */
    private final ServiceSpec mServiceSpec;

    /**
     * Used to communicate directly with the device
     */
    protected final BleConnection mConnection;

    /**
     * Callback executor used to invoke the callback on the correct
     * thread
     */
    protected final Executor mCallbackExecutor;

    /**
     * BleConnection uses this UUID to route GATT events to the feature that owns the service.
     */
    public UUID getServiceUuid() {
        return mService.getUuid();
    }

    /**
     * Constructor for the feature.  Requires the BluetoothGattService, connection, and the
     * Executor for callbacks.  If the service is null, this will throw
     * an exception.
     *
     * @param service the service
     * @param connection connection used to send commands to the device
     * @param callbackExecutor the executor to use to invoke callback
     */
    @SuppressWarnings("ConstantConditions")
    public BleFeature(BluetoothGattService service, BleConnection connection, Executor callbackExecutor) {
        if (service == null) {
            throw new IllegalArgumentException("service is null");
        }

        mConnection = connection;
        mService = service;
        // hasCharacteristic searches this list, while getCharacteristic asks the service directly.
        mCharacteristics = mService.getCharacteristics();
        // toString falls back to the raw service UUID when this is null.
        mServiceSpec = ServiceSpec.fromUuid(mService.getUuid());
        mCallbackExecutor = callbackExecutor;
    }

    /**
     * Gets the callback for this Feature's Service.
     *
     * @return the callback for this feature
     */
    public abstract BleConnectionCallback getCallback();

    @Override
    public String toString() {
        return mServiceSpec != null ? mServiceSpec.toString() : mService.getUuid().toString();
    }

    /**
     * Attempts to return a non-null {@link BluetoothGattCharacteristic}
     * for the given uuid.
     * @param uuid the uuid of the {@link BluetoothGattCharacteristic}
     * @return a non-null {@link BluetoothGattCharacteristic}
     */
    public BluetoothGattCharacteristic getCharacteristic(UUID uuid) {
        // A characteristic the service lacks throws FeatureNotSupportedException with the UUID
        // text, so callers never receive null.
        BluetoothGattCharacteristic characteristic = mService.getCharacteristic(uuid);
        if (characteristic == null) {
            throw new FeatureNotSupportedException(uuid.toString());
        }
        return characteristic;
    }

    /**
     * Gets the client config descriptor of the given
     * {@link BluetoothGattCharacteristic} and sets its value.
     * The descriptor value must be set here or it cannot be written.
     *
     * @param characteristic the characteristic to base the
     *                       descriptor off of.
     * @param descriptorValue the desired value to set
     * @return the {@link BluetoothGattDescriptor} to write to the
     * attached {@link android.bluetooth.BluetoothGatt}, or null if the
     * characteristic has none
     */
    public BluetoothGattDescriptor getNotificationDescriptor(BluetoothGattCharacteristic characteristic,
                                                             byte[] descriptorValue) {
        // This is the client characteristic configuration descriptor, which controls whether the
        // peripheral sends notifications for the characteristic.
        BluetoothGattDescriptor descriptor
                = characteristic.getDescriptor(DescriptorSpec.CLIENT_CONFIG_CHAR.uuid);

        if (descriptor != null) {
            descriptor.setValue(descriptorValue);
        }
        return descriptor;
    }

    public boolean hasCharacteristic(UUID uuid) {
        boolean hasCharacteristic = false;
        for (BluetoothGattCharacteristic c : mCharacteristics){
            // Matches by UUID, so a null uuid never matches and the result is false.
            if (c.getUuid().equals(uuid)) {
                hasCharacteristic = true;
                break;
            }
        }
        return hasCharacteristic;
    }

    /**
     * Sets the callback for this feature.
     *
     * @param deviceFeatureCallback callback for this feature
     */
    @Override
    public abstract void setCallback(@NonNull C deviceFeatureCallback);
}
