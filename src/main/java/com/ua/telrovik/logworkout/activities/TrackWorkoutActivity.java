/*
 * Drives the screen shown before a tracked workout starts, keeping a recorder session named
 * "RecordSession" ready in the shared RecorderManager. On each resume it rereads the stored
 * Bluetooth device addresses and the GPS state, then createRecorder either reuses the registered
 * recorder, destroys and rebuilds it when a device or GPS changed, or builds a fresh configuration
 * of derived, Bluetooth and location sources. A change of selected workout type rebuilds the
 * recorder only when the route flag flips and otherwise updates its activity type in place. Frame
 * and sensor observers are attached in createActivityTypeListener and detached on pause, while a
 * back press destroys the recorder.
 */
package com.ua.telrovik.logworkout.activities;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ua.telrovik.R;
import com.ua.telrovik.logworkout.fragments.BaseWorkoutFragment;
import com.ua.telrovik.logworkout.fragments.TrackWorkoutFragment;
import com.ua.telrovik.logworkout.model.WorkoutType;
import com.ua.telrovik.settings.activities.ManageAppsDevicesActivity;
import com.ua.telrovik.ui.ConfirmDialog;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.telrovik.util.UserUtils;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.activitytype.ActivityTypeRef;
import com.ua.zenvenix.datapoint.BaseDataTypes;
import com.ua.zenvenix.datasourceidentifier.DataSourceIdentifier;
import com.ua.zenvenix.recorder.BluetoothDataSourceConfiguration;
import com.ua.zenvenix.recorder.DerivedDataSourceConfiguration;
import com.ua.zenvenix.recorder.LocationDataSourceConfiguration;
import com.ua.zenvenix.recorder.Recorder;
import com.ua.zenvenix.recorder.RecorderConfiguration;
import com.ua.zenvenix.recorder.RecorderManager;
import com.ua.zenvenix.recorder.data.BluetoothServiceType;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserManager;

import java.util.Map;

import javax.inject.Inject;

/**
 * Track Workout Activity Screen Controller
 */
public class TrackWorkoutActivity extends LogWorkoutActivity {



    @Inject
    RecorderManager mRecorderManager;
    @Inject
    UserManager mUserManager;
    @Inject
    SharedPreferencesUtils mSharedPrefs;

    @InjectView(R.id.track_workout_connect_device_container)
    RelativeLayout mConnectDeviceContainer;
    @InjectView(R.id.log_workout_button)
    Button mLogWorkoutButton;
    @InjectView(R.id.track_workout_gps)
    LinearLayout mGpsIndicator;
    @InjectView(R.id.track_workout_gps_signal_strength)
    ImageView mGpsSignalStrength;
    @InjectView(R.id.track_workout_gps_text)
    TextView mGpsText;
    @InjectView(R.id.track_workout_gps_not_available_text)
    TextView mGpsNAText;
    @InjectView(R.id.track_workout_heart_rate_text)
    TextView mHeartRateText;
    @InjectView(R.id.track_workout_connect_device_a39)
    TextView mConnectDeviceText;
    @InjectView(R.id.track_workout_connect_devices)
    RelativeLayout mTrackWorkoutConnectDevicesBar;

    /**
     * Current recorder, looked up by name in createRecorder; it is not destroyed on pause, so it
     * outlives this screen's pauses and is found again on the next resume.
     */
    Recorder recorder;

    /**
     * Identifiers handed to the recorder configuration; createRecorder reads them, so they must be
     * built in onActivityCreated before the first createRecorder call.
     */
    DataSourceIdentifier armour39Source;
    DataSourceIdentifier heartRateSource;
    DataSourceIdentifier locationSource;
    private DataSourceIdentifier speedSource;
    private DataSourceIdentifier distanceSource;
    private DataSourceIdentifier energyExpendedSource;
    private DataSourceIdentifier intensitySource;
    private DataSourceIdentifier heartRateSummarySource;
    private DataSourceIdentifier speedSummarySource;
    private DataSourceIdentifier elevationSummarySource;

    /**
     * Observers registered by createActivityTypeListener; onPauseHook removes exactly these
     * instances, so each new registration overwrites the field it is later removed through.
     */
    private FrameObserver frameObserver;
    private SensorObserver sensorDataSourceObserver;
    /**
     * Sub-type seen at the last recorder decision, compared in updateActivityType to detect a flip
     * of isForRoutes.
     */
    private WorkoutType lastWorkoutType;

