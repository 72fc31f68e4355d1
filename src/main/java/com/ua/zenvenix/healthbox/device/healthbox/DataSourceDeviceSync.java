/*
 * Fetches the user's data sources from the remote data source manager and patches any active
 * source whose Bluetooth device address is missing, using a local map of addresses keyed by
 * advertised name, model or serial number. The patched list goes to the caller at once, and
 * patched sources are then written back to the server in a background task. No source is patched
 * until a map is supplied through setLocalBdaMap. The map held is the caller's own instance, so
 * entries added to it later are seen by the next fetch.
 */
package com.ua.zenvenix.healthbox.device.healthbox;

import android.support.annotation.NonNull;

import com.ua.dalnelia.DeviceLog;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.actigraphy.datasource.DataSource;
import com.ua.zenvenix.actigraphy.datasource.DataSourceBuilder;
import com.ua.zenvenix.actigraphy.datasource.DataSourceListRef;
import com.ua.zenvenix.healthbox.CalypsoUASDKManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataSourceDeviceSync implements DeviceSync {

    /**
     * Starts empty, so until a map is set no data source matches and nothing is patched or
     * updated.
     */
    private Map<String, String> localBdaMap = new HashMap<>();

    @Override
    public void fetchDevices(final FetchCallback fetchCallback) {
        // With no callback there is no one to receive the list, so no fetch is made at all.
        if (fetchCallback != null) {
            DataSourceListRef ref = DataSourceListRef.getBuilder().build();

            CalypsoUASDKManager
                    .getInstance()
                    .getInternalUa()
                    .getDataSourceManager()
                    .fetchDataSourceList(ref, new com.ua.zenvenix.FetchCallback<EntityList<DataSource>>() {
                        @Override
                        public void onFetched(EntityList<DataSource> list, UaException e) {
                            // When the fetch fails or returns no list, the fetch callback is never
                            // invoked.
                            if (list != null && e == null) {

                                // Selection runs on the unpatched list, and the next pass uses the
                                // same test, so one rule decides both what the caller sees patched
                                // and what is sent for update.
                                final List<DataSource> dataSourcesToUpdate =
                                        getDataSourcesThatNeedToBeUpdated(list);

                                List<DataSource> originalList = modifyOriginalListToFixDataSourceLocally(list);

                                // The caller gets the patched list before any server update
                                // starts, so it does not wait on the network writes.
                                fetchCallback.onDevicesRetrieved(originalList);

                                if (!dataSourcesToUpdate.isEmpty()) {
                                    // These patched sources are built separately from the ones
                                    // handed to the caller.
                                    List<DataSource> updatedDataSources = getUpdatedDataSources(dataSourcesToUpdate);
                                    updateDevice(updatedDataSources, new UpdateCallback() {
                                        @Override
                                        public void onUpdateSuccessful(DataSource dataSource) {

                                        }

                                        @Override
                                        public void onUpdateFailed(DataSource dataSource) {
                                            // Failures are only logged; the list already delivered
                                            // to the caller still carries the patched address.
                                            DeviceLog.error("Failed to update device: %s", dataSource.getAdvertisedName());
                                        }

                                        @Override
                                        public void onUpdateFinished() {

                                        }
                                    });
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Collects the active dataSources whose bda is missing but is present in the local bda map.
     * The original dataSources are returned unchanged.
     */
    @NonNull
    private List<DataSource> getDataSourcesThatNeedToBeUpdated(EntityList<DataSource> list) {

        List<DataSource> dataSourcesToUpdate = new ArrayList<>();

        for (DataSource dataSource : list.getAll()) {
            if (dataSourceShouldBeUpdated(dataSource)) {
                dataSourcesToUpdate.add(dataSource);
            }
        }
        return dataSourcesToUpdate;
    }

    /**
     * Builds a new list in the original order, putting a patched source in place of each one that
     * needs a fix and keeping the rest as they are.
     */
    private List<DataSource> modifyOriginalListToFixDataSourceLocally(EntityList<DataSource> list) {

        List<DataSource> newDataSourceList = new ArrayList<>();

        for (DataSource dataSource : list.getAll()) {
            if (dataSourceShouldBeUpdated(dataSource)) {
                newDataSourceList.add(getDataSourceWithFixedBda(dataSource));
            } else {
                newDataSourceList.add(dataSource);
            }
        }

        return newDataSourceList;
    }

    /**
     * A source qualifies only when it is non-null, active, has a null or empty address, and one of
     * its keys is in the map. Example: an active source with address "" and serial "S1", given the
     * map {"S1": "A"}, qualifies; the same source with address "X" does not.
     */
    boolean dataSourceShouldBeUpdated(DataSource dataSource) {
        return dataSource != null
                && dataSource.getActive()
                && !bdaIsValid(dataSource)
                && isContainedInLocalBdaMap(dataSource);
    }

    /**
     * Any of the three keys counts, so a map entry keyed by a model matches every source of that
     * model.
     */
    private boolean isContainedInLocalBdaMap(DataSource dataSource) {
        return localBdaMap.containsKey(dataSource.getAdvertisedName())
                || localBdaMap.containsKey(dataSource.getDevice().getModel())
                || localBdaMap.containsKey(dataSource.getSerialNumber());
    }

    private boolean bdaIsValid(DataSource dataSource) {
        // True only for a non-null, non-empty address.
        return dataSource.getBluetoothDeviceAddress() != null
                && (dataSource.getBluetoothDeviceAddress() == null || !dataSource.getBluetoothDeviceAddress().isEmpty());
    }

    @Override
    public void updateDevice(List<DataSource> dataSource, UpdateCallback updateCallback) {
        // Each call creates a new task, since an AsyncTask instance can be executed only once.
        UpdateDataSourceTask updateDataSourceTask = new UpdateDataSourceTask();
        updateDataSourceTask.setDataSources(dataSource);
        updateDataSourceTask.setUpdateCallback(updateCallback);
        updateDataSourceTask.execute();
    }

    @NonNull
    private List<DataSource> getUpdatedDataSources(List<DataSource> dataSourcesToUpdate) {
        List<DataSource> updatedDataSourceList = new ArrayList<>();
        for (DataSource dataSource : dataSourcesToUpdate) {
            updatedDataSourceList.add(getDataSourceWithFixedBda(dataSource));
        }

        return updatedDataSourceList;
    }

    private DataSource getDataSourceWithFixedBda(DataSource dataSource) {
        String bda;

        // Band sources are looked up by model alone; other sources use the serial number when it
        // is a key and otherwise the advertised name. Example: serial "S1" and name "N" with the
        // map {"N": "A"} gives the address "A".
        if (dataSource.getDevice().getModel().equals(UaDeviceType.UA_BAND.model)) {
            bda = localBdaMap.get(dataSource.getDevice().getModel());
        } else {
            bda = localBdaMap.containsKey(dataSource.getSerialNumber()) ?
                    localBdaMap.get(dataSource.getSerialNumber()) :
                    localBdaMap.get(dataSource.getAdvertisedName());
        }

        return new DataSourceBuilder(dataSource)
                .setBluetoothDeviceAddress(bda)
                .build();
    }

    @Override
    public void setLocalBdaMap(Map<String, String> localBdaMap) {
        // A null map is ignored and the previous map kept; the map is stored by reference.
        if (localBdaMap != null) {
            this.localBdaMap = localBdaMap;
        }
    }
}
