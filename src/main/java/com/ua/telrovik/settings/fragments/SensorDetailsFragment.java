/*
 * Shows one workout sensor passed in the arguments and lets the user connect it to or disconnect
 * it from the recorder named "RecordSession", and remember or forget it. Preferences in
 * SharedPreferencesUtils are keyed by the sensor type's Bluetooth service type: an auto-connect
 * flag, a remembered device address and a connected device address. onCreateViewSafe reads the
 * arguments and preferences and applies the remembered or forgotten state. onResumeSafe finds or
 * creates the recorder and binds observers, and onPauseSafe unbinds them. The forgotten and
 * connected flags drive both the UI and the preference writes, and sensorListener must be set
 * before any click path that reports a disconnection.
 */
package com.ua.telrovik.settings.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ua.telrovik.settings.models.Connection;
import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.settings.models.SensorType;
import com.ua.telrovik.settings.models.WorkoutSensor;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.ui.widget.CheckBox;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.activitytype.ActivityTypeRef;
import com.ua.zenvenix.datapoint.BaseDataTypes;
import com.ua.zenvenix.datasourceidentifier.DataSourceIdentifier;
import com.ua.zenvenix.recorder.Recorder;
import com.ua.zenvenix.recorder.RecorderConfiguration;
import com.ua.zenvenix.recorder.RecorderManager;
import com.ua.zenvenix.recorder.SensorDataSourceObserver;
import com.ua.zenvenix.recorder.data.BluetoothServiceType;
import com.ua.zenvenix.user.UserManager;

import javax.inject.Inject;

public class SensorDetailsFragment extends BaseFragment {

    @InjectView(R.id.sensor_autoconnect)
    CheckBox autoconnect;

    @InjectView(R.id.sensor_logo)
    ImageView logo;

    @InjectView(R.id.sensor_name)
    TextView deviceName;

    @InjectView(R.id.heartrate_sensor)
    LinearLayout heartrateSensor;

    @InjectView(R.id.sensor_autoconnect_layer)
    LinearLayout autoconnectLayer;

    @InjectView(R.id.heartrate_sensor_value)
    TextView hrSensorValue;

    @InjectView(R.id.sensor_device_id)
    TextView sensorDeviceId;

    @InjectView(R.id.disconnect_button)
    Button disconnectButton;

    @InjectView(R.id.connectedIcon)
    ImageView connectedIcon;

    @InjectView(R.id.forgetDevice)
    Button  forgetDeviceButton;

    /**
     * Non-null exactly while it is registered with the recorder. bindSession checks it so it is
     * added only once, and unbindSession nulls it after removing it.
     */
    private SensorDataSourceObserver sensorDataSourceObserver;

    /**
     * Set through setSensorListener. The click handlers call it without a null check.
     */
    SensorDetailsListener sensorListener;
    WorkoutSensor workoutSensor;
    Recorder recorder;
    DataSourceIdentifier dataSourceIdentifier;
    /**
     * Replaced on every bindSession. unbindSession removes whichever instance is current.
     */
    private HeartRateFrameObserver dataFrameObserver;
    /**
     * Comes from the remembered-device preference, or from the connected-device preference when
     * that is empty. It is written back by applyRememberedState and onDisconnectClicked.
     */
    private String deviceAddress;
    private boolean forgotten;
    /**
     * Starts true for each new fragment and is not read from preferences. Only onDisconnectClicked
     * changes it.
     */
    private boolean connected = true;

    @Inject
    UserManager mUserManager;

    @Inject
    RecorderManager recorderManager;

    @Inject
    SharedPreferencesUtils mSharedPreferences;

