/*
 * Wraps one data source as a Device, reading each property straight from it. It also decides which
 * data sources count as health box devices by comparing the source's model with the models listed
 * in UaDeviceType. Instances are made through the nested Builder.
 */
package com.ua.zenvenix.healthbox.device.healthbox;

import com.ua.zenvenix.actigraphy.datasource.DataSource;

public class HealthBoxDevice implements Device {

    private DataSource dataSource;

    /**
     * Every getter reads the wrapped source, so a device built without setDataSource throws on
     * first use.
     */
    private HealthBoxDevice(Builder builder) {
        dataSource = builder.dataSource;
    }

    /**
     * False for a null source, a null device or a null model, and for any model not listed. The
     * comparison is exact and case-sensitive.
     */
    public static boolean isHealthBoxDevice(DataSource dataSource) {
        boolean isHealthBoxDevice = false;

        if (dataSourceIsValid(dataSource)) {
            String model = dataSource.getDevice().getModel();
            UaDeviceType[] deviceTypes = UaDeviceType.values();
            for (UaDeviceType deviceType : deviceTypes) {
                if (model.equals(deviceType.model)) {
                    isHealthBoxDevice = true;
                    break;
                }
            }
        }

        return isHealthBoxDevice;
    }

    private static boolean dataSourceIsValid(DataSource dataSource) {
        return dataSource != null
                && dataSource.getDevice() != null
                && dataSource.getDevice().getModel() != null;
    }

    @Override
    public String getName() {
        return dataSource.getAdvertisedName();
    }

    @Override
    public String getBda() {
        return dataSource.getBluetoothDeviceAddress();
    }

    @Override
    public String getSerialNumber() {
        return dataSource.getSerialNumber();
    }

    @Override
    public String getModel() {
        return dataSource.getDevice().getModel();
    }

    @Override
    public String getId() {
        // Also needs a non-null ref on the source.
        return dataSource.getRef().getId();
    }

    @Override
    public boolean isActive() {
        return dataSource.getActive();
    }

    public static class Builder {

        private DataSource dataSource;

        public Builder setDataSource(DataSource dataSource) {
            this.dataSource = dataSource;
            return this;
        }

        public HealthBoxDevice build() {
            return new HealthBoxDevice(this);
        }
    }
}
