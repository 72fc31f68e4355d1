/*
 * Wraps an Android BluetoothGatt client for one BLE device and turns Bluetooth stack events into
 * DeviceCallback notifications and per-feature callbacks. Connection state changes and service
 * discovery go to every registered callback through mCallbackExecutor, and each discovered service
 * becomes a BleFeature from createFeature or FeatureFactory. Reads, writes and notification setup
 * enter through sendBleAction into an ActionQueue that hands one action at a time to
 * onNextActionReady, and each GATT completion callback completes the current action and starts the
 * next. Connection timeouts are futures on a one-thread scheduled executor, guarded by
 * connectLock. connect, disconnect and discoverFeatures do nothing with the GATT client until
 * createGatt has set mGatt.
 */
package com.ua.dalnelia.ble;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ua.dalnelia.ActionQueue;
import com.ua.dalnelia.Device;
import com.ua.dalnelia.DeviceCallback;
import com.ua.dalnelia.DeviceConnection;
import com.ua.dalnelia.DeviceFeature;
import com.ua.dalnelia.DeviceLog;
import com.ua.dalnelia.ble.exception.DeviceCallbackExceptionUtil;
import com.ua.dalnelia.core.features.FeatureFactory;
import com.ua.dalnelia.exception.DeviceCallbackException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * BLE implementation of a device connection.
 */
@TargetApi(18)
public class BleConnection extends BluetoothGattCallback implements ActionQueue.Callbacks<BleAction>, DeviceConnection {

    private static final String TAG = BleConnection.class.getSimpleName();

    /**
     * No-op callback that getCallback returns when no feature or feature callback matches, so
     * onCharacteristicChanged always has something to call.
     */
    private static final BleConnectionCallback DUMMY_CALLBACK = new BleConnectionCallback() {};

    /** Map-like structure so no duplicate callbacks are added */
    private ConcurrentHashMap<String, DeviceCallback> mCallbacks;

    /**
     * Stays null until the first onServicesDiscovered and is then cleared and refilled in place on
     * each later discovery; getFeatures hides the null by returning an empty list.
     */
    protected List<DeviceFeature<?>> mFeatures;

    /** BluetoothGatt structure used to broker interactions with the Bluetooth stack */
    private BluetoothGatt mGatt;

    /** Lock for modifying the list of connect futures */
    private final Object connectLock = new Object();

    /** ScheduledExecutorService used to schedule connection timeouts */
    private ScheduledExecutorService mTimeoutExecutor;

    /** List of connection timeout futures */
    private List<Future> connectFutures;

    /** The attached device */
    private final BleDevice mDevice;

    /** Context used to initiate the BLE connection to a peripheral */
    private final Context mContext;

    /** Used to coordinate the sending of BLE messages to the stack */
    private ActionQueue<BleAction> mBleActionQueue;

    /** Latest RSSI signal strength received from {@link #mGatt}. RSSI 0 is the "not available" default */
    private int mRssi = 0;

    /** Used to store connection closed state. */
    private boolean mClosed = false;

    /** Executor used to execute events related to the connection. */
    private final Executor mCallbackExecutor;

    /**
     * Device, context and executor are required and a null one throws IllegalArgumentException,
     * while the callback is optional. The queue is built with this as its Callbacks, so queued
     * actions come back through onNextActionReady.
     */
    protected BleConnection(final @NonNull BleDevice bleDevice, final @NonNull Context context,
                            final @Nullable DeviceCallback callback,
                            final @NonNull Executor callbackExecutor) {
        if (bleDevice == null) {
            throw new IllegalArgumentException("device is null");
        }
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        if (callbackExecutor == null) {
            throw new IllegalArgumentException("callbackExecutor is null");
        }
        mContext = context;
        mDevice = bleDevice;
        mCallbacks = new ConcurrentHashMap<>();
        if (callback != null) {
            // Callbacks are keyed by toString(), so two callbacks whose toString() values match
            // replace each other.
            mCallbacks.put(callback.toString(), callback);
        }
        mCallbackExecutor = callbackExecutor;
        mBleActionQueue = new ActionQueue<>(this);
        mTimeoutExecutor = new ScheduledThreadPoolExecutor(1);
        connectFutures = new ArrayList<>();
    }