    @SuppressWarnings("unused")
    @OnClick(R.id.sensor_autoconnect_layer)
    void onAutoconnectClicked() {
        if (workoutSensor != null) {
            // Flips the box; off forgets the sensor and on remembers it, as the forget button does.
            autoconnect.setChecked(!autoconnect.isChecked());
            if (autoconnect.isChecked()) {
                applyRememberedState();
            } else {
                applyForgottenState();
                // The listener hears about the sensor now only if it is already disconnected. If
                // it is still connected, the notice comes later from onDisconnectClicked, which
                // checks forgotten.
                if (!connected) {
                    sensorListener.onDisconnected(workoutSensor.getSensorType().getConnection());
                }
            }
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.forgetDevice) void onForgetClicked() {
        // Toggles between the two states. Unlike the autoconnect handler, this one does not check
        // workoutSensor for null.
        if (forgotten) {
            applyRememberedState();
        } else {
            applyForgottenState();
            if (!connected) {
                sensorListener.onDisconnected(workoutSensor.getSensorType().getConnection());
            }
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.disconnect_button) void onDisconnectClicked() {
        if (connected) {
            // Writing null as the connected device clears it. The reconnect branch below writes
            // deviceAddress back.
            mSharedPreferences.setBluetoothDeviceConnected(workoutSensor.getSensorType().getBluetoothServiceType(), null);
            connected = false;
            if (recorder != null) {
                recorder.removeDataSource(dataSourceIdentifier);
            }
            hrSensorValue.setText(getString(R.string.no_sensor_data_dash));
            disconnectButton.setText(R.string.device_connect_connect);
            connectedIcon.setVisibility(View.GONE);
            unbindSession();
            // A sensor that is both forgotten and disconnected is reported once here. Forgetting
            // an already disconnected sensor reports it in the forget handlers instead.
            if (forgotten) {
                sensorListener.onDisconnected(workoutSensor.getSensorType().getConnection());
            }
        } else {
            connected = true;
            mSharedPreferences.setBluetoothDeviceConnected(workoutSensor.getSensorType().getBluetoothServiceType(), deviceAddress);
            // With no recorder, reconnecting changes only the preference and the UI; no data
            // source is added and nothing is bound.
            if (recorder != null) {
                // The contains check keeps the same identifier from being added twice when the
                // data source is already present.
                if (!recorder.getDataSources().contains(dataSourceIdentifier)) {
                    recorder.addDataSource(recorderManager.createBluetoothDataSourceConfiguration()
                            .setDeviceAddress(deviceAddress)
                            .setDataSourceIdentifier(dataSourceIdentifier)
                            .addProfileTypes(getBluetoothServiceTypes()));
                }
                bindSession();
            }
            disconnectButton.setText(R.string.device_connect_disconnect);
            connectedIcon.setVisibility(View.VISIBLE);
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.heartrate_set_zones) void onSetHRZonesClicked() {
        sensorListener.onHeartRateZonesClicked();
    }

    public static Bundle newArguments(WorkoutSensor workoutSensor) {
        Bundle bundle = new Bundle();
        // The key must match the one read in onCreateViewSafe.
        bundle.putParcelable("workoutsensorarg", workoutSensor);

        return bundle;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_workout_sensor_details;
    }

    @Override
    public View onCreateViewSafe(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view fields are used only after super.onCreateViewSafe returns.
        workoutSensor = getArguments().getParcelable("workoutsensorarg");
        View view = super.onCreateViewSafe(inflater, container, savedInstanceState);

        if (workoutSensor.getSensorType().hasIconResource()) {
            logo.setImageResource(workoutSensor.getSensorType().getIconResource());
        } else {
            deviceName.setText(workoutSensor.getSensorType().getName());
        }

        // forgotten is the inverse of the stored auto-connect flag, and the checkbox mirrors that
        // flag.
        forgotten = !mSharedPreferences.isBluetoothDeviceAutoConnect(workoutSensor.getSensorType().getBluetoothServiceType());
        autoconnect.setChecked(!forgotten);
        deviceAddress = mSharedPreferences.getBluetoothDevice(workoutSensor.getSensorType().getBluetoothServiceType());
        // The remembered address must be non-null, since isEmpty is called on it. An empty value
        // falls back to the last connected address.
        if (deviceAddress.isEmpty()) {
            deviceAddress = mSharedPreferences.getBluetoothDeviceConnected(workoutSensor.getSensorType().getBluetoothServiceType());
        }
        sensorDeviceId.setText(deviceAddress);
        // Applying the state rewrites the preferences too. For example, with auto-connect stored
        // true, an empty remembered slot and "X" in the connected slot, forgotten is false and
        // applyRememberedState stores "X" as the remembered device.
        if (forgotten) {
            applyForgottenState();
        } else {
            applyRememberedState();
        }

        return view;
    }

    @Override
    public void onResumeSafe() {
        updateHeartRateVisibility();

        // The identifier is rebuilt on every resume from the sensor type.
        dataSourceIdentifier = createDataSourceIdentifier();
        recorder = recorderManager.getRecorder("RecordSession");

        // Create a new recorder if it does not exist
        if (recorder != null || !autoconnect.isChecked() || !connected) {
            // A missing recorder is created only when autoconnect is checked. With no recorder and
            // autoconnect off, nothing is bound. A disconnected sensor is neither added nor bound.
            if (recorder != null && connected) {
                if (!recorder.getDataSources().contains(dataSourceIdentifier)) {
                    recorder.addDataSource(recorderManager.createBluetoothDataSourceConfiguration()
                            .setDeviceAddress(deviceAddress)
                            .setDataSourceIdentifier(dataSourceIdentifier)
                            .addProfileTypes(getBluetoothServiceTypes()));
                }
                bindSession();
            }
        } else {
            // This branch runs only when no recorder named "RecordSession" exists, autoconnect is
            // checked and connected is true. The new recorder's configuration already carries this
            // sensor's data source, and the result is handed to RecorderCreatedCallback; the
            // recorder field is still null at this point.
            UaLog.warn("**** SensorDetailsFragment creating recorder");
            RecorderConfiguration recorderConfig = recorderManager.createRecorderConfiguration();
            recorderConfig.setName("RecordSession");
            recorderConfig.setUserRef(mUserManager.getCurrentUserRef());
            recorderConfig.setActivityTypeRef(ActivityTypeRef.getBuilder().setActivityTypeId("16").build());
            recorderConfig.addDataSource(recorderManager.createBluetoothDataSourceConfiguration()
                    .setDeviceAddress(deviceAddress)
                    .setDataSourceIdentifier(dataSourceIdentifier)
                    .addProfileTypes(getBluetoothServiceTypes()));

            recorderManager.createRecorder(recorderConfig, new RecorderCreatedCallback(this));
        }
    }

    @Override
    public void onPauseSafe() {
        // Observers are detached while paused, and onResumeSafe attaches them again.
        unbindSession();
    }

    public void setSensorListener(SensorDetailsListener sensorListener) {
        this.sensorListener = sensorListener;
    }

    private void updateHeartRateVisibility() {
        if (workoutSensor != null) {
            // Only HEART_RATE and A39 show the heart-rate panel. Other types leave its visibility
            // as the layout sets it.
            switch (workoutSensor.getSensorType()) {
                case HEART_RATE:
                    heartrateSensor.setVisibility(View.VISIBLE);
                    break;
                case A39:
                    heartrateSensor.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The recorder must be non-null here. The source observer is added once, while a new frame
     * observer for heart-rate data is added on every call.
     */
    final void bindSession() {
        UaLog.warn("SensorDetailFragment binding session");
        if (sensorDataSourceObserver == null) {
            sensorDataSourceObserver = new SensorDataSourceListener(this);
            recorder.addSensorDataSourceObserver(sensorDataSourceObserver);
        }
        dataFrameObserver = new HeartRateFrameObserver(this);
        recorder.addDataFrameObserver(dataFrameObserver,
                BaseDataTypes.TYPE_HEART_RATE.getRef());
    }

    private void unbindSession() {
        // With no recorder this does nothing. Nulling the source observer lets the next
        // bindSession register a fresh one.
        if (recorder != null) {
            if (dataFrameObserver != null) {
                recorder.removeDataFrameObserver(dataFrameObserver);
            }
            if (sensorDataSourceObserver != null) {
                recorder.removeSensorDataSourceObserver(sensorDataSourceObserver);
                sensorDataSourceObserver = null;
            }
        }
    }

    private BluetoothServiceType[] getBluetoothServiceTypes() {
        // A39 gets two profile types; every other sensor type gets heart rate alone.
        return workoutSensor.getSensorType() == SensorType.A39 ?
                new BluetoothServiceType[] { BluetoothServiceType.ARMOUR_39,
                        BluetoothServiceType.HEART_RATE } : new BluetoothServiceType[] {
                BluetoothServiceType.HEART_RATE };
    }

    private DataSourceIdentifier createDataSourceIdentifier() {
        // Picks one of three fixed identifiers by sensor type: A39, HEART_RATE, or a fallback for
        // any other type.
        return workoutSensor.getSensorType() == SensorType.A39 ?
                recorderManager.getDataSourceIdentifierBuilder()
                        .setName("armour39_producer")
                        .setDevice(recorderManager.getDeviceBuilder()
                                        .setName("Armour39")
                                        .setManufacturer("Example Apparel")
                                        .setModel("A39M01").build()
                        )
                        .build() :
                workoutSensor.getSensorType() == SensorType.HEART_RATE ?
                        recorderManager.getDataSourceIdentifierBuilder()
                                .setName("heartrate_producer")
                                .setDevice(recorderManager.getDeviceBuilder()
                                                .setName("Heart Rate Summary")
                                                .setManufacturer("unknown")
                                                .setModel("unknown")
                                                .build()
                                )
                                .build() :
                        recorderManager.getDataSourceIdentifierBuilder()
                        .setName("unknown_producer")
                        .setDevice(recorderManager.getDeviceBuilder()
                                        .setName("Unknown Summary")
                                        .setManufacturer("unknown")
                                        .setModel("unknown")
                                        .build()
                        )
                        .build();
    }

    /**
     * Clears both the auto-connect flag and the remembered address, and hides the autoconnect row
     * so the checkbox cannot be toggled while forgotten.
     */
    private void applyForgottenState() {
        forgotten = true;
        mSharedPreferences.setBluetoothDeviceAutoConnect(workoutSensor.getSensorType().getBluetoothServiceType(), false);
        mSharedPreferences.setBluetoothDevice(workoutSensor.getSensorType().getBluetoothServiceType(), null);
        forgetDeviceButton.setText(getString(R.string.remember_sensor));
        autoconnectLayer.setVisibility(View.GONE);
    }

    /**
     * Stores the current deviceAddress as the remembered device, shows the autoconnect row again
     * and checks its box, so the checkbox and the preference stay in step.
     */
    private void applyRememberedState() {
        forgotten = false;
        mSharedPreferences.setBluetoothDeviceAutoConnect(workoutSensor.getSensorType().getBluetoothServiceType(), true);
        mSharedPreferences.setBluetoothDevice(workoutSensor.getSensorType().getBluetoothServiceType(), deviceAddress);
        forgetDeviceButton.setText(getString(R.string.forget_sensor));
        autoconnectLayer.setVisibility(View.VISIBLE);
        autoconnect.setChecked(true);
    }

    public static Bundle buildArguments(Connection connection) {
        // Derives the SensorType from the connection and builds the same argument bundle as
        // newArguments.
        return newArguments(new WorkoutSensor(true, SensorType.fromConnection(connection)));
    }

    /** Told when the sensor has been forgotten and disconnected, or its zones are asked for. */
    public interface SensorDetailsListener {

        /**
         * Receives the connection of this sensor's type, taken from SensorType.getConnection.
         */
        void onDisconnected(Connection connection);

        void onHeartRateZonesClicked();
    }
}
