/*
 * Fragment listing remote connections, available connection types, data sources and workout
 * sensors, and forwarding taps to a ConnectionActionListener. Connection data arrives through
 * updateConnections and is pushed into a ConnectionListAdapter only when both lists are present;
 * until then a spinner shows. On resume it finds or creates a recorder named "RecordSession",
 * attaches a sensor observer and may auto-add saved Bluetooth devices as data sources. On pause it
 * removes that observer and, if the last tapped sensor is Google Fit, tears the recorder down.
 */
package com.ua.telrovik.settings.fragments;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.sensor.prefs.ActivitySensorPrefs;
import com.ua.telrovik.settings.adapters.ConnectionListAdapter;
import com.ua.telrovik.settings.adapters.items.ConnectionListItem;
import com.ua.telrovik.settings.models.SensorType;
import com.ua.telrovik.settings.models.WorkoutSensor;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.activitytype.ActivityTypeRef;
import com.ua.zenvenix.datasourceidentifier.DataSourceIdentifier;
import com.ua.zenvenix.recorder.DerivedDataSourceConfiguration;
import com.ua.zenvenix.recorder.Recorder;
import com.ua.zenvenix.recorder.RecorderConfiguration;
import com.ua.zenvenix.recorder.RecorderManager;
import com.ua.zenvenix.recorder.SensorDataSourceObserver;
import com.ua.zenvenix.recorder.data.BluetoothServiceType;
import com.ua.zenvenix.remoteconnection.RemoteConnection;
import com.ua.zenvenix.remoteconnection.RemoteConnectionType;
import com.ua.zenvenix.user.UserManager;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class ConnectionFragment extends BaseFragment {
    public static final HashMap<String, Integer> logoResIdByType = new ConnectionIconMap();
    @Inject
    RecorderManager recorderManager;
    @Inject
    UserManager mUserManager;
    @Inject
    SharedPreferencesUtils mSharedPreferences;
    /**
     * Null until onResumeSafe finds or creates it, and set back to null by onPauseSafe after a
     * Google Fit teardown.
     */
    Recorder recorder;

    private ListView listView;

    ConnectionListAdapter adapter;

    private List<RemoteConnection> connections;

    private List<RemoteConnectionType> connectionTypes;

    private ConnectionActionListener listener;

    /**
     * Non-null only from configureRecorderSources until the next onPauseSafe; the null check in
     * configureRecorderSources keeps at most one observer registered.
     */
    private SensorDataSourceObserver sensorObserver;

    /**
     * Read by configureRecorderSources; when false, saved Bluetooth devices are not added as data
     * sources.
     */
    private boolean autoAddSensors = true;

    /**
     * Holds the sensor of the last tapped list item; onPauseSafe checks it for Google Fit.
     */
    private WorkoutSensor selectedSensor;

    @Override
    protected String getTrackViewAnalyticKey() {
        return "Devices";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_connections;
    }

    public void setListener(ConnectionActionListener listener) {
        this.listener = listener;
    }


    /**
     * Posts the runnable to the UI thread and then finishes the hosting activity; getActivity is
     * used directly, so the fragment must still be attached.
     */
    private void finishWithError() {
        getActivity().runOnUiThread(new FinishConnectionRunnable(this));
        getActivity().finish();
    }


    @Override
    public View onCreateViewSafe(LayoutInflater inflater, ViewGroup container, Bundle saved) {
        View view = super.onCreateViewSafe(inflater, container, saved);
        listView = (ListView) view.findViewById(R.id.connection_listview);
        listView.setOnItemClickListener(new ConnectionItemClickListener(this));
        adapter = new ConnectionListAdapter(getActivity());
        listView.setAdapter(adapter);

        // The spinner stays up until populateAdapter finds both lists; if updateConnections stored
        // them earlier, this call fills the fresh adapter and hides the spinner at once.
        showSpinner();
        populateAdapter();

        return view;
    }

    @Override
    public void onResumeSafe() {
        if (Build.VERSION.SDK_INT > 17) { // API 18 = Jelly Bean MR 2.0.
            // A recorder with this name is reused across resumes unless onPauseSafe destroyed it,
            // so one is created only when the lookup returns null.
            recorder = recorderManager.getRecorder("RecordSession");
            if (recorder == null) {
                RecorderConfiguration configuration = recorderManager.createRecorderConfiguration();
                configuration.setName("RecordSession");
                configuration.setUserRef(mUserManager.getCurrentUserRef());
                configuration.setActivityTypeRef(ActivityTypeRef.getBuilder().setActivityTypeId("16").build());
                configuration.addDataSource(recorderManager.createDerivedDataSourceConfiguration().setDataSource(DerivedDataSourceConfiguration.DataSourceType.HEART_RATE_SUMMARY).setDataSourceIdentifier(recorderManager.getDataSourceIdentifierBuilder().setName("heart_rate_summary_derived").setDevice(recorderManager.getDeviceBuilder().setName("Heart Rate Summary").setManufacturer("none").setModel("none").build()).build()).setPriority(0));
                // Creation finishes through the callback, so configureRecorderSources is not
                // called directly on this path.
                recorderManager.createRecorder(configuration, new RecorderCreatedCallback2(this));
            } else {
                configureRecorderSources();
            }
        }
        // Runs on every resume, including below API 18 where no recorder is set up.
        adapter.setSensorConnected(SensorType.GOOGLE_FIT, ActivitySensorPrefs.isConnected(mSharedPreferences));
    }

    @Override
    public void onPauseSafe() {
        // Does nothing unless both a recorder and an observer were set up during resume.
        if (recorder != null && sensorObserver != null) {
            recorder.removeSensorDataSourceObserver(sensorObserver);
            // If GoogleFit was selected, stop now.
            if (selectedSensor != null && selectedSensor.getSensorType() == SensorType.GOOGLE_FIT) {
                recorder.stopSegment();
                recorder.destroy();
                // Nulling it makes the next onResumeSafe build a new "RecordSession" recorder.
                recorder = null;
            }
            // Cleared so that configureRecorderSources registers a new observer on the next
            // resume.
            sensorObserver = null;
        }
    }


    /**
     * Requires recorder to be non-null, since the observer and data sources are added to it
     * without a check.
     */
    final void configureRecorderSources() {
        if (sensorObserver == null) {
            sensorObserver = new SensorObserver(this);
            recorder.addSensorDataSourceObserver(sensorObserver);
        }

        if (autoAddSensors) {
            String armour39Address = mSharedPreferences.getBluetoothDevice(BluetoothServiceType.ARMOUR_39);
            DataSourceIdentifier armour39Id = recorderManager.getDataSourceIdentifierBuilder().setName("armour39_producer").setDevice(recorderManager.getDeviceBuilder().setName("Armour39").setManufacturer("Under Armour").setModel("A39M01").build()).build();
            // All three conditions must hold: a saved address that is not empty, auto-connect
            // turned on for that device, and no data source with this identifier already on the
            // recorder. The last check keeps repeated resumes from adding the same source twice.
            if(!armour39Address.isEmpty() && mSharedPreferences.isBluetoothDeviceAutoConnect(BluetoothServiceType.ARMOUR_39) && !recorder.getDataSources().contains(armour39Id)){
                // This source subscribes to both the ARMOUR_39 and the HEART_RATE profiles.
                recorder.addDataSource(recorderManager.createBluetoothDataSourceConfiguration().setDeviceAddress(armour39Address).setDataSourceIdentifier(armour39Id).addProfileTypes(BluetoothServiceType.ARMOUR_39, BluetoothServiceType.HEART_RATE));
            }

            String heartRateAddress = mSharedPreferences.getBluetoothDevice(BluetoothServiceType.HEART_RATE);
            DataSourceIdentifier heartRateId = recorderManager.getDataSourceIdentifierBuilder().setName("heartrate_producer").setDevice(recorderManager.getDeviceBuilder().setName("Heart Rate Summary").setManufacturer("none").setModel("none").build()).build();
            if(!heartRateAddress.isEmpty() && mSharedPreferences.isBluetoothDeviceAutoConnect(BluetoothServiceType.HEART_RATE) && !recorder.getDataSources().contains(heartRateId)){
                // The plain heart-rate source subscribes only to the HEART_RATE profile.
                recorder.addDataSource(recorderManager.createBluetoothDataSourceConfiguration().setDeviceAddress(heartRateAddress).setDataSourceIdentifier(heartRateId).addProfileTypes(BluetoothServiceType.HEART_RATE));
            }
        }
    }

    public void updateConnections(List<RemoteConnection> connections,
            List<RemoteConnectionType> connectionTypes) {
        this.connectionTypes = connectionTypes;
        this.connections = connections;

        // If either list is null the activity is ended instead of showing a partial list.
        if (this.connectionTypes == null || this.connections == null) {
            finishWithError();
        } else {
            populateAdapter();
        }
    }

    private void populateAdapter() {
        // Guards both the call from onCreateViewSafe and later calls; while a list is missing the
        // spinner stays visible.
        if (connectionTypes != null && connections != null) {
            adapter.setConnections(connectionTypes, connections);
            hideSpinner();
        }
    }


    private void handleItemClick(int position) {
        ConnectionListItem item = adapter.getListItem(position);

        // Without a listener the tap is ignored and selectedSensor keeps its previous value.
        if (listener != null) {
            // Set before dispatch for every item type, so onPauseSafe always sees the sensor of
            // the most recent tap.
            selectedSensor = item.workoutSensor;
            switch (item.itemType) {
                case CONNECTION:
                    listener.onConnectionSelected(item.connectionType, item.connection);
                    break;
                case AVAILABLE_CONNECTION_TYPE:
                    listener.onConnectionTypeSelected(item.connectionType);
                    break;
                case DATA_SOURCES:
                    listener.onDataSourcesSelected();
                    break;
                case WORKOUT_SENSOR:
                    listener.onWorkoutSensorSelected(item.workoutSensor);
                    break;
                case ACTIVITY_TRACKER:
                    listener.onActivityTrackerSelected(item.workoutSensor);
                    break;   

            }
        }
    }


    public void setAutoAddSensors(boolean autoAdd) {
        autoAddSensors = autoAdd;
    }


    public void onActivityAttached(Activity activity) {
        // Replaces the adapter with one bound to the given activity. The new adapter receives only
        // the Google Fit state here and gets the connection lists at the next populateAdapter
        // call. listView must already exist, so the view has to be created first.
        adapter = new ConnectionListAdapter(activity);
        listView.setAdapter(adapter);
        adapter.setSensorConnected(SensorType.GOOGLE_FIT, ActivitySensorPrefs.isConnected(mSharedPreferences));
    }

}
