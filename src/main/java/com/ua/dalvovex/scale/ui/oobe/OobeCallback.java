package com.ua.dalvovex.scale.ui.oobe;

import android.bluetooth.BluetoothProfile;

import com.ua.dalnelia.DeviceCallback;
import com.ua.dalnelia.DeviceConnection;
import com.ua.dalnelia.exception.DeviceCallbackException;
import com.ua.dalvovex.scale.ui.oobe.state.OobeStep;

/**
 * The wizard's callback for the scale's connection: it hands the events to the step that
 * listens (setDelegate), and ends the set-up as not completed when the scale drops while no step
 * listens.
 */
public class OobeCallback implements DeviceCallback {

    private final OobeWizardView wizardView;
    private DeviceCallback delegate;

    public OobeCallback(OobeWizardView wizardView) {
        this.wizardView = wizardView;
    }

    public void setDelegate(DeviceCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onStatusChanged(DeviceConnection connection, int status, DeviceCallbackException exception) {
        if (delegate != null) {
            delegate.onStatusChanged(connection, status, exception);
        } else if (status == BluetoothProfile.STATE_DISCONNECTED) {
            wizardView.onStepChanged(OobeStep.Not_Completed);
        }
    }

    @Override
    public void onFeaturesDiscovered(DeviceConnection connection, DeviceCallbackException exception) {
        if (delegate != null) {
            delegate.onFeaturesDiscovered(connection, exception);
        }
    }
}
