package com.ua.dalvovex.hrm.ui.settings.connection.commands.info;

import com.ua.dalnelia.DeviceConnection;
import com.ua.dalnelia.ble.feature.deviceinfo.BleDeviceInfo;
import com.ua.dalnelia.ble.feature.fota.ti.TiFota;
import com.ua.dalnelia.core.features.deviceinfo.DeviceInfoSerialNumberCallback;

/**
 * Reads the monitor's serial number. A monitor that runs its updater image (image A) has no
 * device information service, only the download service: the result is then IMAGE_A.
 */
public class SerialNumberCommand {

    public static final String IMAGE_A = "IMG_A";

    public interface Callback {
        /** @param result the serial number, IMAGE_A, or null when it cannot be read */
        void onResult(String result);
    }

    private final DeviceConnection connection;

    public SerialNumberCommand(DeviceConnection connection) {
        this.connection = connection;
    }

    public void execute(final Callback callback) {
        BleDeviceInfo info = connection != null ? connection.getFeature(BleDeviceInfo.class) : null;
        if (info == null) {
            boolean updater = connection != null && connection.getFeature(TiFota.class) != null;
            callback.onResult(updater ? IMAGE_A : null);
            return;
        }
        info.getSerialNumber(new DeviceInfoSerialNumberCallback() {
            @Override
            public void onSerialNumberRead(String serialNumber) {
                callback.onResult(serialNumber);
            }
        });
    }
}
