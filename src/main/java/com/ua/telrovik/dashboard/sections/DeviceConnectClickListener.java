package com.ua.telrovik.dashboard.sections;

import android.view.View;

import com.ua.telrovik.settings.activities.ManageAppsDevicesActivity;

/**
 * The connect-devices prompt opens the apps and devices screen.
 */
public class DeviceConnectClickListener implements View.OnClickListener {
    private final ActigraphySection section;

    public DeviceConnectClickListener(ActigraphySection section) {
        this.section = section;
    }

    @Override
    public void onClick(View view) {
        ManageAppsDevicesActivity.launch(view.getContext());
    }
}
