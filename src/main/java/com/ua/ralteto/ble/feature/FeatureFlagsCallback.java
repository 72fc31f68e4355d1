package com.ua.ralteto.ble.feature;

public interface FeatureFlagsCallback {

    void onReset();

    void onFeatureFlagsChanged(byte featureFlags);
}
