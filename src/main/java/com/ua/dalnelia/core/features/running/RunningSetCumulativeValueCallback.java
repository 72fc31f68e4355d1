package com.ua.dalnelia.core.features.running;

import com.ua.dalnelia.ble.feature.running.model.RSCError;

public interface RunningSetCumulativeValueCallback {

    void onSetCumulativeValue(RSCError error);
}
