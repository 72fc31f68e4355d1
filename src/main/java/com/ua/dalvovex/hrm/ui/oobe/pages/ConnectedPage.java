package com.ua.dalvovex.hrm.ui.oobe.pages;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.htc.logging.Logger;
import com.ua.dalnelia.Device;
import com.ua.dalnelia.DeviceConnection;
import com.ua.dalnelia.DeviceManager;
import com.ua.dalnelia.ble.feature.deviceinfo.BleDeviceInfo;
import com.ua.dalnelia.core.features.deviceinfo.DeviceInfoFirmwareRevisionCallback;
import com.ua.dalnelia.core.features.deviceinfo.DeviceInfoSerialNumberCallback;
import com.ua.dalvovex.hrm.ui.R;
import com.ua.dalvovex.hrm.ui.oobe.OobeFlowManager;
import com.ua.dalvovex.hrm.ui.util.DeviceInfo;
import com.ua.dalvovex.hrm.ui.util.HrmDeviceUtils;
import com.ua.dalvovex.hrm.ui.util.SessionManager;

/**
 * The monitor is the user's: it is remembered, with its serial number and firmware version. A
 * firmware update on offer is installed next; otherwise the set-up is completed.
 */
public class ConnectedPage extends OobeFlowManager {

    private static final String TAG = "ConnectedPage";

    public ConnectedPage(Activity activity, OobeListener listener, View root, Bundle args, boolean firstPage) {
        super(activity, listener, root, args, firstPage);
    }

    @Override
    public OobeState getState() {
        return OobeState.Connected;
    }

    @Override
    public void enter(OobeState previous) {
        remember();
        super.enter(previous);
    }

    private void remember() {
        SessionManager session = SessionManager.getInstance();
        Device device = session.getDevice();
        if (device == null) {
            return;
        }
        DeviceManager deviceManager = session.getDeviceManager();
        try {
            deviceManager.rememberDevice(device);
        } catch (Exception e) {
            Logger.error(TAG, "Remembering the monitor failed", e);
        }
        HrmDeviceUtils.savePairedDevice(device.getAddress(), device.getName());
        DeviceConnection connection = session.getConnection();
        BleDeviceInfo info = connection != null ? connection.getFeature(BleDeviceInfo.class) : null;
        if (info != null) {
            info.getSerialNumber(new DeviceInfoSerialNumberCallback() {
                @Override
                public void onSerialNumberRead(String serialNumber) {
                    DeviceInfo.getInstance().setSerialNumber(serialNumber);
                }
            });
            info.getFirmwareRevision(new DeviceInfoFirmwareRevisionCallback() {
                @Override
                public void onFirmwareRevisionRead(String firmwareRevision) {
                    DeviceInfo.getInstance().setFirmwareVersion(firmwareRevision);
                }
            });
        }
    }

    @Override
    protected void show() {
        showTexts(R.string.ch_oobe_connected_title, R.string.ch_oobe_connected_message);
        showImage(R.drawable.ch_oobe_strap);
        showProgress(false);
        showPrimaryButton(R.string.ch_oobe_next, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceInfo info = DeviceInfo.getInstance();
                if (info.hasUpdateInfo() && info.isVersionValid()) {
                    finish(OobeResult.Start_Updater_FOTA);
                } else {
                    moveTo(OobeState.Completed);
                }
            }
        });
        showSecondaryButton(0, null);
    }

    @Override
    public void handleBack() {
    }
}
