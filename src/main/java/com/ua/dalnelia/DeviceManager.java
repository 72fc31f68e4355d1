package com.ua.dalnelia;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.ua.dalnelia.ble.BleDevice;
import com.ua.dalnelia.ble.BleModule;
import com.ua.dalnelia.ble.BleUtil;
import com.ua.dalnelia.core.database.DatabaseActionFailedException;
import com.ua.dalnelia.core.database.DatabaseNotInitializedException;
import com.ua.dalnelia.core.database.DeviceConfigurationDatabase;
import com.ua.dalnelia.core.database.DeviceSpec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * BluetoothManager and the GATT connection state query used here need API 18.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class DeviceManager implements DeviceScanCallback {

    private static final String TAG = DeviceManager.class.getSimpleName();

    private static final DeviceFilter DEFAULT_FILTER = new SimpleFilter();

    /**
     * Map of Address String to Known Device
     */
    private Map<String, Device> mKnownDevices;

    private final Context mContext;

    private DeviceConfigurationDatabase mDeviceConfigDatabase;

    private Executor mCallbackExecutor;

    /**
     * Map of Address String to Device Connection
     */
    private Map<String, DeviceConnection> mConnectedDevices;

    private List<DeviceModule> mModules = new ArrayList<>();

    private DeviceScanner mBleScanner;
    private DeviceScanner mBtScanner;

    private Map<String, Device> mFoundDevices;
    private DiscoveryCallback mDiscoveryCallback;

    private boolean databaseIsInitialized;

    private ScheduledExecutorService mTimeoutExecutor;
    /**
     * Read and changed only under scanFutureLock.
     */
    private List<Future> scanFutures = new ArrayList<>();
    private final Object scanFutureLock = new Object();
    /**
     * True from a successful startScan until a successful stopScan or a scan failure.
     */
    private boolean mScanStarted;
    private final DeviceManagerCallback mCallback;

    protected DeviceManager(Builder builder) {
        DeviceLog.debug("DeviceManager Init");
        //built it so grab stuff
        mContext = builder.mContext;
        mCallbackExecutor = builder.mExecutor;
        mConnectedDevices = new HashMap<>();

        // The scanners receive this manager as their callback while the constructor is still
        // running.
        initBtScanner(builder);
        initBleScanner(builder);

        if(builder.mKnownDevices != null) {
            // The caller's map is used as is, not copied, so later changes show on both sides.
            mKnownDevices = builder.mKnownDevices;
        } else {
            mKnownDevices = new HashMap<>();
        }

        mModules = builder.mModules;
        mCallback = builder.mCallback;

        mTimeoutExecutor = builder.mScanTimeoutExecutor;

        // Runs last because the database callback fills mKnownDevices using mModules and then
        // reports through mCallback. All three must be set before the async task can complete.
        initDatabase(builder);
    }

    private void initDatabase(Builder builder) {
        //init database
        mDeviceConfigDatabase = builder.getDeviceConfigurationDatabase();

        //pull known devices from database
        DatabaseInitializationCallback callback = new DatabaseInitializationCallback() {
            @Override
            public void onDatabaseInitialized(List<DeviceSpec> deviceSpecs) {

                // Set before the stored devices are loaded, so a database call made from the init
                // callback already sees the database as ready. Until this runs, every method that
                // needs the database throws DatabaseNotInitializedException.
                databaseIsInitialized = true;

                //create devices from specs
                createDevicesFromDatabase(deviceSpecs);
                if (mCallback != null) {
                    mCallback.onDeviceManagerInitialized(DeviceManager.this);
                }
            }
        };

        //initialize device configuration database and load devices.
        DatabaseInitializationAsyncTask databaseInit = builder
                .getDatabaseInitializationAsyncTask(mDeviceConfigDatabase);
        databaseInit.setCallback(callback);
        databaseInit.execute();
    }

    private void createDevicesFromDatabase(List<DeviceSpec> specs) {
        // A null list adds nothing.
        if (specs != null) {
            for (DeviceSpec deviceSpec : specs) {
                String address = deviceSpec.getAddress();
                // A spec that no module can build is logged and left out of mKnownDevices.
                Device device = createDevice(address
                        , deviceSpec.getName()
                        , deviceSpec.getType()
                );
                if (device != null) {
                    // The serial number is not among createDevice's inputs, so it is copied from
                    // the stored spec.
                    device.setSerialNumber(deviceSpec.getSerialNumber());
                    // A device passed to the builder with the same address is replaced by the one
                    // built from the database.
                    mKnownDevices.put(deviceSpec.getAddress(), device);
                } else {
                    //todo null device?
                    DeviceLog.error("%s Device %s is null. Module possibly missing."
                            , TAG
                            , address
                    );
                }
            }
        }
    }

    private void initBleScanner(Builder builder) {
        mBleScanner = builder.getProvider().getBleScanner();
        if (mBleScanner != null) {
            mBleScanner.setDeviceScanCallback(this);
        }
    }

    private void initBtScanner(Builder builder) {
        mBtScanner = builder.getProvider().getBtScanner();
        if (mBtScanner != null) {
            mBtScanner.setDeviceScanCallback(this);
        }
    }

    private boolean isDatabaseInitialized() {
        // Needs both the database object and the completed async load.
        return mDeviceConfigDatabase != null && databaseIsInitialized;
    }

    synchronized private boolean discoverDevice(DeviceFilter filter , DiscoveryCallback listener , long timeout , ScanPower power) {
        boolean success = false;

        // A running scan is stopped first, which also clears its listener. If it cannot be
        // stopped, the new request fails and the old listener stays in place.
        if(mScanStarted) {
            if(!stopDiscovery()) {
                DeviceLog.error("Could Not Stop Previous scan");
                return false;
            }
        }

        mDiscoveryCallback = listener;
        // With a null listener nothing is started and false is returned.
        if(mDiscoveryCallback != null) {
            filter = filter != null ? filter : DEFAULT_FILTER;
            power = power != null ? power : Defaults.SCAN_POWER;
            // Cleared so the first sighting of each device in this scan is reported as discovered
            // rather than updated.
            if(mFoundDevices != null) {
                mFoundDevices.clear();
            }

            // Throws IllegalArgumentException before any scan starts or onScanStarted fires when
            // the filter needs a module the manager lacks.
            checkRequiredModules(filter);

            if((filter != null && filter.scanBleOnly() && mBleScanner != null) || mBleScanner != null) {
                // onScanStarted is sent before startScan, so a listener may receive it even when
                // startScan then returns false.
                mDiscoveryCallback.onScanStarted();
                mBleScanner.getConnectedDevices(filter);
                mScanStarted = mBleScanner.startScan(filter, power);
            } else if(mBtScanner != null) {
                mBtScanner.getConnectedDevices(filter);
                mScanStarted = mBtScanner.startScan(filter, power);
            }

            // The timeout is scheduled only when a scan really started.
            if (mScanStarted) {
                scheduleScanTimeout(timeout);
            }
            success = mScanStarted;
        }
        return success;
    }

    /**
     * Discovers devices that meet the provided filter criteria
     *
     * <code>
     * mDeviceManager.discoverDevice(filter, new DiscoveryCallback() {
     *         {@literal @}Override
     *         public void onDeviceDiscovered(DiscoveryResult result) {
     *             Log.d(TAG, "onDeviceDiscovered: " + result.toString());
     *         }
     *
     *         {@literal @}Override
     *         public void onDeviceUpdated(DiscoveryResult result) {
     *             Log.d(TAG, "onDeviceUpdated: " + result.toString());
     *         }
     *
     *         {@literal @}Override
     *         public void onScanFailed(ScanFailure scanFailure) {
     *             Log.d(TAG, "onScanFailed: " + scanFailure.toString());
     *         }
     *
     *         {@literal @}Override
     *         public void onScanStarted() {
     *             Log.d(TAG, "onScanStarted");
     *         }
     *
     *         {@literal @}Override
     *         public void onScanStopped() {
     *             Log.d(TAG, "onScanStopped");
     *         }
     *     }, timeout);
     * </code>
     *
     * @param filter - The filter by which devices will be found
     * @param listener - The callback to receive scan results
     * @param timeout - The length of time in MS in which the scan will be run
     *
     * @return boolean indicating success
     */
    public boolean discoverDevice(DeviceFilter filter , DiscoveryCallback listener , long timeout) {
        return discoverDevice(filter, listener, timeout, Defaults.SCAN_POWER);
    }

    /**
     * Discovers devices that meet the provided filter criteria. Once the scan has completed according to the
     * configured settings, it will automatically stop.
     *
     * <code>
     * mDeviceManager.discoverDevice(filter, new DiscoveryCallback() {
     *         {@literal @}Override
     *         public void onDeviceDiscovered(DiscoveryResult result) {
     *             Log.d(TAG, "onDeviceDiscovered: " + result.toString());
     *         }
     *
     *         {@literal @}Override
     *         public void onDeviceUpdated(DiscoveryResult result) {
     *             Log.d(TAG, "onDeviceUpdated: " + result.toString());
     *         }
     *
     *         {@literal @}Override
     *         public void onScanFailed(ScanFailure scanFailure) {
     *             Log.d(TAG, "onScanFailed: " + scanFailure.toString());
     *         }
     *
     *         {@literal @}Override
     *         public void onScanStarted() {
     *             Log.d(TAG, "onScanStarted");
     *         }
     *
     *         {@literal @}Override
     *         public void onScanStopped() {
     *             Log.d(TAG, "onScanStopped");
     *         }
     *     });
     * </code>
     *
     * @param filter - The filter by which devices will be found
     * @param listener - The callback to receive scan results
     *
     * @return boolean indicating success
     */
    public boolean discoverDevice(DeviceFilter filter , DiscoveryCallback listener) {
        // make the default be to scan for devices within a reasonable time frame
        return discoverDevice(filter, listener, 12000 , Defaults.SCAN_POWER);
    }

    /**
     * Discovers devices according to the provided scan settings
     *
     * <code>
     * mDeviceManager.discoverDevice(new DiscoveryCallback() {
     *         {@literal @}Override
     *         public void onDeviceDiscovered(DiscoveryResult result) {
     *             Log.d(TAG, "onDeviceDiscovered: " + result.toString());
     *         }
     *
     *         {@literal @}Override
     *         public void onDeviceUpdated(DiscoveryResult result) {
     *             Log.d(TAG, "onDeviceUpdated: " + result.toString());
     *         }
     *
     *         {@literal @}Override
     *         public void onScanFailed(ScanFailure scanFailure) {
     *             Log.d(TAG, "onScanFailed: " + scanFailure.toString());
     *         }
     *
     *         {@literal @}Override
     *         public void onScanStarted() {
     *             Log.d(TAG, "onScanStarted");
     *         }
     *
     *         {@literal @}Override
     *         public void onScanStopped() {
     *             Log.d(TAG, "onScanStopped");
     *         }
     *     }, settings);
     * </code>
     *
     * @param listener - The callback to receive scan results
     * @param scanSettings
     *
     * @return boolean indicating success
     */
    public boolean discoverDevice(DiscoveryCallback listener,
                                  DiscoverySettings scanSettings) {
        // Null settings fall back to the filter-less call with its 12000 ms timeout.
        return scanSettings == null ? discoverDevice(null, listener)
                : discoverDevice(scanSettings.getFilter(),
                listener,
                scanSettings.getTimeout(),
                scanSettings.getPower());
    }

    synchronized private void scheduleScanTimeout(long timeout) {
        // A timeout of -1 means no timeout. A timeout of 0, or anything below -1, falls back to
        // 12000 ms. A positive value is used as given. For example -5 becomes 12000, while -1
        // schedules nothing.
        if(timeout == 0 || timeout < -1) {
            timeout = 12000;
        }
        // Earlier timeouts are cancelled first, so at most one is pending and a timeout left from
        // a previous scan cannot stop this one.
        cancelScanTimeout();
        if(timeout != -1) {
            final Runnable scanTimeoutRunnable = new Runnable() {
                @Override
                public void run() {
                    // The timeout fires on mTimeoutExecutor's thread. stopDiscovery and
                    // onScanStopped are handed to the callback executor so the listener hears
                    // about them on the same executor as its other callbacks.
                    mCallbackExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            DeviceManager.this.stopDiscovery();
                        }
                    });
                }
            };
            synchronized (scanFutureLock) {
                scanFutures.add(mTimeoutExecutor.schedule(scanTimeoutRunnable, timeout, TimeUnit.MILLISECONDS));
            }
        }
    }

    synchronized private void cancelScanTimeout() {
        synchronized (scanFutureLock) {
            for (Future f : scanFutures) {
                f.cancel(true);
            }
            scanFutures.clear();
        }
    }

    final void checkRequiredModules(DeviceFilter filter) {
        if(filter != null) {
            List<Class<? extends DeviceModule>> requiredModules = filter.getRequiredModules();
            for (Class<? extends DeviceModule> requiredModule : requiredModules) {
                boolean hasModule = false;
                for (DeviceModule module : mModules) {
                    // isInstance also accepts subclasses of the required module.
                    if (requiredModule.isInstance(module)) {
                        hasModule = true;
                    }
                }
                if (!hasModule) {
                    throw new IllegalArgumentException("Filter requires " + requiredModule.getSimpleName() + " but was not added to the DeviceManager");
                }
            }
        }
    }

    /**
     * Default connect uses auto connect mode
     *
     * @param device
     * @param callback
     * @return
     */
    public DeviceConnection connect(Device device, DeviceCallback callback) {
        // Uses auto connect and a connection timeout of 0.
        return connect(device, true, callback, 0);
    }

    public DeviceConnection connect(Device device, boolean autoConnect, DeviceCallback callback) {
        return connect(device, autoConnect, callback, 0);
    }

    public DeviceConnection connect(Device device, boolean autoConnect, DeviceCallback callback, long connectionTimeout) {
        DeviceConnection connection;
        // Connections are keyed by address, so another Device object with the same address reuses
        // the stored connection.
        if(!mConnectedDevices.containsKey(device.getAddress())) {
            //was not a known device, so lets create a new connection
            connection = createConnection(device, autoConnect, callback, connectionTimeout);
        } else {
            //known device so see if it's connected
            connection = fetchKnownConnection(device.getAddress());
            // The callback is added to the stored connection, so every caller that connected keeps
            // receiving its events.
            connection.addCallback(callback);
            if(connection != null && !connection.isClosed()) {
                //connection is not closed lets see if its connected
                if(connection.isConnected()) {

                    final DeviceConnection fetchedConnection = connection;

                    //connected so notify callback immediately
                    mCallbackExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            if(callback != null) {
                                callback.onStatusChanged(fetchedConnection, BluetoothProfile.STATE_CONNECTED, null);
                            } else {
                                DeviceLog.error("Callback is null, cannot notify for onStatusChanged");
                            }
                        }
                    });
                } else {
                    //not connected so lets connect
                    connection.connect(connectionTimeout);
                }
            } else {
                //was a closed connection so create a new one
                mConnectedDevices.remove(device.getAddress());
                connection = createConnection(device, autoConnect, callback, connectionTimeout);
            }
        }

        return connection;
    }

    private DeviceConnection fetchKnownConnection(String address) {
        return mConnectedDevices.get(address);
    }

    private DeviceConnection createConnection(Device device, boolean autoConnect, DeviceCallback callback
            , long connectionTimeoutInMillis) {
        DeviceConnection deviceConnection = null;
        if(device == null) {
            DeviceLog.error("%s Device is Null, cannot connect.", TAG);
        } else {
            // A null callback is only logged. The connection is still attempted.
            if(callback == null) {
                DeviceLog.error("%s Callback is null, Cannot Connect.", TAG);
            }
            deviceConnection = device.connect(mContext, autoConnect, callback, mCallbackExecutor, connectionTimeoutInMillis);
            // Only non-null connections are stored, so a failed connect leaves no entry and the
            // next call tries again from scratch.
            if(deviceConnection != null) {
                mConnectedDevices.put(device.getAddress(), deviceConnection);
            }
        }

        return deviceConnection;
    }

    /**
     * @return Returns all connected devices
     */
    public List<Device> getConnectedDevices() {
        return getConnectedDevices(Device.class);
    }

    /**
     * @param deviceClass
     * @param <D> Type of Device
     * @return Returns all connected devices matching the device Type
     */
    @SuppressWarnings("unchecked")
    public <D extends Device> List<D> getConnectedDevices(Class<D> deviceClass) {
        List<D> connectedDevices = new ArrayList<>();

        List<String> addresses = new ArrayList<>(mConnectedDevices.keySet());
        for (String address : addresses) {
            DeviceConnection connection = mConnectedDevices.get(address);

            if(connection.isConnected() &&
                    deviceClass.isInstance(connection.getDevice())) {
                connectedDevices.add((D) connection.getDevice());
            }
        }

        // With no matches this returns Collections.emptyList(), which cannot be modified. A
        // non-empty result is a fresh ArrayList.
        return connectedDevices.isEmpty() ? Collections.<D>emptyList() : connectedDevices;
    }

    /**
     * Get the status of your device. All devices connected states are managed by the operating
     * system hosting the bluetooth hardware. At certain points device manager will querry the os
     * for the devices connected state.
     *
     * @param device The device for which you want to know the status
     * @return always 0
     */
    public int getStatus(Device device) {
        //todo fetch from device
        return 0;
    }

    /**
     * Checks to see if this device is within the list of previousely connected and saved devices.
     *
     * @param device
     * @return
     * @see DeviceManager#rememberDevice
     */
    public boolean isRememberedDevice(Device device) {
        boolean success = false;
        if (device == null) {
            DeviceLog.error(TAG + " isRememberedDevice: Device is NULL");
        } else {
            // Matches by address only, against the in-memory map.
            success = mKnownDevices.containsKey(device.getAddress());
        }
        return success;
    }

    /**
     * Saves a device to the list of previousely connected and saved devices.
     * This remembered device list is a persisted list of all devices that you
     * wan to be able to automatically connect to at a later time.
     *
     * @param device The device you want to save to the known devices list
     * @return true if infostop info is saved successfully
     * @throws DatabaseNotInitializedException
     * @see DeviceManager#isRememberedDevice
     */
    public boolean rememberDevice(Device device) throws DatabaseNotInitializedException {
        return rememberDevice(device, null);
    }

    /**
     * Saves a device to the list of previousely connected and saved devices.
     * This remembered device list is a persisted list of all devices that you
     * wan to be able to automatically connect to at a later time.
     *
     * @param device The device you want to save to the known devices list
     * @return true if infostop info is saved successfully
     * @throws DatabaseNotInitializedException
     * @see DeviceManager#isRememberedDevice
     */
    public boolean rememberDevice(Device device, List<DeviceService> discoveredServices) throws
            DatabaseNotInitializedException {
        if (device == null) {
            DeviceLog.error("%s1:%s2", TAG, "rememberDevice: Device is NULL");
            return false;
        }

        // The device is stored in memory before the database check. It counts as remembered for
        // this session even when the method then throws or returns false.
        mKnownDevices.put(device.getAddress(), device);

        DeviceLog.info("%s1:%s2", TAG, "Added rememberDevice: " + device.getName() +
                " " + device.getAddress());

        if (isDatabaseInitialized()) {
            boolean action = mDeviceConfigDatabase.insertDevice(device.getName(),
                    device.getAddress(), device.getType(), device.getSerialNumber());

            if (action) {
                DeviceLog.debug("%s Device %s Persisted",
                        TAG, device.getAddress());
            } else {
                DeviceLog.error("%s Unable to remember device %s"
                        , TAG, device.getAddress());
                return false;
            }

            // Services are written one by one and the method stops at the first failure. The
            // device row and any services written before it stay in the database.
            if (discoveredServices != null && discoveredServices.size() > 0) {
                for (DeviceService service : discoveredServices) {
                    action = mDeviceConfigDatabase.insertDeviceDetail(device.getAddress(), service.getServiceName(),
                            service.getManufacturerId(), service.getServiceUuid(),
                            service.getOverflowServiceId(), service.getSolicitedServiceUuid());
                    if (action) {
                        DeviceLog.debug("%s Device Service %s Persisted", TAG,
                                service.getServiceName());
                    } else {
                        DeviceLog.error("%s Unable to remember Device Service %s", TAG,
                                service.getServiceName());
                        return false;
                    }
                }
            }

            return true;
        } else {
            DeviceLog.error("%s1:%s2", TAG, "Unable to save device because database is not initialized " + device.getName() +
                    " " + device.getAddress());
            throw new DatabaseNotInitializedException("Device Database Failed to be initialized.  Cannot persist device profile.");
        }

    }

    public List<Device> getRememberedDevices(DeviceFilter filter) {
        List<Device> filteredDevices = new ArrayList<Device>();
        // A null filter is replaced with a SimpleFilter. The result is a new list in the iteration
        // order of mKnownDevices.
        if (filter == null) filter = new SimpleFilter();
        for(Device device : mKnownDevices.values()) {
            if (filter.isMatch(device)) {
                filteredDevices.add(device);
            }
        }
        return filteredDevices;
    }

    /**
     * @return Returns a list of all devices that are currently managed by device manager
     */
    public List<Device> getRememberedDevices() {
        return getRememberedDevices(new SimpleFilter());
    }

    /**
     * Forget Device Removes device from list of devices, and removes the device entirely from the
     * database. This removal prevents usage of device unless your device is disocvered during scan.
     *
     * @param device The device you wish to forget.
     * @return true if successful
     */
    public boolean forgetDevice(Device device) throws DatabaseNotInitializedException {
        if (device == null) {
            DeviceLog.error(TAG + " forgetDevice: Device is NULL");
            return false;
        }

        // Details are deleted before the device row. A result of -1 means failure, while 0
        // affected rows still counts as success.
        if (isDatabaseInitialized()) {
            // Delete all device details associated with device
            int devicesAffected = mDeviceConfigDatabase
                    .deleteDeviceDetailsForDeviceAddress(device.getAddress());
            if (devicesAffected == -1) {
                DeviceLog.error("%s Unable to delete device services from database");
                return false;
            }

            // Delete Device Entry
            devicesAffected = mDeviceConfigDatabase.deleteDevice(device.getAddress());
            if (devicesAffected == -1) {
                DeviceLog.error("%s Unable to delete device %s from database"
                        , TAG, device.getAddress());
            } else {
                // The in-memory entry is removed only after the row delete succeeds. If only the
                // row delete fails, the details are already gone and the device stays known.
                mKnownDevices.remove(device.getAddress());
                return true;
            }

            return false;
        } else {
            DeviceLog.error(TAG + " Unable to forget device because database is not initialized " + device.getName() +
                    " " + device.getAddress());
            throw new DatabaseNotInitializedException("Device Database Failed to be initialized.  Cannot forget device");
        }
    }

    /**
     * Forget All Devices deletes all device related stores. This includes database device profile tables
     * and device details.
     *
     * @throws DatabaseNotInitializedException
     * @throws DatabaseActionFailedException
     */
    public boolean forgetAllDevices() throws DatabaseNotInitializedException, DatabaseActionFailedException {
        boolean successfullyForgotAllDevices = true;

        if (isDatabaseInitialized()) {

            // Memory is cleared before the tables, so it is empty even when the method returns
            // false.
            mKnownDevices.clear();

            int result = mDeviceConfigDatabase.clearDeviceTable();

            if (result == -1) {
                DeviceLog.error("%s Unable to clear Device Database", TAG);
                successfullyForgotAllDevices = false;
            }

            // Both tables are cleared whatever the first result was. False means either one
            // failed.
            result = mDeviceConfigDatabase.clearDetailsTable();
            if (result == -1) {
                DeviceLog.error("%s Unable to clear Details Database", TAG);
                successfullyForgotAllDevices = false;
            }
        } else {
            DeviceLog.error("%s Unable to forget all devices, database not initialized", TAG);
            throw new DatabaseNotInitializedException("Device Database failed to be initialized, Cannot clear database");
        }

        return successfullyForgotAllDevices;
    }

    /**
     * Refresh Device attempt to create a device if it is currently managed. This is achieved
     * by querying for an existing device within the managed list of devices by its address.
     * If the managed device is indeed matched by the provided address a new device will be
     * created and returned on success.
     * <p/>
     * During the refresh operation we attempt to create a device with the current modules.
     * if successful the new refreshed device replaces the managed one and is returned.
     *
     * @param address The address of the device you wish to refresh
     * @return new instance of device with requested address
     */
    public Device refreshDevice(String address) {
        Device device = null;
        // A null, empty or unknown address returns null without touching the map.
        if (address != null && !address.isEmpty() && mKnownDevices.containsKey(address)) {
            device = refreshDevice(mKnownDevices.get(address));
            // If no module can rebuild the device, the old entry stays in place.
            if (device != null) {
                mKnownDevices.put(address, device);
            }
        }
        return device;
    }

    /**
     * Refresh Device attempts to create a new device from the address, name and type of the
     * provided device, using the current modules. On success the serial number is carried over
     * and the new device is returned.
     *
     * @param device The device you wish to refresh
     * @return new instance of provided device
     */
    public Device refreshDevice(Device device) {
        // Leaves mKnownDevices untouched. refreshDevice(String) is the variant that replaces the
        // stored entry.
        if (device == null) return null;

        Device refreshedDevice = createDevice(device.getAddress(), device.getName(), device.getType());

        if(refreshedDevice != null) {
            // createDevice only takes address, name and type, so the serial number is copied
            // across.
            refreshedDevice.setSerialNumber(device.getSerialNumber());
        }

        return refreshedDevice;
    }

    /**
     * Loops through each module and attempts to create a device with the given identifier. A null
     * result indicates that a relevant module has not been added.
     *
     * @param identifier The identifier used to create the device
     * @return Created Device or null
     */
    private Device createDevice(String identifier, String name, int type) {
        Device createdDevice = null;
        // The first module to return a device wins, so the order in which modules were added
        // decides which module builds a device.
        for(DeviceModule deviceModule : mModules) {
            createdDevice = deviceModule.createDeviceFromIdentifier(identifier, name, type, mCallbackExecutor);
            if (createdDevice != null) {
                break;
            }
        }

        return createdDevice;
    }

    /**
     * Loops through each module and attempts to create a device with the given identifier by calling
     * into the device module interface. The returned device will be created based solely on the information
     * gathered from the discovery result. if all modules are used and no device is returned, an ble device
     * will be returned
     *
     * @param filter filter to ensure proper device creation
     * @param device semi full device with address and name
     * @return Created Device or null
     */
    private Device createFilteredDevice(DeviceFilter filter,  Device device) {
        Device createdDevice = null;

        List<Class<? extends DeviceModule>> classList = null;

        if(filter != null) {
            classList = filter.getRequiredModules();
        }

        BluetoothDevice bluetoothDevice = device.getBluetoothDevice();

        // Without a BluetoothDevice nothing is built and null is returned.
        if(bluetoothDevice == null) {
            DeviceLog.error("Bluetooth Device is Null, Can't create device");
        } else {
            // Only modules named by the filter are tried, in the filter's order. Modules added to
            // the manager but not required by the filter are ignored here.
            if(classList != null && !classList.isEmpty()) {
                for(Class<? extends DeviceModule> moduleClass : classList) {
                    // A required module that was never added is skipped.
                    DeviceModule module = getMatchingModule(moduleClass);
                    if(module != null) {
                        createdDevice = module.createDeviceFromIdentifier(device.getAddress(), device.getName(), device.getType(), mCallbackExecutor);
                    }

                    if(createdDevice != null) {
                        break;
                    }
                }
                // If no module can build it, a plain BleDevice is used. If that constructor
                // throws, null is returned.
                if (createdDevice == null) {
                    DeviceLog.warn("Modules could not create a device, Creating BLE device");
                    try {
                        createdDevice = new BleDevice(bluetoothDevice);
                    } catch (DeviceTypeNotSupportedException e) {
                        DeviceLog.error(e.getMessage());
                    }
                }
            } else {
                DeviceLog.warn("ModuleList contains no modules, Creating BLE device");
                try {
                    createdDevice = new BleDevice(bluetoothDevice);
                } catch (DeviceTypeNotSupportedException e) {
                    DeviceLog.error(e.getMessage());
                }
            }
        }

        return createdDevice;
    }

    private DeviceModule getMatchingModule(Class<? extends DeviceModule> moduleClass) {
        // Returns the first module that is an instance of the class, subclasses included.
        for(DeviceModule module : mModules) {
            if(moduleClass.isInstance(module)) {
                return module;
            }
        }
        return null;
    }

    /**
     * Checks to see if this device has a connected on the system platform
     *
     * @param device Device that you which to check if connected
     * @return A boolean which indicates the connected state of the provided device.
     */
    public boolean isConnected(Device device) {
        boolean connected = false;
        // Reports the system GATT connection state, not whether this manager holds a connection.
        // Returns false when BLE is unsupported.
        if (BleUtil.isBleSupported(mContext) == false) return false;

        BluetoothDevice bluetoothDevice = device.getBluetoothDevice();

        BluetoothManager bluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager != null) {
            int connectionState = bluetoothManager.getConnectionState(bluetoothDevice, BluetoothProfile.GATT);
            connected = connectionState == BluetoothProfile.STATE_CONNECTED;
        }
        return connected;
    }

    private int getDevicePlatform(Device device) throws DatabaseNotInitializedException {
        if (isDatabaseInitialized()) {
            DeviceSpec deviceSpec = mDeviceConfigDatabase.getDevice(device.getAddress());
            if(deviceSpec != null) {
                return deviceSpec.getType();
            } else {
                return 0;
            }
        } else {
            DeviceLog.error(TAG + " Unable to get device platform because database is not initialized " + device.getName() +
                    " " + device.getAddress());
            throw new DatabaseNotInitializedException("Device Database Failed to be initialized.  Cannot get device platform.");
        }
    }

    @Override
    public void onDeviceFound(DiscoveryResult result, DeviceFilter filter) {
        // Created on first use and cleared at the start of each scan. It holds, keyed by address,
        // only devices whose result passed the RSSI check.
        if( mFoundDevices == null ) {
            mFoundDevices = new HashMap<>();
        }
        Device device = result.getDevice();
        if( device.getBluetoothDevice() != null ) {
            DiscoveryResult filteredDiscoveryResult = getFilteredDiscoveryResult(result , device , filter);
            // Results with no RSSI count as in range. An out-of-range result for an address not
            // seen yet is dropped without any callback.
            if(rssiIsInRange(filteredDiscoveryResult)) {
                if(!mFoundDevices.containsKey(device.getAddress())) {
                    mFoundDevices.put(device.getAddress(), device);
                    if (mDiscoveryCallback != null) {
                        mDiscoveryCallback.onDeviceDiscovered(filteredDiscoveryResult);
                    }
                } else {
                    DeviceLog.debug("DEVICE UPDATED: " + device.getName() + " address: " + device.getAddress() + " rssi: " + result.getRssi());
                    //device has been found before
                    if (mDiscoveryCallback != null) {
                        mDiscoveryCallback.onDeviceUpdated(filteredDiscoveryResult);
                    }
                }
            } else {
                if(mFoundDevices.containsKey(device.getAddress())) {
                    // For a seen device that drops out of range, the update carries the raw device
                    // from the scan and no RSSI, not the module-built device.
                    DiscoveryResult fullDiscoveryResult = new DiscoveryResult(result.getDevice(), null);
                    if(mDiscoveryCallback != null) {
                        mDiscoveryCallback.onDeviceUpdated(fullDiscoveryResult);
                    }
                }
            }
        }
    }

    /**
     * package level result creator for testing
     * @param fullDiscoveryResult
     * @param filter
     * @return
     */
    @NonNull
    DiscoveryResult getFilteredDiscoveryResult(DiscoveryResult fullDiscoveryResult, Device basicDevice, DeviceFilter filter) {
        Device filteredDevice = createFilteredDevice(filter, basicDevice);
        // The device is rebuilt through the filter's modules, while the RSSI comes from the scan
        // result.
        return new DiscoveryResult (filteredDevice, fullDiscoveryResult.getRssi());
    }

    @Override
    public void onScanFailed(ScanFailure error) {
        // Only clears the flag. The pending timeout stays scheduled, and its later stopDiscovery
        // returns true at once because no scan is marked started.
        mScanStarted = false;
        mDiscoveryCallback.onScanFailed(error);
    }

    synchronized public boolean stopDiscovery() {

        // Nothing running counts as a successful stop.
        if(!mScanStarted) {
            return true;
        }

        // Timeouts are cancelled even if stopScan then fails. In that case the scan stays marked
        // as started and the listener is kept.
        cancelScanTimeout();

        boolean stopped = (mBleScanner != null ? mBleScanner : mBtScanner).stopScan();
        if (stopped) {
            mScanStarted = false;
            if (mDiscoveryCallback != null) {
                mDiscoveryCallback.onScanStopped();
                // The listener is dropped after onScanStopped, so results arriving later reach no
                // callback.
                mDiscoveryCallback = null;
            }
        }

        return stopped;
    }

    private boolean rssiIsInRange(DiscoveryResult result) {
        // Accepts -127 to 20 inclusive. For example -127 passes and -128 fails.
        return (result.getRssi() == null || (result.getRssi() <= 20 && result.getRssi() >= -127));
    }

    /**
     * Will fetch all the action items associated with the provided device.
     *
     * @param device
     * @return
     * @throws DatabaseNotInitializedException
     */
    public List<DeviceActionItem> getDeviceActionItems(Device device) throws DatabaseNotInitializedException {
        // Throws until the async database load finishes. Nothing is read from the database before
        // that.
        if (isDatabaseInitialized()) {
            return mDeviceConfigDatabase.getActionItemsForDevice(device.getAddress());
        } else {
            //TODO Device not stored (unpersisted) if this is desired, Fail Silently if there is
            //   no failure point (like being unable to be removed)
            throw new DatabaseNotInitializedException("Database is not initialized. Cannot get Action Items for device.");
        }
    }

    public int removeActionItemFromDevice(Device device, DeviceActionItem actionItem)
            throws DatabaseNotInitializedException {
        // Throws until the async database load finishes. Nothing is deleted before that.
        if (isDatabaseInitialized()) {
            return mDeviceConfigDatabase.deleteActionItem(device.getAddress(), actionItem);
        } else {
            //TODO if device is not stored, this is desired because it has not been persisted
            //IF there is a use case for a non-saved device, I can see a need for a
            //callback upon failure.
            throw new DatabaseNotInitializedException("Database is not initialized. Cannot remove Action Item.");
        }
    }

    /**
     * Function will allow you to remove ALL Action Items associated with the provided device.
     *
     * @param device
     * @return
     * @throws DatabaseNotInitializedException
     */
    public int removeAllActionItemsFromDevice(Device device) throws DatabaseNotInitializedException {


        // Throws until the async database load finishes. Nothing is deleted before that.
        if (isDatabaseInitialized()) {
            return mDeviceConfigDatabase.deleteAllActionItemsForDevice(device.getAddress());
        } else {
            throw new DatabaseNotInitializedException("Database is not initialized. cannot remove action items for device");
        }
    }


    /**
     *  Device Manager Builder
     *  Assembles custom DeviceManager for use of the builder    pattern
     */
    @SuppressWarnings("unused")
    public static class Builder {

        /**
         * Static, so every manager built without a provider-supplied scheduler shares this one
         * thread for scan timeouts.
         */
        private final static ScheduledExecutorService DEFAULT_EXEC_SERVICE = new ScheduledThreadPoolExecutor(1);

        /**
         * The Bluetooth adapter(Helper) to use for Bluetooth communications
         */
        protected BluetoothAdapter mBluetoothAdapter = null;

        /**
         * The list of modules to use when retrieving data
         */
        List<DeviceModule> mModules = null;

        private final Context mContext;

        protected DeviceConfigurationDatabase mDeviceConfigDatabase;

        private Executor mExecutor;

        private Provider mProvider;

        private DeviceManagerCallback mCallback;

        Map<String, Device> mKnownDevices;

        private ScheduledExecutorService mScanTimeoutExecutor;

        /**
         * Creates a new DeviceManager.Builder for building a custom DeviceManager
         * @param context Valid android context
         */
        public Builder(Context context) {
            mContext = context;
            mDeviceConfigDatabase = DeviceConfigurationDatabase.getInstance(mContext);
        }

        protected DeviceConfigurationDatabase getDeviceConfigurationDatabase() {
            return mDeviceConfigDatabase;
        }

        protected DatabaseInitializationAsyncTask getDatabaseInitializationAsyncTask(
                DeviceConfigurationDatabase deviceConfig) {
            return new DatabaseInitializationAsyncTask(deviceConfig);
        }

        /**
         * Set the threading executor
         * @param executor Executor tied to appropriate thread
         * @return Current instance for chaining
         */
        public Builder setExecutor(Executor executor) {
            mExecutor = executor;
            return this;
        }

        /**
         * Sets the main thread handler for the manager to use when calling back
         * the main thread
         *
         * @param handler Handler associated to main thread
         * @return current instance for chaining
         */
        @Deprecated
        public Builder setMainHandler(final Handler handler) {
            mExecutor = new Executor() {
                @Override
                public void execute(Runnable command) {
                    // Each command is posted to the handler. The result of post is not checked.
                    handler.post(command);
                }
            };
            return this;
        }

        /**
         * This will add a device module to the device manager
         * builder. A device module allows you to define the
         * type of device you will be discovering.
         * @param module Device Module to add
         * @return Current instance for chaining
         * @see com.ua.dalnelia.DeviceModule
         */
        public Builder addModule(DeviceModule module) {
            if(mModules == null) {
                mModules = new ArrayList<DeviceModule>();
            }
            mModules.add(module);
            return this;
        }

        protected Provider getProvider() {
            return mProvider;
        }

        public Builder setProvider(Provider provider) {
            mProvider = provider;
            return this;
        }

        public Builder setCallback(DeviceManagerCallback callback) {
            mCallback = callback;
            return this;
        }

        public Builder setKnownDevices(Map<String, Device> knownDevices) {
            mKnownDevices = knownDevices;
            return this;
        }

        /**
         * Will build your device manager implementation based on the
         * configuration options provided to the builder.
         *
         * @return DeviceManager instance
         */
        public DeviceManager build() {

            // The adapter is resolved first because both the default Provider and the default
            // BleModule are created from it.
            if(mBluetoothAdapter == null) {
                mBluetoothAdapter = BleUtil.getBluetoothAdapter(mContext);
            }

            if(mProvider == null) {
                mProvider = new Provider(mContext, mBluetoothAdapter);
            }

            if(mExecutor == null) {
                mExecutor = new Provider.MainThreadExecutor();
            }

            // BleModule is added only when no module was given. A builder that calls addModule
            // gets no BleModule unless it adds one itself.
            if(mModules == null) {
                mModules = new ArrayList<>();
                mModules.add(new BleModule(mBluetoothAdapter));
            }

            // A logging callback stands in so the manager always has one to call after the
            // database load.
            if (mCallback == null) {
                mCallback = new DeviceManagerCallback() {
                    @Override
                    public void onDeviceManagerInitialized(DeviceManager deviceManager) {
                        DeviceLog.debug("%s onDeviceManagerInitialized: Manager Initialized", TAG);
                    }
                };
            }

            if (mProvider != null) {
                mScanTimeoutExecutor = mProvider.getScanTimeoutExecutor();
            }

            // Falls back to one shared single-thread scheduler when the provider supplies none.
            if (mScanTimeoutExecutor == null) {
                mScanTimeoutExecutor = DEFAULT_EXEC_SERVICE;
            }

            return new DeviceManager(this);
        }
    }
}
