package com.ua.dalnelia;

import android.os.AsyncTask;

import com.ua.dalnelia.core.database.DeviceConfigurationDatabase;
import com.ua.dalnelia.core.database.DeviceSpec;

import java.util.List;

/** Opens the device database off the main thread and hands the stored devices back on it. */
public class DatabaseInitializationAsyncTask extends AsyncTask<Void, Void, List<DeviceSpec>> {

    private final DeviceConfigurationDatabase mDatabase;
    private DatabaseInitializationCallback mCallback;

    public DatabaseInitializationAsyncTask(DeviceConfigurationDatabase database) {
        mDatabase = database;
    }

    public void setCallback(DatabaseInitializationCallback callback) {
        mCallback = callback;
    }

    @Override
    protected List<DeviceSpec> doInBackground(Void... params) {
        return mDatabase.getDevices();
    }

    @Override
    protected void onPostExecute(List<DeviceSpec> deviceSpecs) {
        if (mCallback != null) {
            mCallback.onDatabaseInitialized(deviceSpecs);
        }
    }
}
