package com.ua.dalnelia.core.features.battery;

public interface BatteryDeviceReadingCallback {

    void onBatteryLevelRead(BatteryMeasurement batteryMeasurement);
}
