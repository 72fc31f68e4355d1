/*
 * Writes a batch of data sources back to the server one by one on an AsyncTask background thread.
 * Each success or failure is reported through the callback, followed by the end of the batch. Both
 * setters must be called before execute.
 */
package com.ua.zenvenix.healthbox.device.healthbox;

import android.os.AsyncTask;

import com.ua.dalnelia.DeviceLog;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.actigraphy.datasource.DataSource;
import com.ua.zenvenix.healthbox.CalypsoUASDKManager;

import java.util.List;

public class UpdateDataSourceTask extends AsyncTask<Void, Void, Void> {

    private DeviceSync.UpdateCallback updateCallback;
    private List<DataSource> dataSources;

    @Override
    protected Void doInBackground(Void... params) {

        // If either the list or the callback was not set, nothing is written and no callback
        // fires, not even onUpdateFinished.
        if (dataSources != null && updateCallback != null) {
            for (DataSource dataSource : dataSources) {
                try {
                    CalypsoUASDKManager
                            .getInstance()
                            .getInternalUa()
                            .getDataSourceManager()
                            .updateDataSource(dataSource);
                    updateCallback.onUpdateSuccessful(dataSource);
                } catch (UaException e) {
                    DeviceLog.error(e.getMessage());
                    updateCallback.onUpdateFailed(dataSource);
                }
            }
            // All callbacks run on the background thread, not the main thread.
            updateCallback.onUpdateFinished();
        }

        return null;
    }

    public void setDataSources(List<DataSource> dataSources) {
        this.dataSources = dataSources;
    }

    public void setUpdateCallback(DeviceSync.UpdateCallback updateCallback) {
        this.updateCallback = updateCallback;
    }
}
