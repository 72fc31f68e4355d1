package com.ua.zenvenix.datasourceidentifier;

import com.ua.zenvenix.device.Device;

/**
 * Builds a data source identifier.
 */
public class DataSourceIdentifierBuilder {

    private String name;
    private Device device;

    public DataSourceIdentifierBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public DataSourceIdentifierBuilder setDevice(Device device) {
        this.device = device;
        return this;
    }

    public DataSourceIdentifier build() {
        return new DataSourceIdentifierImpl(device, name);
    }
}
