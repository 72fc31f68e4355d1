package com.ua.dalvovex.scale.ui.oobe.state;

import com.htc.logging.Logger;
import com.ua.dalnelia.Device;
import com.ua.dalnelia.DeviceConnection;
import com.ua.dalnelia.ble.feature.deviceinfo.BleDeviceInfo;
import com.ua.dalnelia.core.features.deviceinfo.DeviceInfoSoftwareRevisionCallback;
import com.ua.dalvovex.scale.ui.R;
import com.ua.dalvovex.scale.ui.util.DeviceManager2;
import com.ua.dalvovex.scale.ui.util.SessionManager;
import com.ua.dalvovex.scale.ui.util.SettingsManager;

/**
 * The scale is the user's: it is remembered, with its software version, and its connection goes
 * to the scale's screens. The quick flow ends here; the set-up goes on to Wi-Fi.
 */
public class ConnectedState extends OobeState {

    private static final String TAG = "ConnectedState";

    public ConnectedState(OobeStateContext context) {
        super(context);
    }

    @Override
    public OobeStep getStep() {
        return OobeStep.Connected;
    }

    @Override
    protected void show() {
        showPage(R.string.cs_oobe_connected_title, R.string.cs_oobe_connected_message, false);
        remember();
        showPrimaryButton(R.string.cs_oobe_next, goTo(context.quickFlow ? OobeStep.Completed : OobeStep.Connect_Wifi));
    }

    private void remember() {
        SessionManager session = SessionManager.getInstance();
        Device device = session.getDevice();
        DeviceConnection connection = session.getConnection();
        if (device == null || connection == null) {
            return;
        }
        try {
            session.getDeviceManager().rememberDevice(device);
        } catch (Exception e) {
            Logger.error(TAG, "Remembering the scale failed", e);
        }
        SettingsManager.getInstance().setDevice(device.getAddress(), device.getName());
        BleDeviceInfo info = connection.getFeature(BleDeviceInfo.class);
        if (info != null) {
            info.getSoftwareRevision(new DeviceInfoSoftwareRevisionCallback() {
                @Override
                public void onSoftwareRevisionRead(String softwareRevision) {
                    SettingsManager.getInstance().setVersion(softwareRevision);
                }
            });
        }
        DeviceManager2.getInstance().setDeviceConnection(connection);
        session.release();
    }

    @Override
    public boolean handleBack() {
        return false;
    }
}