    /**
     * Lets a caller supply the action queue, replacing the one the other constructor built.
     */
    protected BleConnection(final @NonNull BleDevice bleDevice, final @NonNull Context context,
                            final @Nullable DeviceCallback callback,
                            final @NonNull Executor callbackExecutor,
                            final @NonNull ActionQueue<BleAction> actionQueue) {
        this(bleDevice, context, callback, callbackExecutor);
        mBleActionQueue = actionQueue;
    }

    /**
     * Because of the toString() key, adding the same instance again replaces its entry rather than
     * duplicating it; null is logged and ignored.
     */
    @Override
    public void addCallback(DeviceCallback callback) {
        if (callback != null) {
            mCallbacks.put(callback.toString(), callback);
        } else {
            DeviceLog.error("Failed to add callback since it's null");
        }
    }

    /**
     * Returns true only when an entry under this callback's toString() key was present.
     */
    @Override
    public boolean removeCallback(DeviceCallback callback) {
        boolean result = false;
        if (callback != null) {
            result = mCallbacks.remove(callback.toString()) != null;
        } else {
            DeviceLog.error("Failed to remove callback since it's null");
        }
        return result;
    }

    @Override
    public Device getDevice() {
        return mDevice;
    }

    /**
     * Asks the system BluetoothManager for the GATT profile state instead of keeping a local flag,
     * and reports false when that service is unavailable.
     */
    @Override
    public boolean isConnected() {
        BluetoothManager bluetoothManager
                = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        boolean isConnected = false;
        if (bluetoothManager != null) {
            int state = bluetoothManager.getConnectionState(mDevice.getBluetoothDevice(),
                    BluetoothProfile.GATT);
            isConnected = state == BluetoothProfile.STATE_CONNECTED;
        }
        return isConnected;
    }

    /**
     * Checks whether the gatt client has been closed.
     *
     * @return if the gatt client has been closed.
     */
    @Override
    public boolean isClosed() {
        return mClosed;
    }

    /**
     * A timeout of 0 schedules no timer, since scheduleConnectionTimeout ignores values of 0 or
     * less.
     */
    @Override
    public void connect() {
        connect(0L);
    }

    /**
     * Reconnects an existing GATT client. When BluetoothGatt.connect() refuses, callbacks get
     * GATT_FAILURE with state -1, which is outside the profile's connection states, and no timer
     * is started.
     */
    @Override
    public void connect(long timeoutMs) {
        if (mGatt != null) {
            if (mGatt.connect()) {
                scheduleConnectionTimeout(timeoutMs);
            } else {
                notifyCallbacks(BluetoothGatt.GATT_FAILURE, -1);
            }
        }
    }

    @Override
    public void disconnect() {
        // Timers are cancelled first so a pending timeout cannot fire and report state 4 after a
        // deliberate disconnect.
        cancelConnectionTimeout();

        if (mGatt != null) {
            mGatt.disconnect();
        }
    }

    /**
     * The outcome arrives asynchronously in onServicesDiscovered; when discoverServices() returns
     * false the failure is only logged and no callback hears of it.
     */
    @Override
    public void discoverFeatures() {
        DeviceLog.debug("%s called discoverFeatures for %s", TAG, mDevice.getAddress());
        if (mGatt != null) {
            if (!mGatt.discoverServices()) {
                DeviceLog.error("Failed to call BluetoothGatt.discoverServices()");
            }
        }
    }

    @Override
    public void close() {
        // Timers are cancelled before the executor is shut down, and the GATT client is closed
        // before feature and connection callbacks are dropped.
        cancelConnectionTimeout();
        synchronized (connectLock) {
            // Shut down under connectLock, the same lock scheduleConnectionTimeout holds when it
            // checks isShutdown(), so a later schedule builds a fresh executor instead of
            // submitting to a dead one.
            mTimeoutExecutor.shutdownNow();
        }
        if (mGatt != null) {
            mGatt.close();
        }

        clearFeatureCallbacks();

        mCallbacks.clear();

        mClosed = true;
    }

