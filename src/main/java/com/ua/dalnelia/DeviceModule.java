package com.ua.dalnelia;

import java.util.concurrent.Executor;

/** Builds the devices of one kind from their identifiers; null when the device is not its kind. */
public interface DeviceModule {

    Device createDeviceFromIdentifier(String address, String name, int type, Executor callbackExecutor);
}
