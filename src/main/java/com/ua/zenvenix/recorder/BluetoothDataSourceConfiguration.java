package com.ua.zenvenix.recorder;

import com.ua.zenvenix.datasourceidentifier.DataSourceIdentifier;
import com.ua.zenvenix.recorder.data.BluetoothServiceType;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

/**
 * A Bluetooth strap, by address, as a data source of the profiles that it offers.
 */
public class BluetoothDataSourceConfiguration extends DataSourceConfiguration {

    String deviceAddress;
    final Set<BluetoothServiceType> profileTypes = EnumSet.noneOf(BluetoothServiceType.class);

    public BluetoothDataSourceConfiguration setDataSourceIdentifier(DataSourceIdentifier identifier) {
        this.dataSourceIdentifier = identifier;
        return this;
    }

    public BluetoothDataSourceConfiguration setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
        return this;
    }

    public BluetoothDataSourceConfiguration addProfileTypes(BluetoothServiceType... types) {
        profileTypes.addAll(Arrays.asList(types));
        return this;
    }
}
