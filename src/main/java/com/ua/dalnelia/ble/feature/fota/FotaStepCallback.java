package com.ua.dalnelia.ble.feature.fota;

public interface FotaStepCallback {

    void onStepCompleted(int index, Object result);

    void onStepFailed(int index, String reason);
}
