package com.ua.telrovik.settings.activities;

import android.bluetooth.BluetoothProfile;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;

import com.ua.dalnelia.Device;
import com.ua.dalnelia.DeviceCallback;
import com.ua.dalnelia.DeviceConnection;
import com.ua.dalnelia.DeviceManager;
import com.ua.dalnelia.exception.DeviceCallbackException;
import com.ua.dalnelia.ui.common.util.AlertDialogUtil;
import com.ua.ralteto.JblFilter;
import com.ua.ralteto.RememberedDevices;
import com.ua.ralteto.connection.ConnectionFailure;
import com.ua.ralteto.connection.ConnectionFlow;
import com.ua.ralteto.ble.JblDevice;
import com.ua.ralteto.ui.oobe.FontProvider;
import com.ua.ralteto.ui.setting.JblHrmSettingsForgetActivity;
import com.ua.telrovik.R;
import com.ua.zenvenix.actigraphy.datasource.DataSourceManager;

import java.util.List;

public class JblHrmBluetoothSettingsActivity extends JblHrmSettingsForgetActivity {

    private static final String IS_FORGETTING_KEY = "jblSettingsIsForgetting";

    private static DeviceManager deviceManager;
    private static DataSourceManager dataSourceManager;

    private ConnectionFlow connectionHelper;
    private ConnectionFlow.ConnectionFlowListener connectionListener;
    private boolean isForgetting;

    public static void setDeviceManager(@NonNull DeviceManager deviceManager) {
        checkNotNull(deviceManager, "deviceManager");
        JblHrmBluetoothSettingsActivity.deviceManager = deviceManager;
    }

    public static void setDataSourceManager(@NonNull DataSourceManager dataSourceManager) {
        checkNotNull(dataSourceManager, "dataSourceManager");
        JblHrmBluetoothSettingsActivity.dataSourceManager = dataSourceManager;
    }

    private static void checkNotNull(Object obj, String argName) {
        if (obj == null) {
            throw new IllegalArgumentException(argName + " must not be null");
        }
    }

    @Override
    protected void onCreate(Bundle saved) {
        super.onCreate(saved);

        if (deviceManager == null || dataSourceManager == null) {
            throw new IllegalStateException("deviceManager and/or dataSourceManager must be set");
        }

        connectionHelper = new ConnectionFlow(deviceManager, dataSourceManager);
        connectionListener = new ConnectionFlow.ConnectionFlowListener() {

            @Override
            public void onSuccess() {
                isForgetting = false;
                connectOrFinish();
            }

            @Override
            public void onFailure(@NonNull ConnectionFailure failure) {
                isForgetting = false;
                handleForgetError();
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();

        connectionHelper.addListener(connectionListener);

        if (isForgetting) {
            // a forget was in progress when the state was saved; start it again
            isForgetting = false;
            onForgetConfirmed();
        } else if (RememberedDevices.getRememberedDevice(deviceManager) == null) {
            // no remembered devices
            connectOrFinish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (connectionHelper != null) {
            connectionHelper.cancel();
            connectionHelper.removeListener(connectionListener);
        }

        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(IS_FORGETTING_KEY, isForgetting);
    }

    @Override
    protected void onRestoreInstanceState(Bundle saved) {
        super.onRestoreInstanceState(saved);
        isForgetting = saved.getBoolean(IS_FORGETTING_KEY);
    }

    @Override
    protected void onForgetConfirmed() {
        if (!connectionHelper.isInProgress()) {
            isForgetting = true;

            Device rememberedDevice = findRememberedDevice();
            showProgressDialog();
            connectionHelper.connect(rememberedDevice); // connect & forget
        }
    }

    private Device findRememberedDevice() {
        List<Device> devices = deviceManager.getRememberedDevices(new JblFilter());
        if (devices != null && !devices.isEmpty()) {
            return devices.get(0);
        } else {
            // jbl settings activity should not be shown if no devices are remembered
            throw new IllegalStateException("no known devices.  this activity should not be shown " +
                    "when no devices were remembered");
        }
    }

    private void connectOrFinish() {
        isForgetting = false;
        JblDevice connectedDevice = getConnectedJblDevice();
        if (connectedDevice != null) {
            // if we're already connected, then forget (disconnect) by connecting
            connectToDevice(connectedDevice);
        } else {
            finishWithResult(RESULT_OK);
        }
    }

    private void finishWithResult(int resultCode) {
        dismissProgressDialog();
        setResult(resultCode);
        finish();
    }

    private JblDevice getConnectedJblDevice() {
        List<JblDevice> connectedDevices = deviceManager.getConnectedDevices(JblDevice.class);
        if (connectedDevices != null && !connectedDevices.isEmpty()) {
            return connectedDevices.get(0);
        } else {
            return null;
        }
    }

    private void connectToDevice(Device device) {
        deviceManager.connect(device, false, new DeviceCallback() {
            @Override
            public void onStatusChanged(DeviceConnection connection, int status, DeviceCallbackException error) {
                switch (status) {
                    case BluetoothProfile.STATE_CONNECTED:
                        // we connected, but now we want to disconnect!
                        connection.removeCallback(this);
                        connection.disconnect();
                        connection.close();
                        finishWithResult(RESULT_OK);
                        break;
                }
            }

            @Override
            public void onFeaturesDiscovered(DeviceConnection deviceConnection, DeviceCallbackException e) {

            }
        });
    }

    private void handleForgetError() {
        isForgetting = false;
        dismissProgressDialog();
        showForgetErrorDialog();
    }

    private void showForgetErrorDialog() {
        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onForgetConfirmed();
                dialog.dismiss();
            }
        };

        DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };

        AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.ua_dialog_style)
                .setTitle(R.string.forget_connection_error_dialog_title)
                .setMessage(R.string.forget_connection_error_dialog_message)
                .setPositiveButton(R.string.forgot_connection_error_dialog_retry_option, positiveListener)
                .setNegativeButton(R.string.forgot_connection_error_dialog_cancel_option, negativeListener);

        FontProvider fontProvider = FontProvider.getInstance();
        new AlertDialogUtil(dialog)
                .setTitleTypeface(fontProvider.getTitleTypeface())
                .setMessageTypeface(fontProvider.getMessageTypeface())
                .setButtonColor(AlertDialog.BUTTON_POSITIVE, R.color.common_ua_text_color_red)
                .setButtonTypeface(AlertDialog.BUTTON_POSITIVE, fontProvider.getTitleTypeface())
                .setButtonColor(AlertDialog.BUTTON_NEGATIVE, R.color.common_ua_text_color_dark)
                .setButtonTypeface(AlertDialog.BUTTON_NEGATIVE, fontProvider.getTitleTypeface())
                .show();
    }
}
