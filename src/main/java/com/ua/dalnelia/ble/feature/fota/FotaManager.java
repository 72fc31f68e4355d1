package com.ua.dalnelia.ble.feature.fota;

import com.ua.dalnelia.DeviceConnection;

/** Runs a firmware update's steps over one connection. */
public interface FotaManager {

    DeviceConnection getConnection();
}
