package com.ua.zenvenix.healthbox;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.actigraphy.datasource.DataSource;
import com.ua.zenvenix.actigraphy.datasource.DataSourceBuilder;
import com.ua.zenvenix.actigraphy.datasource.DataSourceListRef;
import com.ua.zenvenix.actigraphy.datasource.DataSourceManager;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * Writes a device's firmware and hardware versions to the current user's active data sources of
 * that device model, in the background; the returned future tells whether they were written.
 */
public class FirmwareManager {

    private final DataSourceManager dataSourceManager;
    private final ExecutorService executor;

    public FirmwareManager(DataSourceManager dataSourceManager, ExecutorService executor) {
        this.dataSourceManager = dataSourceManager;
        this.executor = executor;
    }

    public Future<Boolean> updateFirmware(final String deviceName, final String deviceModel, final String hardwareVersion,
                                          final String firmwareVersion) {
        return executor.submit(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                try {
                    EntityList<DataSource> sources = dataSourceManager.fetchDataSourceList(
                            DataSourceListRef.getBuilder().setDevice(null, deviceModel).build());
                    for (DataSource source : sources.getAll()) {
                        if (Boolean.FALSE.equals(source.getActive()) || firmwareVersion == null
                                || firmwareVersion.equals(source.getFirmwareVersion())) {
                            continue;
                        }
                        dataSourceManager.updateDataSource(new DataSourceBuilder(source)
                                .setFirmwareVersion(firmwareVersion)
                                .setHardwareVersion(hardwareVersion)
                                .build());
                    }
                    return true;
                } catch (UaException e) {
                    UaLog.error("Unable to update the firmware of " + deviceName, e);
                    return false;
                }
            }
        });
    }
}
