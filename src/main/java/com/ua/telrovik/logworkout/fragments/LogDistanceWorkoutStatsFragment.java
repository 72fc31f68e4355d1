package com.ua.telrovik.logworkout.fragments;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.R;
import com.ua.telrovik.graph.Actigraphy.util.TimeFormatter;
import com.ua.telrovik.logworkout.model.StatsTransferObject;
import com.ua.telrovik.logworkout.model.WorkoutType;
import com.ua.telrovik.logworkout.utils.HeartRateZoneUtils;
import com.ua.telrovik.logworkout.utils.UnitUtils;
import com.ua.telrovik.ui.dialogs.ValuePickerDialogFragment;
import com.ua.telrovik.util.UiUtils;

/**
 * Handles layout and logic for displaying distance based workout stats screens (distance and either pace or speed)
 */
public class LogDistanceWorkoutStatsFragment extends LogWorkoutStatsFragment {

    /**
     * Receives the value chosen in the pace picker and writes it back into the pace field.
     */
    protected class PaceDialogListener implements ValuePickerDialogFragment.ValueSelectedListener {
        @Override
        public void onValueSelected(double newPace) {
            showPace(newPace);
        }
    }

    protected ValuePickerDialogFragment paceDialog;
    private boolean paceMode;

    /**
     * Helper method that binds input action views for Distance
     */
    protected void setupDistanceInput() {
        workoutDistanceDivider.setVisibility(View.VISIBLE);
        workoutDistance.setVisibility(View.VISIBLE);
        String distanceUnit = getResources().getString(HeartRateZoneUtils.getStatUnitResId(getStatsWorkoutType().activityType, measurementSystem, "distance"));
        workoutDistance.setStatsHint("0.00" + " " + distanceUnit);
        workoutDistance.setStatsSuffix(" " + distanceUnit);

        // Listen to next, done and enter presses on distance field
        workoutDistance.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Next, Done and a hardware Enter key-down all commit the distance. The key-up of
                // the same Enter press does not match, so one press commits once.
                if (actionId == EditorInfo.IME_ACTION_NEXT ||
                    actionId == EditorInfo.IME_ACTION_DONE ||
                    (event != null &&
                     event.getAction() == KeyEvent.ACTION_DOWN &&
                     event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    UiUtils.hideSoftKeyboard(getActivity());

                    BaseApplication.getAnalytics().trackAction("log_workout_select_distance");

                    updateDistanceStat(getDistance());
                }
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs after the commit.
                return false;
            }
        });
    }

    /**
     * Helper method that binds input action views for Pace
     */
    protected void setupPaceInput() {
        workoutPace.setVisibility(View.VISIBLE);
        workoutPaceDivider.setVisibility(View.VISIBLE);
        String paceUnit = getResources().getString(HeartRateZoneUtils.getStatUnitResId(getStatsWorkoutType().activityType, measurementSystem, "avg_pace"));
        workoutPace.setStatsHint("00:00" + " " + paceUnit);
        workoutPace.setStatsSuffix(" " + paceUnit);
        workoutPace.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                clearStatsFocus();

                // The current pace is cast to int before seeding the picker, which drops the
                // fraction: 312.8 becomes 312.
                paceDialog = ValuePickerDialogFragment.newInstance((int)getPaceValue(), R.string.set_pace_title,
                        HeartRateZoneUtils.getStatUnitResId(getStatsWorkoutType().activityType, measurementSystem, "avg_pace"));
                paceDialog.setValueSelectedListener(new PaceDialogListener());
                paceDialog.show(LogDistanceWorkoutStatsFragment.this.getFragmentManager(), "TAG");
            }
        });
    }

    /**
     * Helper to show the speed based input views
     */
    protected void setupSpeedInput() {
        workoutSpeed.setVisibility(View.VISIBLE);
        workoutSpeedDivider.setVisibility(View.VISIBLE);
        String speedUnit = getResources().getString(HeartRateZoneUtils.getStatUnitResId(getStatsWorkoutType().activityType, measurementSystem, "avg_speed"));
        workoutSpeed.setStatsHint("0 " + speedUnit);
        workoutSpeed.setStatsSuffix(" " + speedUnit);
    }

    @Override
    protected void updateDistanceStat(double distance) {
        // The base class stores the value first, and the derived stats read it back through
        // getDistance.
        super.updateDistanceStat(distance);
        updateDerivedStats();
    }

    @Override
    protected void updateDurationStat(long duration) {
        super.updateDurationStat(duration);
        updateDerivedStats();
    }

    /**
     * Recomputes the stat the user did not enter. Both distance and duration must be positive,
     * which also rules out dividing by zero. Example: distance 5 over 1500 s gives pace 1500 / 5 =
     * 300 s per unit, or speed 5 / 1500 ≈ 0.0033 per second. paceMode true means speed is shown.
     */
    protected void updateDerivedStats() {
        if (getDistance() > 0 && getDurationSeconds() > 0) {
            if (paceMode) { // update speed
                showSpeed(getDistance() / getDurationSeconds());
            } else { // update pace
                showPace(getDurationSeconds() / getDistance());
            }
        }
    }

    @Override
    public void setStatsWorkoutType(WorkoutType statsWorkoutType) {
        super.setStatsWorkoutType(statsWorkoutType);
        // The distance input is always shown. refreshPaceMode must run after the base setter
        // because it reads getStatsWorkoutType.
        setupDistanceInput();
        refreshPaceMode();
    }

    public void refreshPaceMode() {
        // A null workout type falls back to pace.
        paceMode = getStatsWorkoutType() != null &&
                    (UnitUtils.isSpeedActivityType(getStatsWorkoutType().activityType) || // the activity type shows speed
                     UnitUtils.isSpeedPreferred(sharedPreferencesUtils)); // or the user setting asks for speed

        if (paceMode) { // hide pace, show speed
            setupSpeedInput();
            workoutPace.setVisibility(View.GONE);
            workoutPaceDivider.setVisibility(View.GONE);
        } else { // hide speed, show pace
            setupPaceInput();
            workoutSpeedDivider.setVisibility(View.GONE);
            workoutSpeed.setVisibility(View.GONE);
        }
    }

    /**
     * Helper to show the given average pace in the pace input.
     *
     * @param pace Current pace
     */
    protected void showPace(double pace) {
       workoutPace.setStatsValue(HeartRateZoneUtils.formatStatValue(getStatsWorkoutType().activityType, measurementSystem, "avg_pace", pace));
    }

    protected void showSpeed(double speed){
       workoutSpeed.setStatsValue(HeartRateZoneUtils.formatStatValue(getStatsWorkoutType().activityType, measurementSystem, "avg_speed", speed));
    }

    /**
     * Helper to return the pace entered in the pace input as a decimal
     *
     * @return pace as decimal
     */
    public double getPaceValue() {
        return TimeFormatter.parseDuration(workoutPace.getValueString());
    }

    // Intent Transfer helpers

    @Override
    public void loadFromStatsTransferObject(StatsTransferObject sto) {
        super.loadFromStatsTransferObject(sto);
        // Zero distance clears the field so the hint shows instead of a value.
        if (sto.getDistance() == 0) {
            workoutDistance.setStatsValue("");
        } else {
            updateDistanceStat(sto.getDistance());
        }

        // Speed travels in the average speed slot and pace in the max speed slot.
        // fillStatsTransferObject uses the same slots, and paceMode must agree on both sides for a
        // value to land back in the right field.
        if (paceMode) {
            if(sto.getAverageSpeed() == 0) {
                workoutSpeed.setStatsValue("");
            } else {
                showSpeed(sto.getAverageSpeed());
            }
        } else {
            if (sto.getMaxSpeed() == 0) {
                workoutPace.setStatsValue("");
            } else {
                showPace(sto.getMaxSpeed());
            }
        }
    }

    @Override
    protected StatsTransferObject fillStatsTransferObject(StatsTransferObject sto) {
        sto = super.fillStatsTransferObject(sto);
        sto.setDistance(getDistance());

        // Only the visible one of speed or pace is written. The other slot stays 0.
        if (paceMode) {
            sto.setAverageSpeed(getAvgSpeed());
        } else {
            sto.setMaxSpeed(getAvgPace());
        }
        return sto;
    }
}
