package com.ua.zenvenix.actigraphy.datasource;

import com.ua.zenvenix.Entity;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.device.Device;

/**
 * Where a user's data comes from: one device (a band, a phone, a scale), with its own name.
 */
public interface DataSource extends Entity<EntityRef<DataSource>> {

    EntityRef<Device> getDeviceRef();

    Device getDevice();

    String getName();

    Boolean getActive();

    String getBluetoothDeviceAddress();

    String getSerialNumber();

    String getAdvertisedName();

    String getHardwareVersion();

    String getFirmwareVersion();
}
