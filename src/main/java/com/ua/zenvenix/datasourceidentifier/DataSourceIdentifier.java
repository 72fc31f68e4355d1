package com.ua.zenvenix.datasourceidentifier;

import com.ua.zenvenix.device.Device;

/**
 * Names a source of recorded data: the device, and the producer (the app part or sensor) that
 * reads it.
 */
public interface DataSourceIdentifier {

    Device getDevice();

    String getName();
}
