/*
 * Drives the out-of-box connection. It finds a bonded phone device whose name passes JblFilter,
 * discovers the library Device with the same address, connects it through the DeviceManager, and
 * then runs a ConnectionFlow that remembers it. The connecting and rememberingDevice flags,
 * together with the connection and device fields, carry state across lifecycle calls. onResume
 * uses them to restart discovery, reconnect a known device, resume remembering, or skip ahead when
 * RememberedDevices already holds a device. While no device is remembered, an
 * AudioBroadcastReceiver reports audio link events and follows the pause/resume cycle.
 * createHowToWearListener tears the connection down on pause mid-connect, on disconnect, on
 * completion and on finish.
 */
package com.ua.ralteto.oobe;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.ua.dalnelia.Device;
import com.ua.dalnelia.DeviceCallback;
import com.ua.dalnelia.DeviceConnection;
import com.ua.dalnelia.DeviceManager;
import com.ua.dalnelia.DiscoveryCallback;
import com.ua.dalnelia.DiscoveryResult;
import com.ua.dalnelia.ScanFailure;
import com.ua.dalnelia.exception.DeviceCallbackException;
import com.ua.dalnelia.ui.connection.BluetoothConnectivityUtil;
import com.ua.ralteto.JblFilter;
import com.ua.ralteto.RememberedDevices;
import com.ua.ralteto.connection.ConnectionFailure;
import com.ua.ralteto.connection.ConnectionFlow;
import com.ua.ralteto.ui.oobe.connection.AudioConnectionListener;
import com.ua.ralteto.ui.oobe.connection.JblConnectionActivity;
import com.ua.zenvenix.actigraphy.datasource.DataSourceManager;

import java.util.Set;

/**
 * Provides default handling for the JBL out of box experience.
 * <br>
 * Activities should
 * <li> implement createTroubleshootingSpecifiers
 * <li> implement createActionBarCenterView
 * <br>
 */
public abstract class JblOobeActivity extends JblConnectionActivity {

    // constants and keys
    private static final long DISCOVERY_TIMEOUT_MS = 12000;
    /**
     * Bundle key that keeps rememberingDevice, so a recreated activity knows the flow was
     * mid-remember.
     */
    private static final String REMEMBERING_KEY = "jblOobeRememberingDevice";

    // memory variables
    private DeviceManager deviceManager;
    /**
     * The same filter matches bonded device names and serves as the discovery filter.
     */
    private JblFilter deviceFilter = new JblFilter();
    /**
     * Current library connection; createHowToWearListener resets it to null after closing it.
     */
    private DeviceConnection connection = null;
    private ConnectionFlow connectionFlow;
    private ConnectionFlow.ConnectionFlowListener flowListener;

    /**
     * Set when ConnectionFlow is started and cleared by either flowListener outcome; it survives
     * recreation through REMEMBERING_KEY.
     */
    private boolean rememberingDevice;
    /**
     * True from startConnectionProcess until the callback reports any status change.
     */
    private boolean connecting = false;
    private AudioBroadcastReceiver audioReceiver;
    /**
     * Last discovered device after refreshDevice; onResume reuses it to reconnect without a new
     * discovery, and a disconnect clears it.
     */
    private Device device;

