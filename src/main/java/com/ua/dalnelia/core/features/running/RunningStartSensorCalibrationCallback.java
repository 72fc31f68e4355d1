package com.ua.dalnelia.core.features.running;

import com.ua.dalnelia.ble.feature.running.model.RSCError;

public interface RunningStartSensorCalibrationCallback {

    void onStartSensorCalibration(RSCError error);
}
