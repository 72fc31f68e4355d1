package com.ua.dalvovex.hrm.ui.settings.connection.commands.info;

import com.ua.dalnelia.DeviceConnection;
import com.ua.dalnelia.ble.feature.deviceinfo.BleDeviceInfo;
import com.ua.dalnelia.core.features.deviceinfo.DeviceInfoFirmwareRevisionCallback;

/** Reads the monitor's firmware version. */
public class FirmwareVersionCommand {

    public interface Callback {
        /** @param result the firmware version, or null when it cannot be read */
        void onResult(String result);
    }

    private final DeviceConnection connection;

    public FirmwareVersionCommand(DeviceConnection connection) {
        this.connection = connection;
    }

    public void execute(final Callback callback) {
        BleDeviceInfo info = connection != null ? connection.getFeature(BleDeviceInfo.class) : null;
        if (info == null) {
            callback.onResult(null);
            return;
        }
        info.getFirmwareRevision(new DeviceInfoFirmwareRevisionCallback() {
            @Override
            public void onFirmwareRevisionRead(String firmwareRevision) {
                callback.onResult(firmwareRevision);
            }
        });
    }
}
