package com.ua.dalnelia;

import com.ua.dalnelia.core.database.DeviceSpec;

import java.util.List;

public interface DatabaseInitializationCallback {

    void onDatabaseInitialized(List<DeviceSpec> deviceSpecs);
}
