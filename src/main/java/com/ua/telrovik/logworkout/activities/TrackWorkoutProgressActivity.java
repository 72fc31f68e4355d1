/*
 * Shows a running workout's live metrics and controls its lifecycle. Goals arrive as intent extras
 * from launch; when there are no extras, they are reread from shared preferences, where
 * onActivityCreated stored them. onResumeHook fetches the RecordSession recorder, builds the data
 * source identifiers and registers observers, and onPauseHook removes those observers. Seven
 * metric cells each pair a WorkoutCell model in cellModels with a view in cellViews, joined by
 * bindCell. Start, pause, resume and end go to RecordService as intent actions, and the matching
 * progress state is written to preferences so that onResumeHook can restore the display.
 */
package com.ua.telrovik.logworkout.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.logworkout.model.ToggleWorkoutCell;
import com.ua.telrovik.logworkout.model.WillPowerWorkoutCell;
import com.ua.telrovik.logworkout.model.WorkoutCell;
import com.ua.telrovik.logworkout.model.WorkoutType;
import com.ua.telrovik.logworkout.services.RecordService;
import com.ua.telrovik.logworkout.utils.TrackWorkoutChecker;
import com.ua.telrovik.ui.ConfirmDialog;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.ui.widget.SlideButton;
import com.ua.telrovik.ui.widget.SlideListener;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.Convert;
import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.activitytype.ActivityTypeRef;
import com.ua.zenvenix.datapoint.BaseDataTypes;
import com.ua.zenvenix.datapoint.DataFrame;
import com.ua.zenvenix.datasourceidentifier.DataSourceIdentifier;
import com.ua.zenvenix.device.Device;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.recorder.Recorder;
import com.ua.zenvenix.recorder.RecorderManager;
import com.ua.zenvenix.recorder.data.BluetoothServiceType;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserManager;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

public class TrackWorkoutProgressActivity extends BaseActivity {

    /**
     * Assigned by the view injector through direct field access, so these fields must stay
     * non-private.
     */
    @InjectView(R.id.track_workout_progress_pause_resume_button) Button mPauseResumeButton;
    @InjectView(R.id.track_workout_progress_end_button) SlideButton mEndWorkoutButton;
    @InjectView(R.id.workout_progress_pause_overlay) View mPauseOverlay;

    /**
     * Filled by the injection adapter through direct assignment, so these fields must stay
     * non-private.
     */
    @Inject RecorderManager mRecorderManager;
    @Inject UserManager mUserManager;
    @Inject SharedPreferencesUtils mSharedPreferences;
    @Inject Ua mUASDK;

    /**
     * A new set is created on every bindRecordSession call, and unbindRecorderObservers removes
     * whichever instances are stored here. Each bind therefore needs an unbind before the next
     * one, or older observers stay registered.
     */
    private SensorDataSourceListener sensorDataSourceObserver;
    private DataFrameListener dataFrameObserver;
    private RecorderListener recorderObserver;

    /**
     * Goal in metres, as formatDistance treats it; zero or less means no distance goal, which
     * hides the distance cell's toggle indicator.
     */
    double goalDistance;
    boolean segmentStarted;
    /**
     * Goal in seconds, shown through formatDuration; zero or less means no duration goal.
     */
    long goalDuration;
    /**
     * True for the METRIC and HYBRID display systems; selects kilometres over miles in distance
     * and pace text.
     */
    boolean metricUnits;
    private Recorder recorder;
    // Data source identifiers
    DataSourceIdentifier locationSource;
    DataSourceIdentifier distanceSource;
    private DataSourceIdentifier energySource;
    private DataSourceIdentifier intensitySource;
    DataSourceIdentifier heartRateSource;
    /**
     * Null when no subworkout type was given; getActivityTypeRef then falls back to the stored
     * preference.
     */
    private Integer goalActivityTypeId;
    DataSourceIdentifier armourSource;

    // UI
    Map<WorkoutMetric,WorkoutCell> cellModels;
    Map<WorkoutMetric,View> cellViews;
    MenuItem gpsSignalItem;
    MenuItem bluetoothSignalItem;

    // Data
    private User currentUser;
    /**
     * Both values must be positive before updatePace computes anything.
     */
    double distanceMeters;
    double elapsedSeconds;
    /**
     * Read only when the options menu is first built, to choose the disconnected bluetooth icon.
     */
    boolean bluetoothConnected;
    /**
     * Decoded from heartRateDeviceConnected in onResumeHook; selects the source that
     * formatCellValue reads heart rate and calories from.
     */
    BluetoothServiceType bluetoothServiceType;

    /** Whether this workout tracks distance. */
    private boolean hasDistance;
    /**
     * Ordinal of a BluetoothServiceType, or -1 when there is no device, kept as an int so it fits
     * bundles, intents and preferences.
     */
    private int heartRateDeviceConnected;

