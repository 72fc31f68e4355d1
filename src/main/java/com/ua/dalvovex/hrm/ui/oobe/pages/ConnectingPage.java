package com.ua.dalvovex.hrm.ui.oobe.pages;

import android.app.Activity;
import android.bluetooth.BluetoothProfile;
import android.os.Bundle;
import android.view.View;

import com.ua.dalnelia.Device;
import com.ua.dalnelia.DeviceCallback;
import com.ua.dalnelia.DeviceConnection;
import com.ua.dalnelia.DeviceManager;
import com.ua.dalnelia.exception.DeviceCallbackException;
import com.ua.dalvovex.hrm.ui.R;
import com.ua.dalvovex.hrm.ui.oobe.OobeFlowManager;
import com.ua.dalvovex.hrm.ui.util.SessionManager;

/** Connects to the monitor found and finds its features; then the user confirms it. */
public class ConnectingPage extends OobeFlowManager {

    private static final long CONNECT_TIMEOUT_MS = 15000;

    private DeviceConnection connection;

    private final DeviceCallback callback = new DeviceCallback() {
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
            deviceConnection.removeCallback(this);
            SessionManager.getInstance().setConnection(deviceConnection);
            connection = null;
            moveTo(OobeState.Confirm);
        }
    };

    public ConnectingPage(Activity activity, OobeListener listener, View root, Bundle args, boolean firstPage) {
        super(activity, listener, root, args, firstPage);
    }

    @Override
    public OobeState getState() {
        return OobeState.Connecting;
    }

    @Override
    protected void show() {
        showTexts(R.string.ch_oobe_connecting_title, R.string.ch_oobe_connecting_message);
        showImage(R.drawable.ch_oobe_strap);
        showProgress(true);
        showPrimaryButton(0, null);
        showSecondaryButton(0, null);
        Device device = SessionManager.getInstance().getDevice();
        DeviceManager deviceManager = SessionManager.getInstance().getDeviceManager();
        if (device == null || deviceManager == null) {
            moveTo(OobeState.NotCompleted);
            return;
        }
        connection = deviceManager.connect(device, false, callback, CONNECT_TIMEOUT_MS);
        if (connection == null) {
            moveTo(OobeState.NotCompleted);
        }
    }

    private void fail() {
        closeConnection();
        moveTo(OobeState.NotCompleted);
    }

    private void closeConnection() {
        if (connection != null) {
            connection.removeCallback(callback);
            connection.disconnect();
            connection.close();
            connection = null;
        }
    }

    @Override
    public void handleBack() {
        closeConnection();
        moveTo(OobeState.Searching);
    }

    @Override
    public void release() {
        super.release();
        closeConnection();
    }
}
