package com.ua.dalnelia.core.features.battery;

public interface BatteryNotificationCallback {

    void onBatteryLevelChange(BatteryMeasurement batteryMeasurement);
}