    public static void launch(Activity fromActivity, WorkoutType workoutType, WorkoutType subworkoutType,
                              double goalDistance, long goalDuration, BluetoothServiceType heartRateDeviceConnected) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("workout_type", workoutType);
        bundle.putParcelable("subworkout_type", subworkoutType);
        bundle.putDouble("goal_distance", goalDistance);
        bundle.putLong("goal_duration", goalDuration);
        // The device type travels as its ordinal, with -1 for none. onResumeHook turns it back
        // with values()[ordinal], so reordering the BluetoothServiceType constants would change
        // what a stored number decodes to.
        bundle.putInt("hr_device_connected",
                heartRateDeviceConnected != null ? heartRateDeviceConnected.ordinal() : -1);

        Intent intent = new Intent(fromActivity, TrackWorkoutProgressActivity.class);
        intent.putExtras(bundle);
        // REORDER_TO_FRONT brings an existing instance of this activity forward instead of
        // stacking a second tracking screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        fromActivity.startActivity(intent);
    }

    /**
     * Launch here if the app has been killed and we are in progress for some reason
     */
    public static void launchWithoutHistory(Activity fromActivity) {
        // No extras are attached, so onActivityCreated finds a null bundle and reloads the goals
        // from shared preferences.
        Intent intent = new Intent(fromActivity, TrackWorkoutProgressActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        fromActivity.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_track_workout_progress;
    }

    @Override
    protected void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        UaLog.debug("TrackWorkoutProgressActivity onCreate");
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        // Present extras mean a fresh launch; without them, the goals come from the values this
        // branch stored on an earlier launch.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            goalDistance = bundle.getDouble("goal_distance");
            goalDuration = bundle.getLong("goal_duration");
            heartRateDeviceConnected = bundle.getInt("hr_device_connected");

            WorkoutType workoutType = (WorkoutType) getIntent().getExtras().getParcelable("workout_type");
            WorkoutType subWorkoutType = (WorkoutType) getIntent().getExtras().getParcelable("subworkout_type");
            // A missing subworkout type leaves goalActivityTypeId null and skips storing it, so
            // any previously stored id stays in place.
            goalActivityTypeId = subWorkoutType != null ? subWorkoutType.id : null;
            // Distance is tracked when the subworkout type is route-based or a has_distance extra
            // is set; launch never adds that extra, so getBoolean yields false there.
            hasDistance = (subWorkoutType != null && subWorkoutType.isForRoutes()) ||
                    bundle.getBoolean("has_distance");

            // Save the goal metrics in shared prefs in case we end up losing state - activity might get
            // terminated while running even if the service is alive, this info is needed to launch this
            // activity later
            TrackWorkoutChecker.setGoalDistance(mSharedPreferences, goalDistance);
            TrackWorkoutChecker.setGoalDuration(mSharedPreferences, goalDuration);
            TrackWorkoutChecker.setHeartRateDeviceConnected(mSharedPreferences, heartRateDeviceConnected);
            TrackWorkoutChecker.setHasDistance(mSharedPreferences, hasDistance);
            if (goalActivityTypeId != null) {
                TrackWorkoutChecker.setGoalActivityTypeId(mSharedPreferences, goalActivityTypeId.intValue());
            }
        } else {
            // Restore path, reading the same keys the branch above writes.
            goalDistance = TrackWorkoutChecker.getGoalDistance(mSharedPreferences);
            goalDuration = TrackWorkoutChecker.getGoalDuration(mSharedPreferences);
            heartRateDeviceConnected = TrackWorkoutChecker.getHeartRateDeviceConnected(mSharedPreferences);
            goalActivityTypeId = TrackWorkoutChecker.getGoalActivityTypeId(mSharedPreferences);
            hasDistance = TrackWorkoutChecker.getHasDistance(mSharedPreferences);
        }

        // initCells must come before refreshCells, which walks the maps that initCells creates.
        initCells();
        refreshCells();

        mPauseResumeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toggleWorkout();
            }
        });

        mEndWorkoutButton.setOnSlideListener(new SlideListener() {

            @Override
            public void onSlideComplete() {
                UaLog.debug("TrackWorkoutProgressActivity stopping workout");
                // Order matters: the service is told to end first, then observers are removed so
                // that no further frames update this screen, and only then does the summary screen
                // open.
                endWorkout();
                unbindRecorderObservers();
                TrackWorkoutCompletedActivity.launch(TrackWorkoutProgressActivity.this);
            }

        });
    }


    @Override
    protected void onSaveState(Bundle outState) {
        super.onSaveState(outState);

        // Only the segment flag is kept across recreation; the goals are restored from extras or
        // preferences instead.
        outState.putBoolean("segment_started", segmentStarted);
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        segmentStarted = savedInstanceState.getBoolean("segment_started");
    }

    private void updateToggleIndicator(ToggleWorkoutCell toggleWorkoutCell, ImageView toggleImageView) {
        // Forces the indicator visible and points it by rotation: 0 degrees when the cell is
        // toggled, 180 otherwise.
        toggleImageView.setVisibility(View.VISIBLE);
        if (toggleWorkoutCell.isToggled()) {
            toggleImageView.setRotation(0);
        } else {
            toggleImageView.setRotation(180);
        }
    }

    @Override
    protected void onResumeHook() {
        super.onResumeHook();

        // -1 means no device; any other value indexes BluetoothServiceType.values(), matching the
        // ordinal that launch stored.
        bluetoothServiceType = heartRateDeviceConnected == -1 ?
                null : BluetoothServiceType.values()[heartRateDeviceConnected];

        // If the user cannot be loaded, the exception is only printed, and currentUser and
        // metricUnits keep their earlier values (null and false on the first resume). With no
        // user, bindRecordSession then shows '?' calories unless the device type is ARMOUR_39.
        try {
            currentUser = mUserManager.getCurrentUser();
            metricUnits = (currentUser.getDisplayMeasurementSystem() == MeasurementSystem.METRIC ||
                    currentUser.getDisplayMeasurementSystem() == MeasurementSystem.HYBRID);
        } catch (UaException e) {
            e.printStackTrace();
        }

        // A null recorder means there is no session to show. The stored state is reset to ENDED
        // and the screen closes before any identifier or observer is set up.
        recorder = mRecorderManager.getRecorder("RecordSession");
        if(recorder == null) {
            // This is unlikely to happen but it could, put this here as a sanity check.
            // Set the user back to "not in a workout"
            mSharedPreferences.setTrackWorkoutProgressState(WorkoutProgressState.ENDED);
            finish();
            return;
        }

        // The identifiers must exist before observers are registered, since formatCellValue reads
        // them for every frame.
        createDataSourceIdentifiers();

        bindRecordSession();

        // The stored progress state decides the restore: RECORDING resends START, PAUSED redraws
        // the paused controls, and any other state changes nothing here.
        if (TrackWorkoutChecker.isRecording(mSharedPreferences)) {
            startWorkout();
        } else if (TrackWorkoutChecker.isPaused(mSharedPreferences)) {
            // Display the pause state in case we have restarted the activity
            mEndWorkoutButton.setVisibility(View.VISIBLE);
            mPauseOverlay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPauseHook() {
        super.onPauseHook();
        // Paired with the bind in onResumeHook, so observers live only while the screen is resumed
        // and each resume registers exactly one fresh set.
        unbindRecorderObservers();
    }

    @Override
    public void onBackPressed() {
        // Leaving requires confirmation. On confirm, observers are removed and the service is told
        // to end, and only then does the default back handling run.
        ConfirmDialog.create(this, new Runnable() {

            @Override
            public void run() {
                unbindRecorderObservers();
                // Make sure the service is stopped by sending an intent with the END action
                endWorkout();
                TrackWorkoutProgressActivity.super.onBackPressed();
            }
        }).show();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // gpsSignalItem doubles as an inflated-once flag. The menu is inflated on the first call
        // after bindRecordSession invalidates it, and later calls leave it unchanged.
        if (gpsSignalItem == null) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.menu_track_workout, menu);
            gpsSignalItem = menu.findItem(R.id.gps_signal);
            bluetoothSignalItem = menu.findItem(R.id.bluetooth_signal);

            // Only add gps icon if this workout tracks distance
            gpsSignalItem.setVisible(hasDistance);

            // The disconnected icon is used when no device type was passed or no connection has
            // been reported; otherwise the icon from the menu resource stays.
            if (bluetoothServiceType == null || !bluetoothConnected) {
                bluetoothSignalItem.setIcon(R.drawable.ic_bluetooth_non);
            }
        }
        return true;
    }

    /** Bind this activity to the active recorder. */
    protected void bindRecordSession() {
        UaLog.debug("TrackWorkoutProgressActivity bindRecordSession -- add observers");
        if (recorder != null) {

            // To avoid having 2 separate activity classes for when there's bluetooth and when
            // there's not, the optionsmenu actually gets inflated and created later on, depending on whether
            // there was a bluetooth connection created or not.
            //
            // If this condition is true, bindRecordSession() is being called for the first time. We'll call
            // invalidateOptionsMenu so that the menu resource will get inflated at some point.
            if (gpsSignalItem == null) {
                // invalidateOptionsMenu makes the system call onPrepareOptionsMenu again, which
                // performs the one-time inflation.
                invalidateOptionsMenu();
            }

            dataFrameObserver = new DataFrameListener(this);
            sensorDataSourceObserver = new SensorDataSourceListener(this);
            recorderObserver = new RecorderListener(this);

            // set observers
            recorder.addDataFrameObserver(dataFrameObserver,
                    WorkoutMetric.HEART_RATE.getDataTypeRef(),
                    WorkoutMetric.INTENSITY.getDataTypeRef(),
                    WorkoutMetric.DISTANCE.getDataTypeRef(),
                    WorkoutMetric.PACE.getDataTypeRef(),
                    WorkoutMetric.CALORIES_BURNED.getDataTypeRef(),
                    BaseDataTypes.TYPE_LOCATION.getRef(),
                    WorkoutMetric.WILLPOWER.getDataTypeRef());
            recorder.addSensorDataSourceObserver(sensorDataSourceObserver);
            recorder.addRecorderObserver(recorderObserver);

            // With weight, height or birthdate missing, calories show '?' unless the device is
            // ARMOUR_39, whose own energy data formatCellValue reads from armourSource. Because
            // '?' differs from the placeholder, refreshCell switches the calories icon to its
            // active form.
            if ((currentUser == null ||
                    currentUser.getWeight() == null ||
                    currentUser.getHeight() == null ||
                    currentUser.getBirthdate() == null) && bluetoothServiceType != BluetoothServiceType.ARMOUR_39) {
                cellModels.get(WorkoutMetric.CALORIES_BURNED).setValue("?");
                refreshCell(WorkoutMetric.CALORIES_BURNED);
            }

            // Update controls for existing segment state
            updateControls(recorder.getDataFrame());
        }
    }

    /** Unbind observers. */
    protected void unbindRecorderObservers() {
        UaLog.debug("TrackWorkoutProgressActivity unbindRecorderObservers -- removing observers");
        if (recorder != null) {
            recorder.removeDataFrameObserver(dataFrameObserver);
            recorder.removeSensorDataSourceObserver(sensorDataSourceObserver);
            recorder.removeRecorderObserver(recorderObserver);
        }
    }

    /**
     * Initializes data source identifiers for use
     */
    protected void createDataSourceIdentifiers() {
        //create armour39 data source
        armourSource = mRecorderManager.getDataSourceIdentifierBuilder()
                .setName("armour39_producer")
                .setDevice(armourDevice()).build();

        //create location data source
        locationSource = mRecorderManager.getDataSourceIdentifierBuilder()
                .setName("location")
                .setDevice(locationDevice()).build();

        //create distance data source
        distanceSource = mRecorderManager.getDataSourceIdentifierBuilder()
                .setName("distance_derived")
                .setDevice(distanceDevice()).build();

        //create energy expended data source
        energySource = mRecorderManager.getDataSourceIdentifierBuilder()
                .setName("energy_expended_derived")
                .setDevice(energyDevice()).build();

        //create intensity data source
        intensitySource = mRecorderManager.getDataSourceIdentifierBuilder()
                .setName("intensity")
                .setDevice(intensityDevice()).build();

        // heartRateSource is read for the HEART_RATE device type. Each identifier here pairs a
        // producer name with a device from the helpers below, and formatCellValue passes them to
        // the frame getters to choose whose data point to read.
        heartRateSource = mRecorderManager.getDataSourceIdentifierBuilder()
                .setName("heartrate_producer")
                .setDevice(heartRateDevice()).build();
    }

    /**
     * Each helper builds a new device descriptor per call; all the non-hardware devices use 'none'
     * for both maker and model and differ only by name.
     */
    private Device armourDevice() {
        return mRecorderManager.getDeviceBuilder()
                .setName("Armour39")
                .setManufacturer("Under Armour")
                .setModel("A39M01").build();
    }

    private Device locationDevice() {
        return mRecorderManager.getDeviceBuilder()
                .setName("Location")
                .setManufacturer("none")
                .setModel("none").build();
    }

    private Device distanceDevice() {
        return mRecorderManager.getDeviceBuilder()
                .setName("Distance")
                .setManufacturer("none")
                .setModel("none").build();
    }

    private Device energyDevice() {
        return mRecorderManager.getDeviceBuilder()
                .setName("Energy Expended")
                .setManufacturer("none")
                .setModel("none").build();
    }

    private Device intensityDevice() {
        return mRecorderManager.getDeviceBuilder()
                .setName("Intensity")
                .setManufacturer("none")
                .setModel("none").build();
    }
    private Device heartRateDevice() {
        return mRecorderManager.getDeviceBuilder()
                .setName("HeartRateDevice")
                .setManufacturer("none")
                .setModel("none").build();
    }

    private void startWorkout() {
        UaLog.debug("TrackWorkoutProgressActivity starting workout");
        // Send this action the running instance of the service, or start the
        // service if it's not running at all (Intent.setAction is what decides the
        // action that should be taken on this service)
        Intent start = new Intent(this, RecordService.class);
        start.setAction("com.ua.telrovik.logworkout.START");
        // The goals and the device ordinal travel with START, so the service receives them even
        // when this intent is what starts it.
        start.putExtra("has_distance", hasDistance);
        start.putExtra("goal_distance", goalDistance);
        start.putExtra("goal_duration", goalDuration);
        start.putExtra("hr_device_connected", heartRateDeviceConnected);
        this.startService(start);
        // State is written after the intent is sent; onResumeHook later reads it to choose between
        // resending START and showing the paused controls.
        mSharedPreferences.setTrackWorkoutProgressState(WorkoutProgressState.RECORDING);
    }

    private void pauseWorkout() {
        UaLog.debug("TrackWorkoutProgressActivity pausing workout");
        Intent pause = new Intent(this, RecordService.class);
        pause.setAction("com.ua.telrovik.logworkout.PAUSE");
        this.startService(pause);
        // PAUSED makes a later onResumeHook show the end slider and pause overlay instead of
        // resending START.
        mSharedPreferences.setTrackWorkoutProgressState(WorkoutProgressState.PAUSED);
    }

    private void resumeWorkout() {
        UaLog.debug("TrackWorkoutProgressActivity resume workout");
        Intent resume = new Intent(this, RecordService.class);
        resume.setAction("com.ua.telrovik.logworkout.RESUME");
        this.startService(resume);
        // Resuming stores RECORDING, the same state as starting, so a later onResumeHook resends
        // START rather than RESUME.
        mSharedPreferences.setTrackWorkoutProgressState(WorkoutProgressState.RECORDING);
    }

    final void endWorkout() {
        UaLog.debug("TrackWorkoutProgressActivity end workout");
        //send this action the running instance of the service
        Intent end = new Intent(this, RecordService.class);
        end.setAction("com.ua.telrovik.logworkout.END");
        this.startService(end);
        mSharedPreferences.setTrackWorkoutProgressState(WorkoutProgressState.ENDED);
    }

    final void toggleWorkout() {
        // The running state is taken from the recorder's live frame, not from segmentStarted; a
        // missing recorder or frame counts as paused and leads to a resume.
        if (recorder != null && recorder.getDataFrame() != null && recorder.getDataFrame().isSegmentStarted()) {
            // Workout is running, pause it
            mEndWorkoutButton.setVisibility(View.VISIBLE);
            mPauseOverlay.setVisibility(View.VISIBLE);
            pauseWorkout();
        } else {
            // Workout is paused, resume it
            mEndWorkoutButton.setVisibility(View.GONE);
            mPauseOverlay.setVisibility(View.GONE);
            resumeWorkout();
        }
    }

    /**
     * Expects a non-null frame; the button label, the colour and whether the end slider is enabled
     * follow only isSegmentStarted.
     */
    void updateControls(DataFrame frame) {
        if (frame.isSegmentStarted()) {
            mPauseResumeButton.setText(R.string.track_workout_pause_workout);
            mPauseResumeButton.setBackgroundResource(R.drawable.selector_btn_red);
            // Disable end workout button while recording
            mEndWorkoutButton.setEnabled(false);
        } else {
            mPauseResumeButton.setText(R.string.track_workout_resume_workout);
            mPauseResumeButton.setBackgroundResource(R.drawable.selector_green_background);
            // Re-enable end workout button while paused
            mEndWorkoutButton.setEnabled(true);
        }
    }

    final ActivityTypeRef getActivityTypeRef() {
        // Falls back to the stored id when none came with the intent; the id is sent as its
        // decimal string, for example 12 becomes '12'.
        int activityTypeId = goalActivityTypeId == null ?
                TrackWorkoutChecker.getGoalActivityTypeId(mSharedPreferences) : goalActivityTypeId.intValue();
        return ActivityTypeRef.getBuilder().setActivityTypeId(String.valueOf(activityTypeId)).build();
    }

    private void initCells() {
        // LinkedHashMap keeps the order in which cells are added, and the capacity of 7 matches
        // the seven cells below. Views come from findViewById, so this must run after the layout
        // is set.
        this.cellModels = new LinkedHashMap<WorkoutMetric,WorkoutCell>(7);
        this.cellViews = new HashMap<WorkoutMetric,View>(7);

        // add duration
        ToggleWorkoutCell durationCell = new ToggleWorkoutCell(WorkoutMetric.DURATION.toString(), "0:00:00", WorkoutMetric.TIME_REMAINING.toString(), R.drawable.ic_duration_normal, R.drawable.ic_duration_grey);
        durationCell.setAlternateValue(formatDuration(goalDuration));
        cellModels.put(WorkoutMetric.DURATION, durationCell);
        cellViews.put(WorkoutMetric.DURATION, findViewById(R.id.track_workout_progress_cell_duration));

        // add calories burned
        cellModels.put(WorkoutMetric.CALORIES_BURNED, new WorkoutCell(WorkoutMetric.CALORIES_BURNED.toString(), "-- --", R.drawable.ic_calories, R.drawable.ic_calories_grey));
        cellViews.put(WorkoutMetric.CALORIES_BURNED, findViewById(R.id.track_workout_progress_cell_calories));

        // add distance
        ToggleWorkoutCell distanceCell = new ToggleWorkoutCell(WorkoutMetric.DISTANCE.toString(), "-- --", WorkoutMetric.DISTANCE_REMAINING.toString(), R.drawable.ic_distance, R.drawable.ic_distance_grey);
        // The alternate value is the goal distance; for example, 5000 m shows as '5.00' plus the
        // kilometre unit string when metricUnits is true.
        distanceCell.setAlternateValue(TrackWorkoutProgressActivity.formatDistance(goalDistance, metricUnits));
        this.cellModels.put(WorkoutMetric.DISTANCE, distanceCell);
        this.cellViews.put(WorkoutMetric.DISTANCE, findViewById(R.id.track_workout_progress_cell_distance));

        // add pace
        this.cellModels.put(WorkoutMetric.PACE, new WorkoutCell(WorkoutMetric.PACE.toString(), "-- --", R.drawable.ic_pace, R.drawable.ic_pace_grey));
        this.cellViews.put(WorkoutMetric.PACE, findViewById(R.id.track_workout_progress_cell_pace));

        // add intensity
        this.cellModels.put(WorkoutMetric.INTENSITY, new WorkoutCell(WorkoutMetric.INTENSITY.toString(), "-- --"));
        this.cellViews.put(WorkoutMetric.INTENSITY, findViewById(R.id.track_workout_progress_cell_intensity));

        // add willpower
        this.cellModels.put(WorkoutMetric.WILLPOWER, new WillPowerWorkoutCell(WorkoutMetric.WILLPOWER.toString(), "-- --"));
        this.cellViews.put(WorkoutMetric.WILLPOWER, findViewById(R.id.track_workout_progress_cell_willpower));

        //add heart rate
        this.cellModels.put(WorkoutMetric.HEART_RATE, new WorkoutCell(WorkoutMetric.HEART_RATE.toString(), "-- --"));
        this.cellViews.put(WorkoutMetric.HEART_RATE, findViewById(R.id.track_workout_progress_cell_heart_rate));
    }

    private void refreshCells() {
        // Walks every WorkoutMetric; metrics that have no entry in cellViews, such as
        // TIME_REMAINING and DISTANCE_REMAINING, are skipped by the null check.
        for(WorkoutMetric k : WorkoutMetric.values()) {
            // retrieve ui view
            View cell = cellViews.get(k);

            // retrieve cell model
            final WorkoutCell cellModel = cellModels.get(k);

            // bind
            if(cell != null) {
                if(cellModel instanceof ToggleWorkoutCell) {
                    // A toggle cell is toggled once at startup only when its goal exists (distance
                    // also needs hasDistance), so cells with goals begin in the toggled state with
                    // the indicator at rotation 0.
                    if ( (goalDuration > 0 && (k == WorkoutMetric.DURATION)) ||
                            (goalDistance > 0 && (k == WorkoutMetric.DISTANCE) && hasDistance)) {
                        ((ToggleWorkoutCell) cellModel).toggle();
                    }

                    updateToggleIndicator(((ToggleWorkoutCell) cellModel),
                            (ImageView) cell.findViewById(R.id.workout_progress_toggle_indicator));
                    // The same goal test, inverted: without a goal the indicator is hidden with
                    // INVISIBLE, which keeps its space, and the cell gets no click listener. With
                    // a goal, each tap flips the model and re-rotates the arrow.
                    if ((k == WorkoutMetric.DISTANCE && (!hasDistance || goalDistance <= 0)) ||
                            (k == WorkoutMetric.DURATION && goalDuration <= 0)) {
                        // No goal set for this cell, hide the toggle indicator
                        cell.findViewById(R.id.workout_progress_toggle_indicator).setVisibility(View.INVISIBLE);
                    } else {
                        // Toggle indicator for this cell will be shown
                        cell.setOnClickListener(new View.OnClickListener(){
                            @Override
                            public void onClick(View v) {
                                ((ToggleWorkoutCell)cellModel).toggle();
                                TrackWorkoutProgressActivity.this.updateToggleIndicator(((ToggleWorkoutCell)cellModel), (ImageView)v.findViewById(R.id.workout_progress_toggle_indicator));
                            }
                        });
                    }
                }

                // Icons are set only when both resource ids are non-zero. Each icon starts
                // inactive, and refreshCell switches it once a non-placeholder value is bound.
                if (cellModel.getActiveIconResId() != 0 && cellModel.getInactiveIconResId() != 0) {
                    ImageView icon = (ImageView) cell.findViewById(R.id.track_workout_progress_cell_icon);
                    // If this was set to INVISIBLE in a layout set the view back to visibility.
                    icon.setVisibility(View.VISIBLE);
                    icon.setImageResource(cellModel.getInactiveIconResId());
                }

                bindCell(cell, cellModel);
            }
        }
    }

    /**
     * Rebinds one cell and chooses its icon by value: the placeholder '-- --' keeps the inactive
     * icon, and anything else, including '?', uses the active one. The metric must have both a
     * model and a view, since neither lookup is null-checked.
     */
    void refreshCell(WorkoutMetric k) {
        View cell = cellViews.get(k);
        WorkoutCell cellModel = cellModels.get(k);
        bindCell(cell, cellModel);
        if (cellModel.getActiveIconResId() != 0 && cellModel.getInactiveIconResId() != 0) {
            ImageView icon = (ImageView) cell.findViewById(R.id.track_workout_progress_cell_icon);
            icon.setImageResource(cellModel.getValue().equals("-- --") ? cellModel.getInactiveIconResId() :
                    cellModel.getActiveIconResId());
        }
        if (k == WorkoutMetric.WILLPOWER) {
            View value = cell.findViewById(R.id.workout_progress_willpower_value);
            View remaining = cell.findViewById(R.id.workout_progress_willpower_remaining);
            double willPower = ((WillPowerWorkoutCell)cellModel).getWillPower();
            // Willpower splits a row into two weighted bars out of 10. For example, 3.5 gives
            // weights 3.5 and 6.5 and fills 35% of the row; values above 10 leave the remaining
            // bar at weight 0.
            double weightRemaining = willPower > 10.0 ? 0 : 10.0 - willPower;
            LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, ((float) willPower));
            LinearLayout.LayoutParams remainingParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, ((float) weightRemaining));
            value.setLayoutParams(valueParams);
            remaining.setLayoutParams(remainingParams);

        }
    }

    private void bindCell(View cell, WorkoutCell model) {
        TextView value = (TextView)cell.findViewById(R.id.workout_progress_value);
        value.setText(model.getValue());
        // The colour follows the displayed text: only the exact placeholder '-- --' gets the
        // no-value colour, and every other value is white.
        if (value.getText().equals("-- --")) {
            value.setTextColor(getResources().getColor(R.color.workout_track_no_value_color));
        } else {
            value.setTextColor(getResources().getColor(R.color.white));
        }
        ((TextView)cell.findViewById(R.id.workout_progress_title)).setText(model.getTitle());
    }

    /**
     * Pace is derived here, not read from a frame. Seconds per metre are converted to minutes per
     * kilometre or per mile, then multiplied by 60 for formatDuration. For example, 600 s over
     * 2000 m is 0.3 s/m; if that converts to 5.0 min/km, the cell shows ' 0:05:00'.
     */
    final void updatePace() {
        // update model
        WorkoutCell pace = cellModels.get(WorkoutMetric.PACE);
        // Returns with the old text until both totals are positive, which also prevents dividing
        // by zero.
        if (distanceMeters <= 0 || elapsedSeconds <= 0) return;
        double secPerM = elapsedSeconds / distanceMeters;

        double val;
        if (metricUnits) {
            val = Convert.secPerMeterToMinPerKilometer(secPerM);
        } else {
            val = Convert.secPerMeterToMinPerMile(secPerM);
        }

        pace.setValue(TrackWorkoutProgressActivity.formatDuration(val * 60));
        // update view
        View cell = cellViews.get(WorkoutMetric.PACE);
        bindCell(cell, pace);
    }

    /**
     * Turns one metric of a frame into display text. Metrics with no case here, such as DURATION
     * and PACE, return the empty string; pace comes from updatePace instead.
     */
    String formatCellValue(DataFrame dataFrame, WorkoutMetric k) {
        String result = "";
        switch(k) {
            case INTENSITY:
                result = formatIntensity(dataFrame.getIntensityDataPoint(intensitySource).getIntensity());
                break;
            case HEART_RATE:
                // The heart-rate source follows the device type: ARMOUR_39 reads armourSource,
                // HEART_RATE reads heartRateSource, and a missing data point gives the
                // placeholder.
                if (bluetoothServiceType == BluetoothServiceType.ARMOUR_39) {
                    result = dataFrame.getHeartRateDataPoint(armourSource) != null ?
                            formatHeartRate(dataFrame.getHeartRateDataPoint(armourSource).getHeartRate().longValue()) : "-- --";
                    break;
                } else if (bluetoothServiceType == BluetoothServiceType.HEART_RATE) {
                    result = dataFrame.getHeartRateDataPoint(heartRateSource) != null ?
                            formatHeartRate(dataFrame.getHeartRateDataPoint(heartRateSource).getHeartRate().longValue()) : "-- --";
                    break;
                }
                // Without a heart rate device the cell shows the placeholder
                result = "-- --";
                break;
            case DISTANCE:
                result = dataFrame.getDistanceDataPoint(distanceSource) != null ?
                        formatDistance(dataFrame.getDistanceDataPoint(distanceSource).getDistance(), metricUnits) : "-- --";
                break;
            case CALORIES_BURNED:
                // Calories come from the device's own energy data with ARMOUR_39, and from the
                // derived energy source otherwise; a missing data point gives the placeholder.
                if (bluetoothServiceType == BluetoothServiceType.ARMOUR_39) {
                    result = dataFrame.getEnergyExpendedDataPoint(armourSource) != null ?
                            formatCalories(dataFrame.getEnergyExpendedDataPoint(armourSource).getEnergyExpended()) : "-- --";
                } else {
                    result = dataFrame.getEnergyExpendedDataPoint(energySource) != null ?
                            formatCalories(dataFrame.getEnergyExpendedDataPoint(energySource).getEnergyExpended()) : "-- --";
                }
                break;
            case WILLPOWER:
                double willPower = dataFrame.getWillPowerDataPoint(armourSource).getWillPower();
                result = formatWillPower(willPower);
                break;
        }
        return result;
    }

    // STATIC HELPER METHODS
    public static String formatDuration(double secondsDouble) {
        // The fraction is truncated. For example, 3725.9 seconds gives 1 h, 2 min and 5 s, shown
        // as ' 1:02:05': the hour is space-padded to two characters, and minutes and seconds are
        // zero-padded.
        int totalSeconds = (int)secondsDouble;
        int hours = (totalSeconds / 3600) % 24;
        int minutes = (totalSeconds / 60) % 60;
        int seconds = totalSeconds % 60;
        String secondString = String.format("%1$02d", seconds);
        String minuteString = String.format("%1$02d", minutes);
        return String.format("%1$s:%2$s:%3$s", String.format("%2d", hours), minuteString, secondString);
    }

    public static String formatDistance(double distanceMeters, boolean metric) {
        if (Double.isNaN(distanceMeters)) return "-- --";
        // Two decimals plus a unit string from resources, with NaN giving the placeholder; for
        // example, 5000 m in metric becomes '5.00' followed by the km string.
        return metric ? (String.format("%1$.2f%2$s",  Convert.meterToKilometer(distanceMeters),
                BaseApplication.getStringResource(DistanceUnit.KM.stringResourceId)))
                : (String.format("%1$.2f%2$s",  Convert.meterToMile(distanceMeters),
                BaseApplication.getStringResource(DistanceUnit.MI.stringResourceId)));
    }

    /**
     * One decimal plus the unit: 5 m/s shows as "18.0" km/h when metric, "11.2" mph otherwise.
     */
    public static String formatSpeed(double metersPerSecond, boolean metric) {
        if (Double.isNaN(metersPerSecond)) return "-- --";
        return String.format("%1$.1f%2$s", metersPerSecond * 3600d / (metric ? 1000d : 1609.344d),
                BaseApplication.getStringResource(metric ? R.string.kilometers_per_hour : R.string.miles_per_hour));
    }

    public static String formatCalories(double joules) {
        if (Double.isNaN(joules)) return "-- --";
        // Prints a whole number after converting from joules, with no unit appended.
        return String.format("%1$.0f", Convert.joulesToCalories(joules));
    }

    public static String formatHeartRate(double heartRate) {
        if (Double.isNaN(heartRate)) return "-- --";
        // Callers pass a long widened to double, and '%.0f' prints it without decimals, for
        // example 142.
        return String.format("%.0f", heartRate);
    }

    private String formatWillPower(double willPower) {
        if (Double.isNaN(willPower)) return "-- --";
        // Two decimals; for example, 3.456 shows as '3.46'.
        return String.format("%.2f", willPower);
    }

    private String formatIntensity(double intensity) {
        if (Double.isNaN(intensity)) return "-- --";
        // '%%' prints a literal percent sign, so 72.4 shows as '72%'.
        return String.format("%.0f%%", intensity);
    }
}
