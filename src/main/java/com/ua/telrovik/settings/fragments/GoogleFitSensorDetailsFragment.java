/*
 * Shows and edits the Google Fit sensor settings: step recording, workout syncing, a logo, and the
 * time of the last check. The fragment's arguments carry a WorkoutSensor, which onCreateViewSafe
 * reads before it fills the views. Each toggle saves the new checkbox state to shared preferences
 * and then reconnects the GoogleFitManager. onStartSafe registers the event subscriber and
 * connects; onStopSafe unregisters, disconnects and stops the data loader, in that order.
 * Disconnect goes to the manager and then to the listener given through setListener.
 */
package com.ua.telrovik.settings.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ua.telrovik.settings.models.SensorType;
import com.ua.telrovik.settings.models.Connection;
import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.sensor.prefs.ActivitySensorPrefs;
import com.ua.telrovik.sensor.managers.GoogleFitManager;
import com.ua.telrovik.settings.loaders.FitDataListener;
import com.ua.telrovik.settings.loaders.GoogleFitDataCallbacks;
import com.ua.telrovik.settings.models.WorkoutSensor;
import com.ua.telrovik.ui.widget.CheckBox;
import com.ua.telrovik.util.SharedPreferencesUtils;

import java.util.Date;

import javax.inject.Inject;

/**
 * Controls the controls for the GoogleFit sensor settings.
 */
public class GoogleFitSensorDetailsFragment extends BaseFragment {
    @InjectView(R.id.sensor_recordsteps)
    CheckBox recordsteps;

    @InjectView(R.id.sensor_syncworkouts)
    CheckBox syncworkouts;

    @InjectView(R.id.sensor_logo)
    ImageView logo;

    @InjectView(R.id.sensor_syncstatus)
    TextView sensorSyncStatus;

    @InjectView(R.id.total_steps_value)
    TextView totalStepsValue;

    @InjectView(R.id.total_workouts_value)
    TextView totalWorkoutsValue;

    @Inject
    GoogleFitManager googleFitManager;

    @Inject
    GoogleFitDataCallbacks mGoogleFitDataCallbacks;

    @Inject
    SharedPreferencesUtils mSharedPreferences;

    private WorkoutSensor workoutSensor;

    /**
     * Receives events from the bus only between onStartSafe and onStopSafe.
     */
    private GoogleFitEventSubscriber2 eventSubscriber = new GoogleFitEventSubscriber2(this);

    /**
     * Has to be set before the disconnect button is pressed, since onDisconnectDevice calls it
     * without a null check.
     */
    GoogleFitSensorDetailsListener listener;

    /**
     * The key has to match the one read in onCreateViewSafe.
     */
    public static Bundle createArguments(WorkoutSensor workoutSensor) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("workoutsensorarg", workoutSensor);
        return bundle;
    }

    @OnClick(R.id.sensor_recordsteps_layer)
    void onRecordStepsClicked() {
        // Until onCreateViewSafe has read the sensor argument, taps on this row change nothing.
        if ( workoutSensor != null) {
            // The checkbox is flipped first and its new state is what gets stored, so the saved
            // flag matches what is shown.
            recordsteps.setChecked(!recordsteps.isChecked());
            mSharedPreferences.setGoogleFitActivityRecordingEnabled(recordsteps.isChecked()); // check and store recordsteps
            googleFitManager.reconnect(getActivity());
        }
    }

    @OnClick(R.id.sensor_syncworkouts_layer)
    void onSyncWorkoutsClicked() {
        if ( workoutSensor != null) {
            syncworkouts.setChecked(!syncworkouts.isChecked()); // check and then store
            mSharedPreferences.setGoogleFitLogWorkoutsEnabled(syncworkouts.isChecked()); // store workout setting
            googleFitManager.reconnect(getActivity());
        }
    }

    @OnClick(R.id.disconnect_button)
    void onDisconnectDevice() {
        // The manager is disabled before the listener hears of it.
        googleFitManager.setEnabled(false);
        listener.onDisconnected();
    }

    @OnClick(R.id.revokeAccess)
    void onRevokeAccess() {
        // The spinner shows until GoogleFitSyncCallback, which holds this fragment, deals with the
        // revoke result.
        showSpinner();
        googleFitManager.revokeAccess(new GoogleFitSyncCallback(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_google_fit_sensor_details;
    }

    @Override
    public View onCreateViewSafe(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments have to come from createArguments or buildArguments; otherwise the sensor is
        // missing and the logo lookup below fails.
        workoutSensor = getArguments().getParcelable("workoutsensorarg");

        // The view fields are read right after this call, so it must come before them.
        View root = super.onCreateViewSafe(inflater, container, savedInstanceState);

        logo.setImageResource(workoutSensor.getSensorType().getLogoResId());
        recordsteps.setChecked(mSharedPreferences.isGoogleFitActivityRecordingEnabled()); // Loads Checking
        syncworkouts.setChecked(mSharedPreferences.isGoogleFitLogWorkoutsEnabled()); // Loads Checking

        // The stored last-checked time is taken as epoch milliseconds and shown through
        // Date.toString inside the localized format string.
        sensorSyncStatus.setText(String.format(getResources().getString(R.string.google_fit_lasted_checked), new Date(ActivitySensorPrefs.getLastCheckedTime(mSharedPreferences)).toString()));

        // The loader listener is set here, before refreshData can start a load, so its results
        // reach GoogleFitLoaderCallbacks.
        mGoogleFitDataCallbacks.setListener(createLoaderCallbacks());

        return root;
    }

    @Override
    public void onStartSafe() {
        mEventBus.register(eventSubscriber);

        googleFitManager.connect(getActivity());
    }

    @Override
    public void onStopSafe() {
        mEventBus.unregister(eventSubscriber);

        googleFitManager.disconnect();

        // Pairs with startLoading in refreshData.
        mGoogleFitDataCallbacks.stopLoader(getLoaderManager());
    }

    /**
     * Not called within this class; it shows the spinner and starts the loader with no arguments.
     */
    final void refreshData() {
        showSpinner();
        mGoogleFitDataCallbacks.startLoading(getLoaderManager(), null);
    }

    private FitDataListener createLoaderCallbacks() {
        return new GoogleFitLoaderCallbacks(this);
    }

    public void setListener(GoogleFitSensorDetailsListener listener) {
        this.listener = listener;
    }

    /**
     * Maps the connection to a SensorType and wraps it with the share-permission flag under the
     * same argument key that createArguments uses.
     */
    public static Bundle buildArguments(Connection connection, boolean sharePermissionGranted) {
        return createArguments(new WorkoutSensor(sharePermissionGranted, SensorType.fromConnection(connection)));
    }

    /** Told when Google Fit has been disconnected, or could not be reached. */
    public interface GoogleFitSensorDetailsListener {

        void onDisconnected();

        void onError();
    }
}
