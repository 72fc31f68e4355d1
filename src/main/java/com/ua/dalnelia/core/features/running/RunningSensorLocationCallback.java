package com.ua.dalnelia.core.features.running;

public interface RunningSensorLocationCallback {

    void onSensorLocationRead(String location);
}