    // OVERRIDES

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // connection flow
        deviceManager = createTroubleshootingSpecifiers();
        // The manager must exist before the flow, because the flow is built from it.
        connectionFlow = new ConnectionFlow(deviceManager, createActionBarCenterView());
        // The listener is added in onResume and removed in onStop, so flow results reach this
        // activity only while it is started.
        flowListener = new ConnectionFlow.ConnectionFlowListener() {
            @Override
            public void onSuccess() {
                // remembered, continue with the connection flow.
                rememberingDevice = false;
                // Both outcomes clear rememberingDevice first, so a later onResume does not treat
                // remembering as still pending.
                createConnectionFragmentSpecifiers();
            }

            @Override
            public void onFailure(@NonNull ConnectionFailure reason) {
                rememberingDevice = false;
                onRememberFailed();
            }
        };
    }

    @Override
    public void onPause() {
        super.onPause();
        if (connecting) {
            // Discovery is stopped so that no device is found and connected while paused; the
            // pending connection is closed, and onResume then takes its reconnect branch because
            // connecting is still true.
            deviceManager.stopDiscovery();
            // release the pending connection
            if (connection != null) {
                createHowToWearListener();
            }
        }

        // handle audio
        if (audioReceiver != null) {
            // The receiver is paused only here; it is detached in prepareConnection.
            audioReceiver.pause(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // make sure we have a flow listener.
        connectionFlow.addListener(flowListener);

        // Example: connecting is false and rememberingDevice is true with a live connection, so
        // the remembering flow resumes. If rememberingDevice is true but the connection is gone,
        // or connecting is still true after a pause, the else branch reconnects instead.
        if (!connecting && (!rememberingDevice || createConnectionTipOneSpecifier())) {
            if (rememberingDevice) {
                // the connection is still up while we were remembering the
                // device, check the connection.
                createConnectionTipThreeSpecifier();
            } else {
                // A device already remembered skips discovery and the audio listening entirely.
                if (RememberedDevices.getRememberedDevice(createTroubleshootingSpecifiers()) != null) {
                    // we already remember the device, move along to connect up.
                    createConnectionFragmentSpecifiers();
                } else {
                    // only listen for jbl audio when device is not remembered
                    if (audioReceiver != null) {
                        audioReceiver.resume(this);
                    }
                }
            }
        } else {
            if (device != null) {
                // Reuses the device found by an earlier discovery, avoiding another scan.
                connectDevice(device);
            } else {
                // No device is known yet, so a fresh bonded-device lookup and discovery runs.
                startConnectionProcess();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (connectionFlow != null) {
            // Stops the flow and detaches the listener so no flow callback arrives while stopped.
            connectionFlow.stop();
            connectionFlow.removeListener(flowListener);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(REMEMBERING_KEY, rememberingDevice);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The platform calls this only with a saved bundle, so the restored flag matches what
        // onSaveInstanceState stored.
        rememberingDevice = savedInstanceState.getBoolean(REMEMBERING_KEY);
    }

    // abstract methods

    /**
     * Supplies the device manager used to discover and connect the JBL device.
     */
    protected abstract DeviceManager createTroubleshootingSpecifiers();

    /**
     * Supplies the data source manager used while remembering the device.
     */
    protected abstract DataSourceManager createActionBarCenterView();

    // NOP METHODS

    @Override
    protected boolean isConnectionReady() {
        // ready once a JBL device is paired with the phone.
        return createConnectionTipTwoSpecifier() != null;
    }

    @Override
    protected void startConnectionProcess() {
        // With no bonded device that passes the filter, onNoPairedDevice runs and connecting stays
        // false.
        BluetoothDevice btDevice = createConnectionTipTwoSpecifier();
        if (btDevice == null) {
            onNoPairedDevice();
        } else {
            connecting = true;
            // The UI timer is stopped in the callback when the connection reports any status.
            startUiTimer(DISCOVERY_TIMEOUT_MS);
            connectBluetoothDevice(btDevice);
        }
    }

    private void connectBluetoothDevice(BluetoothDevice btDevice) {
        // discover the paired device in the library by its address
        discoverDeviceByAddress(btDevice.getAddress());
    }

    private boolean createConnectionTipOneSpecifier() {
        // Used by onResume to check that a remembering flow still has a usable connection.
        return connection != null && !connection.isClosed() && connection.isConnected();
    }

    private BluetoothDevice createConnectionTipTwoSpecifier() {
        BluetoothAdapter bluetoothAdapter = BluetoothConnectivityUtil.getBluetoothAdapter(this);
        if (bluetoothAdapter != null) {
            Set<BluetoothDevice> devices = bluetoothAdapter.getBondedDevices();
            for (BluetoothDevice d : devices) {
                // Returns the first bonded device in set iteration order whose name passes the
                // filter; the result is null when the adapter is missing or nothing matches.
                if (d != null && deviceFilter.matchesDeviceName(d.getName())) {
                    // we have found a paired JBL device
                    return d;
                }
            }
        }
        return null; // not found
    }

    private void discoverDeviceByAddress(final String deviceAddress) {
        // handle our JBL callbacks
        deviceManager.discoverDevice(deviceFilter, new DiscoveryCallback() {
            @Override
            public void onDeviceDiscovered(DiscoveryResult discoveryResult) {
                // found! let's get this connected!
                Device d = discoveryResult != null ? discoveryResult.getDevice() : null;
                if (d != null) {
                    // check the address
                    String artifactAddress = d.getAddress();
                    // The address comparison is an exact, case-sensitive equals, so a device
                    // reported in a different form is ignored.
                    if (artifactAddress != null && artifactAddress.equals(deviceAddress)) {
                        // Discovery is stopped before connecting, and the refreshed device is kept
                        // for reconnects in onResume.
                        device = createTroubleshootingSpecifiers().refreshDevice(d);
                        deviceManager.stopDiscovery();
                        connectDevice(device);
                    }
                }
            }

            @Override
            public void onDeviceUpdated(DiscoveryResult discoveryResult) {
            }

            @Override
            public void onScanStarted() {
            }

            @Override
            public void onScanFailed(ScanFailure scanFailure) {
            }

            @Override
            public void onScanStopped() {
            }
        }, -1);
    }

    private void connectDevice(Device d) {
        // The returned connection replaces the field, so the flow, onPause and teardown all act on
        // the latest one.
        connection = deviceManager.connect(d, false, callback);
    }

    private void createConnectionTipThreeSpecifier() {
        // The guard keeps the flow from starting twice, because both STATE_CONNECTED and onResume
        // call this.
        if (!connectionFlow.isRunning()) {
            rememberingDevice = true;
            connectionFlow.start(connection);
        }
    }

    private void createConnectionFragmentSpecifiers() {
        if (connection != null) {
            // The callback is detached so a later disconnect of this connection no longer triggers
            // this activity's teardown.
            connection.removeCallback(callback);
        }
        onDeviceRemembered();
        showBackButton(false);
        showConnectedState();
        resumeConnectionFlow();
    }

    @Override
    protected void completeProcess() {
        // The connection is closed before RESULT_OK is returned and the activity finishes.
        createHowToWearListener();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void listenForBluetoothDevice(@NonNull AudioConnectionListener bluetoothConnectionListener) {
        // Only the first call creates a receiver; later calls, including ones with a different
        // listener, are ignored until prepareConnection clears it.
        if (audioReceiver == null) {
            audioReceiver = new AudioBroadcastReceiver();
            audioReceiver.attach(bluetoothConnectionListener, this);
        }
    }

    @Override
    protected void prepareConnection() {
        // Detaching unregisters the receiver, and the field is nulled so onPause and onResume stop
        // touching it.
        if (audioReceiver != null) {
            audioReceiver.detach(this);
            audioReceiver = null;
        }
    }

    // connection listeners

    private DeviceCallback callback = new DeviceCallback() {
        @Override
        public void onStatusChanged(DeviceConnection deviceConnection, int status,
                                    DeviceCallbackException callbackException) {
            // Every status, including an intermediate one, clears connecting and stops the timer.
            connecting = false;
            stopUiTimer();
            switch (status) {
                case BluetoothProfile.STATE_CONNECTED:
                    // remember the device
                    createConnectionTipThreeSpecifier();
                    break;

                case BluetoothProfile.STATE_DISCONNECTED:
                    // After teardown the device is forgotten, so the next connection attempt
                    // starts a fresh discovery.
                    createHowToWearListener();
                    onDeviceDisconnected();
                    device = null;
                    break;
            }
        }

        @Override
        public void onFeaturesDiscovered(DeviceConnection deviceConnection,
                                         DeviceCallbackException callbackException) {
            // NOP
        }
    };

    private void createHowToWearListener() {
        if (connection != null) {
            // The callback is removed before disconnecting, so the disconnect does not re-enter
            // the STATE_DISCONNECTED case. Each step checks state, so calling this twice is
            // harmless.
            connection.removeCallback(callback);
            if (connection.isConnected()) {
                connection.disconnect();
            }
            if (!connection.isClosed()) {
                connection.close();
            }
            connection = null;
        }
    }

    @Override
    public void finish() {
        // The connection and the audio receiver are released before the platform finishes the
        // activity.
        createHowToWearListener();
        prepareConnection();
        super.finish();
    }

}
