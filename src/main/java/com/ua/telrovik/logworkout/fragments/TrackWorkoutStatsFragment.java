/*
 * Shows a duration dial and, when enabled, a distance dial for picking workout goals, and reports
 * the picked values in seconds and meters. Callers set hasDistance and the tick increment, and may
 * store goals with setGoals, before the view is created. onViewCreatedSafe then runs setupDials,
 * which pushes those values into the dials and attaches listeners. The listeners copy each dial
 * change back into distance and duration, which the getters read. onPauseSafe detaches the
 * listeners, so later dial changes are not copied until setupDials runs again.
 */
package com.ua.telrovik.logworkout.fragments;

import android.os.Bundle;
import android.view.View;

import butterknife.InjectView;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.R;
import com.ua.telrovik.analytic.AnalyticsScrollListener;
import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.dashboard.views.DialDistanceView;
import com.ua.telrovik.dashboard.views.DialDurationView;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.util.Convert;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class TrackWorkoutStatsFragment extends BaseFragment {

    @Inject SharedPreferencesUtils sharedPreferencesUtils;

    @InjectView(R.id.log_dial_text_duration) TextView durationDialTitle;
    @InjectView(R.id.dial_duration_view_total) DialDurationView workoutDurationDial;

    @InjectView(R.id.log_workout_text_distance) TextView distanceDialTitle;
    @InjectView(R.id.dial_distance_view) DialDistanceView workoutDistanceDial;

    /**
     * Raw dial value; getDistanceInMeters converts it according to the preferred measurement
     * system.
     */
    private double distance;
    /**
     * Whole minutes truncated from the dial's value, or -1 after a view is created with no goals
     * pending.
     */
    private long duration;

    private boolean hasDistance;
    /**
     * Passed unchanged to the distance dial on every setup.
     */
    private float distanceTickIncrement;

    // Set by setGoals so the distance dial is rebuilt with the new distance on the next setup
    private boolean needsSetup;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_track_workout;
    }

    /**
     * duration is reset to -1 before setupDials runs, unless setGoals has stored goals that are
     * still waiting to be shown.
     */
    @Override
    public void onViewCreatedSafe(View view, Bundle savedInstanceState) {

        // Without this guard, duration stored by setGoals would be overwritten before it reaches
        // the dial.
        if (!needsSetup) {
            duration = -1;
        }

        super.onViewCreatedSafe(view, savedInstanceState);
        setupDials();
    }

    @Override
    public void onPauseSafe() {
        super.onPauseSafe();
        workoutDistanceDial.removeListener(distanceListener);
        workoutDurationDial.removeListener(durationListener);
    }

    protected void setupDurationDial() {

        durationDialTitle.setText(R.string.duration_goal);
        // This is the duration stored by setGoals, or -1 when no goals were pending.
        workoutDurationDial.setDurationInMins(duration);
        workoutDurationDial.addListener(durationListener);
        workoutDurationDial.setAnalyticsListener(new DurationAnalyticsListener());
    }

    protected void setupDistanceDial() {

        if (hasDistance) {
            workoutDistanceDial.setVisibility(View.VISIBLE);
            distanceDialTitle.setText(R.string.distance_goal);

            workoutDistanceDial.setAnalyticsListener(new DistanceAnalyticsListener());
            workoutDistanceDial.setDistanceTickFormatter(LogWorkoutStatsFragment.decimalFormat);
            workoutDistanceDial.setDistanceTickIncrement(distanceTickIncrement);
            workoutDistanceDial.setHasDistance(hasDistance);

            // The full setup with the stored distance runs once per setGoals call. Clearing the
            // flag means later setups only refresh the dial with updateDistanceDial.
            if(needsSetup) {
                needsSetup = false;
                workoutDistanceDial.setupDistanceDial(distance);
            } else {
                workoutDistanceDial.updateDistanceDial();
            }

            workoutDistanceDial.addListener(distanceListener);
        } else {
            workoutDistanceDial.setVisibility(View.GONE);
            workoutDistanceDial.removeListener(distanceListener);
        }
    }

    private DialDistanceView.DistanceListener distanceListener =
            new DialDistanceView.DistanceListener() {
                @Override
                public void onDistanceChanged(double distance) {
                    TrackWorkoutStatsFragment.this.distance = distance;
                }
            };

    private DialDurationView.DurationChangeListener durationListener =
            new DialDurationView.DurationChangeListener() {
                @Override
                public void onDurationChanged(double durationInMinutes) {
                    // The cast truncates toward zero, so 29.9 minutes is stored as 29.
                    TrackWorkoutStatsFragment.this.duration = (long)durationInMinutes;
                }
            };

    public double getDistanceInMeters() {
        // Uses mileToMeter when the stored preference is IMPERIAL and kilometerToMeter for any
        // other value. distance is read at call time, so the result reflects the last dial change
        // seen while the listener was attached.
        if(sharedPreferencesUtils.getUserPreferredMeasurementSystem() == MeasurementSystem.IMPERIAL)
            return Convert.mileToMeter(distance);
        else
            return Convert.kilometerToMeter(distance);
    }

    public long getDurationInSeconds() {
        // For example, 30 minutes yields 1800, and the -1 placeholder yields -60.
        return TimeUnit.MINUTES.toSeconds(duration);
    }

    public void setHasDistance(boolean hasDistance) {
        this.hasDistance = hasDistance;
    }

    public void setDistanceTickIncrement(float distanceTickIncrement) {
        this.distanceTickIncrement = distanceTickIncrement;
    }

    private class DurationAnalyticsListener implements AnalyticsScrollListener {

        @Override
        public void onAnalyticsEvent() {
            BaseApplication.getAnalytics().trackAction("start_workout_select_duration_goal");
        }
    }

    private class DistanceAnalyticsListener implements AnalyticsScrollListener {

        @Override
        public void onAnalyticsEvent() {
            BaseApplication.getAnalytics().trackAction("start_workout_select_distance_goal");
        }
    }

    /**
     * Only stores the goals and raises needsSetup. They reach the dials on the next setupDials,
     * either through onViewCreatedSafe or through a direct call.
     */
    public void setGoals(double distance, long duration) {
        this.distance = distance;
        this.duration = duration;
        needsSetup = true;
    }

    /**
     * Can be called again on an existing view to push new goals or distance settings. The duration
     * dial is always set before the distance dial.
     */
    public void setupDials() {
        setupDurationDial();
        setupDistanceDial();
    }
}
