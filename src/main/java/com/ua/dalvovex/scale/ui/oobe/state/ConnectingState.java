package com.ua.dalvovex.scale.ui.oobe.state;

import android.bluetooth.BluetoothProfile;

import com.ua.dalnelia.Device;
import com.ua.dalnelia.DeviceCallback;
import com.ua.dalnelia.DeviceConnection;
import com.ua.dalnelia.DeviceManager;
import com.ua.dalnelia.exception.DeviceCallbackException;
import com.ua.dalvovex.scale.ui.R;
import com.ua.dalvovex.scale.ui.util.SessionManager;

/**
 * Connects to the scale found (or, in the quick flow, to the paired one) and finds its features;
 * then the user confirms it.
 */
public class ConnectingState extends OobeState {

    private static final long CONNECT_TIMEOUT_MS = 15000;

    private DeviceConnection connection;

    private final DeviceCallback delegate = new DeviceCallback() {
        @Override
        public void onStatusChanged(DeviceConnection deviceConnection, int status, DeviceCallbackException exception) {
            if (status == BluetoothProfile.STATE_CONNECTED) {
                deviceConnection.discoverFeatures();
            } else if (status == BluetoothProfile.STATE_DISCONNECTED || status == 4 || status == -1) {
                fail();
            }
        }

        @Override
        public void onFeaturesDiscovered(DeviceConnection deviceConnection, DeviceCallbackException exception) {
            if (exception != null) {
                fail();
                return;
            }
            context.callback.setDelegate(null);
            SessionManager.getInstance().setConnection(deviceConnection);
            connection = null;
            moveTo(context.quickFlow ? OobeStep.Connected : OobeStep.Confirm);
        }
    };

    public ConnectingState(OobeStateContext context) {
        super(context);
    }

    @Override
    public OobeStep getStep() {
        return OobeStep.Connecting;
    }

    @Override
    protected void show() {
        showPage(R.string.cs_oobe_connecting_title, R.string.cs_oobe_connecting_message, true);
        SessionManager session = SessionManager.getInstance();
        DeviceManager deviceManager = session.getDeviceManager();
        Device device = session.getDevice();
        if (device == null && context.quickFlow && deviceManager != null) {
            device = deviceManager.refreshDevice(context.deviceAddress);
            session.setDevice(device);
        }
        if (device == null || deviceManager == null) {
            moveTo(OobeStep.Not_Completed);
            return;
        }
        context.callback.setDelegate(delegate);
        connection = deviceManager.connect(device, false, context.callback, CONNECT_TIMEOUT_MS);
        if (connection == null) {
            fail();
        }
    }

    private void fail() {
        context.callback.setDelegate(null);
        close();
        moveTo(OobeStep.Not_Completed);
    }

    private void close() {
        if (connection != null) {
            connection.removeCallback(context.callback);
            connection.disconnect();
            connection.close();
            connection = null;
        }
    }

    @Override
    public void stop() {
        super.stop();
        context.callback.setDelegate(null);
        close();
    }

    @Override
    public boolean handleBack() {
        context.callback.setDelegate(null);
        close();
        moveTo(OobeStep.Searching);
        return false;
    }
}
