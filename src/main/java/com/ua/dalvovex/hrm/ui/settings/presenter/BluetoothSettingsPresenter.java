package com.ua.dalvovex.hrm.ui.settings.presenter;

import android.widget.TextView;

import com.ua.dalvovex.hrm.ui.R;
import com.ua.dalvovex.hrm.ui.settings.BluetoothSettingsActivity;
import com.ua.dalvovex.hrm.ui.util.DeviceInfo;

/** Shows the paired monitor on its Bluetooth settings screen while the screen is started. */
public class BluetoothSettingsPresenter {

    private BluetoothSettingsActivity activity;

    public BluetoothSettingsPresenter(BluetoothSettingsActivity activity) {
        this.activity = activity;
    }

    public void start() {
        if (activity == null) {
            return;
        }
        TextView name = (TextView) activity.findViewById(R.id.ch_bluetooth_device_name);
        if (name != null) {
            DeviceInfo info = DeviceInfo.getInstance();
            name.setText(info.getDeviceName() != null ? info.getDeviceName() : info.getDeviceAddress());
        }
    }

    public void stop() {
    }

    public void release() {
        activity = null;
    }
}