    @Override
    public List<DeviceFeature<?>> getFeatures() {
        // Returns the live list, not a copy, so it changes when services are discovered again.
        return mFeatures == null ? Collections.<DeviceFeature<?>>emptyList() : mFeatures;
    }

    @Override
    public <F extends DeviceFeature> F getFeature(Class<F> tClass) {
        if (mFeatures != null) {
            for (DeviceFeature f : mFeatures) {
                // Matches the exact runtime class, so asking for a superclass or interface returns
                // null even when a subclass instance is present.
                if (f.getClass().equals(tClass)) {
                    return tClass.cast(f);
                }
            }
        }
        return null;
    }

    /**
     * Only runs from close(), so features stop delivering to their callbacks once the connection
     * is closed.
     */
    private void clearFeatureCallbacks() {
        if (mFeatures != null) {
            for (DeviceFeature<?> f : mFeatures) {
                f.unregisterCallback();
            }
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        DeviceLog.debug("%s Connection State Changed %s %s", TAG, gatt.getDevice().getAddress(), (Object)newState);
        // Runs on the Bluetooth stack's thread; only the connected and disconnected states end a
        // pending timeout.
        switch (newState) {
            case BluetoothProfile.STATE_CONNECTED:
                cancelConnectionTimeout();
                notifyCallbacks(status, BluetoothProfile.STATE_CONNECTED);
                break;
            case BluetoothProfile.STATE_DISCONNECTED:
                cancelConnectionTimeout();
                // Queued actions are dropped once the link is gone, because no completion callback
                // will arrive for them to advance the queue.
                mBleActionQueue.clearActions();
                notifyCallbacks(status, BluetoothProfile.STATE_DISCONNECTED);
                break;
            case BluetoothProfile.STATE_CONNECTING:
                notifyCallbacks(status, BluetoothProfile.STATE_CONNECTING);
                break;
            case BluetoothProfile.STATE_DISCONNECTING:
                notifyCallbacks(status, BluetoothProfile.STATE_DISCONNECTING);
                break;
            default:
                DeviceLog.debug("Unknown State Status: %d State: %d", status, newState);
                // -2 marks a state outside the four known ones, distinct from -1 for a refused
                // connect and 4 for a timeout.
                notifyCallbacks(status, -2);
                break;
        }
    }

    /**
     * Tell callbacks about a status and new state change.
     *
     * @param status the gatt status of the change
     * @param newState the new connection state
     */
    private void notifyCallbacks(final int status, final int newState) {
        // Posts one task per callback, and the status becomes a DeviceCallbackException inside
        // each task. Iterating ConcurrentHashMap values tolerates callbacks being added or removed
        // meanwhile.
        for (final DeviceCallback callback : mCallbacks.values()) {
            mCallbackExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    DeviceCallbackException exception =
                            DeviceCallbackExceptionUtil.getDiscoveredCallbackException(status);
                    callback.onStatusChanged(BleConnection.this, newState, exception);
                }
            });
        }
    }

    @Override
    public final void onServicesDiscovered(BluetoothGatt gatt, final int status) {
        if (mFeatures == null) {
            mFeatures = new ArrayList<>();
        } else {
            mFeatures.clear();
        }

        //Allow subclasses to provide their own features.
        for (BluetoothGattService service : gatt.getServices()) {
            // The subclass hook gets the first chance and FeatureFactory is used only when it
            // returns null.
            BleFeature feature = createFeature(service);
            if (feature == null) {
                feature = FeatureFactory.getFeature(service, this, mCallbackExecutor);
            }
            if (feature != null) {
                DeviceLog.debug("%s-%s: UUID-> %s", TAG, "Services", service.getUuid().toString());
                mFeatures.add(feature);
            }
        }

        for (final DeviceCallback callback : mCallbacks.values()) {
            mCallbackExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    DeviceCallbackException exception =
                            DeviceCallbackExceptionUtil.getDiscoveredCallbackException(status);
                    callback.onFeaturesDiscovered(BleConnection.this, exception);
                }
            });
        }
    }

    /**
     * Schedules a timer which will stop attempting to connect after
     * a predetermined time out.
     *
     * @param timeoutMs <= 0 disables the timeout.
     */
    void scheduleConnectionTimeout(long timeoutMs) {

        // Only a positive timeout schedules anything, and earlier timers are cancelled first so a
        // new connect attempt replaces them.
        if (timeoutMs > 0) {
            cancelConnectionTimeout();

            Runnable timeoutTask = new Runnable() {
                @Override
                public void run() {
                    // The timer thread only posts to mCallbackExecutor, so the connection check,
                    // the disconnect and the notification all run on the callback thread. For
                    // example connect(5000) with no connected state reported within 5 s gives each
                    // callback GATT_FAILURE with state 4.
                    mCallbackExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            DeviceLog.debug("Connection Timeout Triggered");
                            // Re-checking the real state covers a link that came up while the
                            // posted task was waiting but before onConnectionStateChange cancelled
                            // the timer.
                            if (!isConnected()){
                                disconnect();
                                // 4 reports the connection timeout state
                                notifyCallbacks(BluetoothGatt.GATT_FAILURE, 4);
                            }
                        }
                    });
                }
            };

            DeviceLog.debug("Scheduling timeout");
            synchronized (connectLock) {
                // close() shuts this executor down, so it is rebuilt here to let a connection
                // attempt after close still time out.
                if (mTimeoutExecutor.isShutdown()) {
                    mTimeoutExecutor = new ScheduledThreadPoolExecutor(1);
                }
                connectFutures.add(mTimeoutExecutor.schedule(timeoutTask, timeoutMs, TimeUnit.MILLISECONDS));
            }
        }
    }

    /** Cancels all timers started by calls to {@link #scheduleConnectionTimeout(long)} */
    void cancelConnectionTimeout() {
        synchronized (connectLock) {
            for (Future connectFuture : connectFutures) {
                // A cancelled timer that has already posted its task cannot withdraw it, and that
                // late task is gated by the isConnected() check.
                connectFuture.cancel(true);
            }
            connectFutures.clear();
        }
    }

    /**
     * Creates BluetoothGatt structure required to talk to the connected peripheral.
     *
     * @param context context used to connect.
     * @param autoConnect whether to connect automatically when the device becomes available.
     * @param timeoutMillis connection timeout; <= 0 disables it.
     */
    protected BluetoothGatt createGatt(Context context, boolean autoConnect, long timeoutMillis) {

        //Marshmallow+ allows requesting the LE transport explicitly
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            // API 23 and later can pass TRANSPORT_LE, so a dual-mode device is reached over LE
            // rather than a transport the stack picks.
            mGatt = createGattPostMarshmallow(context, autoConnect);
        }
        else {
            mGatt = createGattPreMarshmallow(context, autoConnect);
        }

        // The timeout counts from creating the GATT client, so with autoConnect the wait for the
        // device is bounded too.
        scheduleConnectionTimeout(timeoutMillis);

        return mGatt;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private BluetoothGatt createGattPostMarshmallow(Context context, boolean autoConnect) {
        // Passing this as the BluetoothGattCallback routes every stack event for the client into
        // this object's overrides.
        return mDevice.getBluetoothDevice().connectGatt(context, autoConnect, this, BluetoothDevice.TRANSPORT_LE);
    }

    @TargetApi(18)
    private BluetoothGatt createGattPreMarshmallow(Context context, boolean autoConnect){
        return mDevice.getBluetoothDevice().connectGatt(context, autoConnect, this);
    }

    /**
     * Create a feature from this service.
     *
     * @param service BluetoothGattService to create the feature from
     * @return {@link BleFeature} if one exists for this service, null otherwise.
     */
    protected BleFeature createFeature(BluetoothGattService service) {
        // The base class recognises no service, so every service falls through to FeatureFactory
        // unless a subclass overrides this.
        return null;
    }

    /**
     * Descriptors resolve through their owning characteristic, so they reach the same feature
     * callback as that characteristic.
     */
    private BleConnectionCallback getCallback(BluetoothGattDescriptor descriptor) {
        BleConnectionCallback callback;
        if (descriptor != null) {
            callback = getCallback(descriptor.getCharacteristic());
        } else {
            callback = DUMMY_CALLBACK;
        }
        return callback;
    }

    /**
     * Maps the characteristic's service UUID to a feature; a null characteristic, no matching
     * feature or a null feature callback all yield DUMMY_CALLBACK.
     */
    private BleConnectionCallback getCallback(BluetoothGattCharacteristic characteristic) {
        BleConnectionCallback callback = DUMMY_CALLBACK;
        if (characteristic != null) {
            BluetoothGattService service = characteristic.getService();
            BleFeature<?> f = getFeatureForUuid(service.getUuid());
            if (f != null) {
                BleConnectionCallback featureCallback = f.getCallback();
                if (featureCallback != null) {
                    callback = featureCallback;
                }
            }
        }
        return callback;
    }

    private BleFeature<?> getFeatureForUuid(UUID uuid) {
        if (uuid != null) {
            for (DeviceFeature f : mFeatures) {
                // onServicesDiscovered only adds BleFeature instances, which is what makes this
                // cast hold for its entries.
                BleFeature bleFeature = (BleFeature)f;
                if (bleFeature.getServiceUuid().equals(uuid)) {
                    return bleFeature;
                }
            }
        }
        return null;
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        DeviceLog.debug("%s-%s UUID:%s Payload Size: %d", TAG, "onCharacteristicChanged", characteristic.getUuid().toString(), characteristic.getValue()!=null?characteristic.getValue().length:0);
        // Notifications are unsolicited, so they go straight to the service's feature callback and
        // leave the action queue untouched.
        BleConnectionCallback callback = getCallback(characteristic);
        callback.onChanged(characteristic.getUuid(), characteristic.getValue());
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        DeviceLog.debug("%s-%s UUID:%s", TAG, "onCharacteristicRead", characteristic.getUuid().toString());

        // The current action is completed and the next one issued before the caller's onRead runs,
        // so the next GATT request is already underway while user code handles this result.
        BleAction currentAction = mBleActionQueue.getCurrentAction();
        mBleActionQueue.completeCurrentAction(currentAction.getName(), characteristic.getUuid().toString());
        mBleActionQueue.processNextAction();
        currentAction.getCallback().onRead(characteristic.getUuid(), characteristic.getValue(), status);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        DeviceLog.debug("%s-%s UUID:%s", TAG, "onCharacteristicWrite", characteristic.getUuid().toString());
        // Same order as a read: complete, issue the next action, then report to the finished
        // action's own callback.
        BleAction currentAction = mBleActionQueue.getCurrentAction();
        mBleActionQueue.completeCurrentAction(currentAction.getName(), characteristic.getUuid().toString());
        mBleActionQueue.processNextAction();
        currentAction.getCallback().onWrite(characteristic.getUuid(), characteristic.getValue(), status);
    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        DeviceLog.debug("%s-%s", TAG, "onReadRemoteRssi");
        // The value is stored whatever the status and no callback is told.
        this.mRssi = rssi;
    }

    @Override
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        DeviceLog.debug("%s-%s UUID:%s", TAG, "onDescriptorRead", descriptor.getUuid().toString());
        // Descriptor reads advance the queue just like characteristic reads.
        BleAction currentAction = mBleActionQueue.getCurrentAction();
        mBleActionQueue.completeCurrentAction(currentAction.getName(), descriptor.getUuid().toString());
        mBleActionQueue.processNextAction();
        currentAction.getCallback().onRead(descriptor.getUuid(), descriptor.getValue(), status);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        DeviceLog.debug("%s-%s UUID:%s", TAG, "onDescriptorWrite", descriptor.getUuid().toString());
        // This is the completion for notification actions that wrote a client config descriptor,
        // so it is what lets the queue move on from them.
        BleAction currentAction = mBleActionQueue.getCurrentAction();
        mBleActionQueue.completeCurrentAction(currentAction.getName(), descriptor.getUuid().toString());
        mBleActionQueue.processNextAction();
        currentAction.getCallback().onWrite(descriptor.getUuid(), descriptor.getValue(), status);
    }

    /**
     * MTU changes are not forwarded to any callback.
     */
    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
    }

    /**
     * Reliable write completion is not forwarded to any callback.
     */
    @Override
    public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {

    }

    /**
     * Passes the next queued action to {@link #mGatt}.
     *
     * @param action information about what to pass to {@link #mGatt}
     * @return if the action was successful
     */
    @Override
    public boolean onNextActionReady(BleAction action) {
        // Any action type other than 1, 2 or 3 issues nothing and returns false to the queue.
        boolean isWriteSuccessful = false;
        BluetoothGattCharacteristic characteristic = action.getCharacteristic();

        switch (action.getType()) {
            case 1: // write
                characteristic.setValue(action.getValue());
                isWriteSuccessful = mGatt.writeCharacteristic(characteristic);
                DeviceLog.debugData("action: WRITE Data: %s UUID: %s", characteristic.getValue(), characteristic.getUuid());
                break;
            case 2: // read
                characteristic.setValue(action.getValue());
                isWriteSuccessful = mGatt.readCharacteristic(characteristic);
                DeviceLog.debugData("action: READ Data: %s UUID: %s", characteristic.getValue(), characteristic.getUuid());
                break;
            case 3: // notification
                // This only enables local delivery of notifications; writing the descriptor is
                // what tells the peripheral to start sending.
                mGatt.setCharacteristicNotification(characteristic, action.isNotificationsEnabled());
                if (action.getDescriptor() != null) {
                    isWriteSuccessful = mGatt.writeDescriptor(action.getDescriptor());
                } else {
                    // Succeed if there is no descriptor to write.
                    isWriteSuccessful = true;
                }
                DeviceLog.debugData("action: NOTIFICATION Data: %s UUID: %s ", characteristic.getValue(), characteristic.getUuid());
                break;
        }

        return isWriteSuccessful;
    }

    /**
     * This should be called to send any command to a BLE peripheral.
     *
     * @param action all the required Bluetooth info to successfully send to peripheral.
     * @return if the action was successfully enqueued or not
     */
    public boolean sendBleAction(BleAction action) {
        // Processing starts only when nothing was pending before this enqueue; otherwise the
        // action waits until a completion callback calls processNextAction.
        boolean isFirstItem = mBleActionQueue.getNextAction() == null;
        boolean wasQueueAction = mBleActionQueue.queueAction(action);
        if (isFirstItem) {
            mBleActionQueue.processNextAction();
        }

        return wasQueueAction;
    }

    /**
     * Null until createGatt has run.
     */
    protected BluetoothGatt getGatt() {
        return mGatt;
    }

    /**
     * A hidden android function that removes the cached bluetooth services.
     *
     * @return if the gatt client's cache was successfully refreshed.
     */
    private boolean refreshGatt() {
        // The hidden refresh method is reached by reflection, and any failure, such as the method
        // being absent, is logged and reported as false.
        BluetoothGatt localGatt = mGatt;
        boolean wasSuccessful = false;

        try {
            if (localGatt != null) {
                Boolean success = (Boolean) mGatt.getClass().getMethod("refresh").invoke(mGatt);
                if (success != null && success) {
                    DeviceLog.debug("Successfully refreshed Gatt.");
                    wasSuccessful = true;
                } else {
                    DeviceLog.error("Failed to refresh gatt, returned false.");
                }
            }
        } catch (Exception e) {
            DeviceLog.error("Failed to refresh gatt.", e);
        }

        return wasSuccessful;
    }

    /**
     * Closes the existing gatt object, if it exists and recreates it. This is useful
     * for clearing out the cached gatt entries.
     */
    protected void recreateGatt() {
        // The old client is disconnected and closed before the new one is created so two clients
        // are not left open on the same device.
        if (mGatt != null) {
            mGatt.disconnect();
            mGatt.close();
            mGatt = null;
        }

        // 0 disables the connection timeout
        mGatt = createGatt(mContext, false, 0L);
        // Hands the new client to the device so its writeDescriptor and getGatt use it; a null
        // client is refused there and the device keeps its old one.
        mDevice.replaceGatt(mGatt);
    }

    /**
     * Helper method for closing and refreshing caches.
     *
     * @return if the gatt client's cache was successfully refreshed.
     */
    @Override
    public boolean closeAndRefreshCaches() {
        // The refresh has to run before close(), which closes the GATT client it needs; close runs
        // whether the refresh succeeded or not.
        boolean wasRefreshSuccessful = refreshGatt();
        close();
        return wasRefreshSuccessful;
    }
}