    /**
     * Addresses read on the previous resume, null before the first one; onResumeHook compares them
     * with fresh values to detect a device change.
     */
    String heartRateAddress;
    String armour39Address;
    BluetoothServiceType bluetoothServiceType;
    /**
     * Starts false, so on the first resume with GPS on the GPS-changed flag is true and an already
     * registered "RecordSession" recorder is rebuilt.
     */
    boolean gpsWasEnabled;

    /**
     * Launches this screen from any context with an explicit intent and no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, TrackWorkoutActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected BaseWorkoutFragment checkForceUpgrade() {
        // Supplies the fragment this screen hosts; the superclass decides when to use it.
        return new TrackWorkoutFragment();
    }

    @Override
    protected void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Shows the device and GPS status bar and relabels the shared log button as a start button
        // with a green background.
        mTrackWorkoutConnectDevicesBar.setVisibility(View.VISIBLE);

        mLogWorkoutButton.setText(getResources().getString(R.string.track_workout_start_workout));
        mLogWorkoutButton.setBackgroundResource(R.drawable.selector_green_background);

        // Baseline for updateActivityType, so the first type selection is compared with the type
        // active when the screen was created.
        lastWorkoutType = subWorkoutType;

        // Hides the device connection entry below API level 18 (JELLY_BEAN_MR2), the level
        // isBleSupported checks.
        if (!isBleSupported()){
            mConnectDeviceContainer.setVisibility(View.GONE);
        }

        // Each identifier pairs a source name with a device description; the derived sources use
        // "none" for manufacturer and model because no physical device produces them.
        armour39Source = mRecorderManager.getDataSourceIdentifierBuilder()
                .setName("armour39_producer")
                .setDevice(mRecorderManager.getDeviceBuilder()
                        .setName("Armour39")
                        .setManufacturer("Under Armour")
                        .setModel("A39M01")
                        .build())
                .build();

        locationSource = mRecorderManager.getDataSourceIdentifierBuilder()
                .setName("location")
                .setDevice(mRecorderManager.getDeviceBuilder()
                        .setName("Location")
                        .setManufacturer("none")
                        .setModel("none")
                        .build())
                .build();

        speedSource = mRecorderManager.getDataSourceIdentifierBuilder()
                .setName("speed_derived")
                .setDevice(mRecorderManager.getDeviceBuilder()
                        .setName("Speed")
                        .setManufacturer("none")
                        .setModel("none")
                        .build())
                .build();

        distanceSource = mRecorderManager.getDataSourceIdentifierBuilder()
                .setName("distance_derived")
                .setDevice(mRecorderManager.getDeviceBuilder()
                        .setName("Distance")
                        .setManufacturer("none")
                        .setModel("none")
                        .build())
                .build();


        energyExpendedSource = mRecorderManager.getDataSourceIdentifierBuilder()
                .setName("energy_expended_derived")
                .setDevice(mRecorderManager.getDeviceBuilder()
                        .setName("Energy Expended")
                        .setManufacturer("none")
                        .setModel("none")
                        .build())
                .build();

        intensitySource = mRecorderManager.getDataSourceIdentifierBuilder()
                .setName("intensity")
                .setDevice(mRecorderManager.getDeviceBuilder()
                        .setName("Intensity")
                        .setManufacturer("none")
                        .setModel("none")
                        .build())
                .build();

        heartRateSummarySource = mRecorderManager.getDataSourceIdentifierBuilder()
                .setName("heart_rate_summary_derived")
                .setDevice(mRecorderManager.getDeviceBuilder()
                        .setName("Heart Rate Summary")
                        .setManufacturer("none")
                        .setModel("none")
                        .build())
                .build();

        speedSummarySource = mRecorderManager.getDataSourceIdentifierBuilder()
                .setName("speed_summary_derived")
                .setDevice(mRecorderManager.getDeviceBuilder()
                        .setName("Speed Summary")
                        .setManufacturer("none")
                        .setModel("none")
                        .build())
                .build();

        elevationSummarySource = mRecorderManager.getDataSourceIdentifierBuilder()
                .setName("elevation_summary_derived")
                .setDevice(mRecorderManager.getDeviceBuilder()
                        .setName("Elevation Summary")
                        .setManufacturer("none")
                        .setModel("none")
                        .build())
                .build();

        heartRateSource = mRecorderManager.getDataSourceIdentifierBuilder()
                .setName("heartrate_producer")
                .setDevice(mRecorderManager.getDeviceBuilder()
                        .setName("HeartRateDevivce")
                        .setManufacturer("none")
                        .setModel("none")
                        .build())
                .build();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
    }

    @Override
    protected Map<Integer,WorkoutType> logout(){
        // Returns the activity types known locally to the workout parser.
        return mWorkoutParser.getLocalActivityTypes();
    }

    @Override
    protected void onResumeHook() {
        super.onResumeHook();

        // Keep the old addresses before overwriting; for example old "AA" and new "BB" gives a
        // changed device, while an old null never counts as a change.
        String previousArmour39Address = armour39Address;
        String previousHeartRateAddress = heartRateAddress;
        armour39Address = mSharedPrefs.getBluetoothDevice(BluetoothServiceType.ARMOUR_39);
        heartRateAddress = mSharedPrefs.getBluetoothDevice(BluetoothServiceType.HEART_RATE);

        // compare with the devices used on the previous resume
        boolean armour39DeviceChanged = previousArmour39Address != null && !previousArmour39Address.equals(armour39Address);
        boolean heartRateDeviceChanged = previousHeartRateAddress != null && !previousHeartRateAddress.equals(heartRateAddress);

        // The GPS change flag compares the value from the last resume with the current one, so it
        // must be computed before gpsWasEnabled is overwritten on the next line.
        updateGpsStatus();
        createRecorder(armour39DeviceChanged, heartRateDeviceChanged, gpsWasEnabled != isGpsEnabled());
        gpsWasEnabled = isGpsEnabled();
    }

    private void createRecorder(boolean armour39DeviceChanged, boolean heartRateDeviceChanged, boolean gpsStatusChanged){
        // The name must match the one set on the configuration below, otherwise this lookup would
        // never find the recorder it created.
        recorder = mRecorderManager.getRecorder("RecordSession");

        // A device or GPS change destroys the existing session so its data sources can be rebuilt
        // from current settings; with no change the recorder is reused as is.
        if (recorder != null && (armour39DeviceChanged || heartRateDeviceChanged || gpsStatusChanged)){
            recorder.destroy();
            UaLog.debug("TrackWorkoutActivity -- recreating recorder");
            recorder = null;
        }

        // Creation is asynchronous: the configuration is handed to the manager and
        // RecorderCreatedCallback, given this activity, receives the result; the else branch only
        // attaches observers to the reused recorder.
        if(recorder==null) {

                RecorderConfiguration recorderConfiguration = mRecorderManager.createRecorderConfiguration();
                recorderConfiguration.setName("RecordSession");
                recorderConfiguration.setUserRef(mUserManager.getCurrentUserRef());
                // The activity type id is the sub-type's numeric id converted to a string, for
                // example 16 becomes "16".
                recorderConfiguration.setActivityTypeRef(ActivityTypeRef.getBuilder().setActivityTypeId(""+subWorkoutType.id).build());


                //energy expended only when the user profile allows it and a birthdate is set
                User user = null;
                // Any failure to load the current user is only printed, leaving user null so the
                // energy source is skipped instead of aborting the setup.
                try {
                    user = mUserManager.getCurrentUser();
                } catch (Exception e){
                    e.printStackTrace();
                }
                // Energy expended is added only when UserUtils allows it for this user and a
                // birthdate is set; every derived source here uses priority 0.
                if (user != null && UserUtils.hasEnergyExpendedData(user) && user.getBirthdate() != null){
                    DerivedDataSourceConfiguration energyExpenderConfiguration = mRecorderManager.createDerivedDataSourceConfiguration()
                            .setDataSource(DerivedDataSourceConfiguration.DataSourceType.ENERGY_EXPENDED)
                            .setDataSourceIdentifier(energyExpendedSource)
                            .setPriority(0);
                    recorderConfiguration.addDataSource(energyExpenderConfiguration);
                }

                //intensity
                DerivedDataSourceConfiguration derivedDataSourceConfiguration = mRecorderManager.createDerivedDataSourceConfiguration()
                        .setDataSource(DerivedDataSourceConfiguration.DataSourceType.INTENSITY)
                        .setDataSourceIdentifier(intensitySource)
                        .setPriority(0);
                recorderConfiguration.addDataSource(derivedDataSourceConfiguration);


                // A heart rate strap is added only when a stored address is non-empty and
                // auto-connect is enabled for that service type.
                if (!heartRateAddress.isEmpty() && mSharedPrefs.isBluetoothDeviceAutoConnect(BluetoothServiceType.HEART_RATE)){
                    BluetoothDataSourceConfiguration heartRateConfiguration = mRecorderManager.createBluetoothDataSourceConfiguration()
                            .setDeviceAddress(heartRateAddress)
                            .setDataSourceIdentifier(heartRateSource)
                            .addProfileTypes(BluetoothServiceType.HEART_RATE);

                    recorderConfiguration.addDataSource(heartRateConfiguration);
                }


                if (!armour39Address.isEmpty() && mSharedPrefs.isBluetoothDeviceAutoConnect(BluetoothServiceType.ARMOUR_39)){
                    UaLog.warn("Added A39 device in TrackWorkoutActivity");

                    // The Armour39 device is registered for both its own profile and the heart
                    // rate profile, so one connection can supply heart rate too.
                    BluetoothDataSourceConfiguration armour39Configuration = mRecorderManager.createBluetoothDataSourceConfiguration()
                            .setDeviceAddress(armour39Address)
                            .setDataSourceIdentifier(armour39Source)
                            .addProfileTypes(BluetoothServiceType.ARMOUR_39, BluetoothServiceType.HEART_RATE);

                    recorderConfiguration.addDataSource(armour39Configuration);
                }


                // Location is included only for route-based sub-types, which is why
                // updateActivityType rebuilds the recorder when isForRoutes flips.
                if (subWorkoutType.isForRoutes()) {
                    LocationDataSourceConfiguration locationDataSourceConfiguration = mRecorderManager.createLocationDataSourceConfiguration()
                            .setDataSourceIdentifier(locationSource)
                            .setElevationPriority(0)
                            .setLocationPriority(0);

                    recorderConfiguration.addDataSource(locationDataSourceConfiguration);
                }

                //derived speed
                DerivedDataSourceConfiguration speedConfiguration = mRecorderManager.createDerivedDataSourceConfiguration()
                        .setDataSource(DerivedDataSourceConfiguration.DataSourceType.SPEED)
                        .setDataSourceIdentifier(speedSource)
                        .setPriority(0);

                // Speed, distance and the speed, elevation and heart rate summaries are always
                // added, regardless of which physical sources are present.
                recorderConfiguration.addDataSource(speedConfiguration);

                //derived distance
                DerivedDataSourceConfiguration distanceConfiguration = mRecorderManager.createDerivedDataSourceConfiguration()
                        .setDataSource(DerivedDataSourceConfiguration.DataSourceType.DISTANCE)
                        .setDataSourceIdentifier(distanceSource)
                        .setPriority(0);

                recorderConfiguration.addDataSource(distanceConfiguration);

                //derived speed summary
                DerivedDataSourceConfiguration speedSummaryConfiguration = mRecorderManager.createDerivedDataSourceConfiguration()
                        .setDataSource(DerivedDataSourceConfiguration.DataSourceType.SPEED_SUMMARY)
                        .setDataSourceIdentifier(speedSummarySource)
                        .setPriority(0);

                recorderConfiguration.addDataSource(speedSummaryConfiguration);

                //derived elevation summary
                DerivedDataSourceConfiguration elevationConfiguration = mRecorderManager.createDerivedDataSourceConfiguration()
                        .setDataSource(DerivedDataSourceConfiguration.DataSourceType.ELEVATION_SUMMARY)
                        .setDataSourceIdentifier(elevationSummarySource)
                        .setPriority(0);

                recorderConfiguration.addDataSource(elevationConfiguration);

                //derived heart rate summary
                DerivedDataSourceConfiguration hrMaxConfiguration = mRecorderManager.createDerivedDataSourceConfiguration()
                        .setDataSource(DerivedDataSourceConfiguration.DataSourceType.HEART_RATE_SUMMARY)
                        .setDataSourceIdentifier(heartRateSummarySource)
                        .setPriority(0);

                recorderConfiguration.addDataSource(hrMaxConfiguration);

                mRecorderManager.createRecorder(recorderConfiguration, new RecorderCreatedCallback(this));

        } else {
            // Reused recorder: only the observers removed on pause need to be attached again.
            createActivityTypeListener();
        }
    }

    @Override
    protected void onPauseHook() {
        super.onPauseHook();
        // Detaches the observers so no frames reach this screen while paused; the recorder itself
        // stays alive for the next resume.
        if (recorder != null) {
            recorder.removeDataFrameObserver(frameObserver);
            recorder.removeSensorDataSourceObserver(sensorDataSourceObserver);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Refreshes the GPS indicator when focus returns, so a GPS setting changed while the
        // window lacked focus is shown.
        if (hasFocus) {
            updateGpsStatus();
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving by back destroys the session and clears the field before the superclass finishes
        // the screen.
        if (recorder != null) {
            recorder.destroy();
            recorder = null;
        }
        super.onBackPressed();
    }

    /**
     * Setup the data frame observer for HR, etc.
     */
    protected void createActivityTypeListener() {
        // New observers are created on each call and the fields keep the latest ones for removal
        // in onPauseHook.
        frameObserver = new FrameObserver(this);
        // Only heart rate and location data types are delivered to the frame observer.
        recorder.addDataFrameObserver(frameObserver, WorkoutMetric.HEART_RATE.getDataTypeRef(), BaseDataTypes.TYPE_LOCATION.getRef());

        // Sensor observer reports on the recorder's data sources, such as the Bluetooth devices
        // configured above.
        sensorDataSourceObserver = new SensorObserver(this);
        recorder.addSensorDataSourceObserver(sensorDataSourceObserver);
    }

