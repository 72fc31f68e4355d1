package com.ua.zenvenix.recorder;

import com.ua.zenvenix.Request;
import com.ua.zenvenix.datasourceidentifier.DataSourceIdentifierBuilder;
import com.ua.zenvenix.device.DeviceBuilder;

/**
 * Makes recordings and keeps them by name, so that screens and services share one.
 */
public interface RecorderManager {

    RecorderConfiguration createRecorderConfiguration();

    LocationDataSourceConfiguration createLocationDataSourceConfiguration();

    BluetoothDataSourceConfiguration createBluetoothDataSourceConfiguration();

    DerivedDataSourceConfiguration createDerivedDataSourceConfiguration();

    DataSourceIdentifierBuilder getDataSourceIdentifierBuilder();

    DeviceBuilder getDeviceBuilder();

    /**
     * Starts reading the configuration's sources; the recorder is kept under its name.
     */
    Request createRecorder(RecorderConfiguration configuration, RecorderCallback callback);

    /**
     * @return the recording of that name, or null when there is none (or it was destroyed)
     */
    Recorder getRecorder(String name);
}
