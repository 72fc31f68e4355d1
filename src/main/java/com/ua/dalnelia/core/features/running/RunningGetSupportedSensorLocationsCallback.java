package com.ua.dalnelia.core.features.running;

import com.ua.dalnelia.ble.feature.running.model.RSCError;

public interface RunningGetSupportedSensorLocationsCallback {

    /** @param locations the supported sensor locations, null when the request failed */
    void onGetSupportedSensorLocations(int[] locations, RSCError error);
}