    @OnClick(R.id.track_workout_connect_device_container)
    public void createSubTypeListener() {
        // Opens the device management screen; on return onResumeHook rereads the stored addresses
        // and rebuilds the recorder if they changed.
        ManageAppsDevicesActivity.launch(this);
    }

    @Override
    void createUpgradeLoaderCallbacks() {
        // Stores the chosen workout and sub-type and marks the progress state ENDED before handing
        // over to the progress screen.
        mSharedPreferences.setLastWorkoutType(workoutType.id);
        mSharedPreferences.setLastSubWorkoutType(subWorkoutType.id);
        mSharedPreferences.setTrackWorkoutProgressState(WorkoutProgressState.ENDED);
        // Passes the types, the loader result, the fragment's duration in seconds and
        // bluetoothServiceType to the progress screen.
        TrackWorkoutProgressActivity.launch(this, workoutType, subWorkoutType, retryPendingLoaders(), currentFragment.getDurationSeconds(), bluetoothServiceType);
        // Finishing removes this screen from the back stack, so back from the progress screen does
        // not return here.
        finish();
    }

    @Override
    protected void onActivityTypeSelected(int pos) {
        super.onActivityTypeSelected(pos);
        updateActivityType();
    }

    @Override
    protected void onSubWorkoutTypeSelected(int pos) {
        super.onSubWorkoutTypeSelected(pos);
        updateActivityType();
    }

