package com.ua.dalnelia.ble.feature.fota.ti.callback;

public interface TiFotaHeaderCallback {

    void onHeaderCheckSuccessful(boolean successful);
}
