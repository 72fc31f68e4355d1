package com.ua.zenvenix.datasourceidentifier;

import com.ua.zenvenix.device.Device;

/**
 * A data source identifier; two are equal when they name the same producer on the same kind of
 * device.
 */
public class DataSourceIdentifierImpl implements DataSourceIdentifier {

    private final Device device;
    private final String name;

    public DataSourceIdentifierImpl(Device device, String name) {
        this.device = device;
        this.name = name;
    }

    @Override
    public Device getDevice() {
        return device;
    }

    @Override
    public String getName() {
        return name;
    }

    private String key() {
        return name + "|" + (device == null ? null : device.getManufacturer() + "|" + device.getModel() + "|" + device.getName());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DataSourceIdentifierImpl && key().equals(((DataSourceIdentifierImpl) o).key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }
}
