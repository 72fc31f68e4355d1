package com.ua.zenvenix.actigraphy.datasource;

import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.device.Device;
import com.ua.zenvenix.device.DeviceImpl;
import com.ua.zenvenix.internal.Link;

/**
 * Builds a data source to create, or a changed copy of one to update.
 */
public class DataSourceBuilder {

    private final DataSourceImpl dataSource = new DataSourceImpl();

    public DataSourceBuilder() {
    }

    public DataSourceBuilder(DataSource source) {
        setRef(source.getRef());
        dataSource.name = source.getName();
        dataSource.active = source.getActive();
        dataSource.bluetoothDeviceAddress = source.getBluetoothDeviceAddress();
        dataSource.serialNumber = source.getSerialNumber();
        dataSource.advertisedName = source.getAdvertisedName();
        dataSource.hardwareVersion = source.getHardwareVersion();
        dataSource.firmwareVersion = source.getFirmwareVersion();
        setDevice(source.getDevice());
        EntityRef<Device> deviceRef = source.getDeviceRef();
        if (deviceRef != null) {
            dataSource.setLink("device", new Link(deviceRef.getHref(), deviceRef.getId()));
        }
    }

    public DataSourceBuilder setRef(EntityRef<DataSource> ref) {
        if (ref != null) {
            dataSource.setLink("self", new Link(ref.getHref(), ref.getId()));
        }
        return this;
    }

    public DataSourceBuilder setName(String name) {
        dataSource.name = name;
        return this;
    }

    public DataSourceBuilder setActive(boolean active) {
        dataSource.active = active;
        return this;
    }

    public DataSourceBuilder setBluetoothDeviceAddress(String address) {
        dataSource.bluetoothDeviceAddress = address;
        return this;
    }

    public DataSourceBuilder setSerialNumber(String serialNumber) {
        dataSource.serialNumber = serialNumber;
        return this;
    }

    public DataSourceBuilder setAdvertisedName(String advertisedName) {
        dataSource.advertisedName = advertisedName;
        return this;
    }

    public DataSourceBuilder setHardwareVersion(String hardwareVersion) {
        dataSource.hardwareVersion = hardwareVersion;
        return this;
    }

    public DataSourceBuilder setFirmwareVersion(String firmwareVersion) {
        dataSource.firmwareVersion = firmwareVersion;
        return this;
    }

    public DataSourceBuilder setDevice(Device device) {
        if (device == null || device instanceof DeviceImpl) {
            dataSource.device = (DeviceImpl) device;
        } else {
            dataSource.device = new DeviceImpl(device.getName(), device.getManufacturer(), device.getDescription(), device.getModel());
        }
        return this;
    }

    public DataSource build() {
        return dataSource;
    }
}