    private void updateActivityType() {
        // Only a change in isForRoutes counts; for example switching from a route type to a
        // non-route type gives true != false, so the location source must be removed by
        // rebuilding.
        boolean activityTypeChanged = lastWorkoutType.isForRoutes() != subWorkoutType.isForRoutes();
        updateGpsStatus();

        // The rebuild passes the change only as the GPS flag, which is enough to make
        // createRecorder destroy and recreate the recorder.
        if (activityTypeChanged){
            createRecorder(false, false, activityTypeChanged);
        } else if (recorder != null) {
            // Same route flag: the running recorder keeps its sources and only its activity type
            // id is updated.
            recorder.updateRecorderActivityType(ActivityTypeRef.getBuilder().setActivityTypeId("" + subWorkoutType.id).build());
        }
        // Updated after the decision so the next selection compares against this one.
        lastWorkoutType = subWorkoutType;
    }

    private void updateGpsStatus() {
        // Resets the indicator to the default state on every call before applying one of the two
        // overrides.
        mGpsText.setTextColor(getResources().getColor(R.color.white));
        mGpsText.setText(R.string.track_workout_gps_strength);
        mGpsSignalStrength.setVisibility(View.VISIBLE);
        mGpsNAText.setVisibility(View.GONE);

        if (subWorkoutType != null && !subWorkoutType.isForRoutes()) {
            // GPS is not used by activity types without routes
            mGpsText.setTextColor(getResources().getColor(R.color.light_gray_text));
            // Non-route types show gray text and the not-available label instead of the signal
            // icon.
            mGpsSignalStrength.setVisibility(View.GONE);
            mGpsNAText.setVisibility(View.VISIBLE);
        } else if (!isGpsEnabled()) {
            // Route type with GPS off shows the error text and the zero-signal icon; a null
            // sub-type also reaches this check.
            mGpsText.setText(R.string.track_workout_gps_error);
            mGpsSignalStrength.setImageResource(R.drawable.ic_conn_0);
        }

        // The indicator is enabled only while GPS is off; its click handler shows the confirmation
        // dialog.
        mGpsIndicator.setEnabled(!isGpsEnabled());
    }

    @OnClick(R.id.track_workout_gps)
    void showGPSSettings() {
        // Shows a confirmation dialog created for this activity; nothing here reads its result.
        ConfirmDialog.create((Context) this).show();
    }


    private boolean isGpsEnabled() {
        // Queries the platform location service for the GPS provider.
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean isGpsOn = false;
        try {
            // Any exception from the provider check leaves the result false, so errors count as
            // GPS off.
            isGpsOn = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {

        }
        return isGpsOn;
    }

    private boolean isBleSupported(){
        // Support is decided by API level alone: 18 (JELLY_BEAN_MR2) or above returns true.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return true;
        }
        return false;
    }
}
