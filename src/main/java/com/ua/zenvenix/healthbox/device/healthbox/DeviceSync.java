/*
 * Contract for fetching data sources from a remote store, writing updated ones back, and supplying
 * the local address map used to patch them. The nested callbacks report fetched lists and per-item
 * update results, with onUpdateFinished after the batch.
 */
package com.ua.zenvenix.healthbox.device.healthbox;

import com.ua.zenvenix.actigraphy.datasource.DataSource;

import java.util.List;
import java.util.Map;

public interface DeviceSync {

    void fetchDevices(FetchCallback fetchCallback);

    void updateDevice(List<DataSource> dataSource, UpdateCallback updateCallback);

    void setLocalBdaMap(Map<String, String> localBdaMap);

    interface FetchCallback {

        void onDevicesRetrieved(List<DataSource> dataSources);
    }

    interface UpdateCallback {

        void onUpdateSuccessful(DataSource dataSource);

        void  onUpdateFailed(DataSource dataSource);

        void onUpdateFinished();
    }
}
