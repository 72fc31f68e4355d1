/*
 * Shows six golf practice stat inputs in their own layout, with coachmarks on five of them, and
 * moves their values in and out of a PracticeGolfStatBuilder. loadStatsFromArguments copies a
 * parceled builder into the views and buildStatBuilder reads them back. Both use the same pairing
 * of view to builder field, so a value round-trips to the field it came from, e.g. the balls-hit
 * view carries the builder's strokes.
 */
package com.ua.telrovik.logworkout.fragments;

import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.model.builders.BaseWorkoutStatBuilder;
import com.ua.telrovik.dashboard.model.builders.PracticeGolfStatBuilder;
import com.ua.telrovik.logworkout.views.WorkoutLogStatView;

import java.util.Date;

/**
 * Handles layout and logic for displaying Golf practice stats screens
 */
public class LogGolfPracticeStatsFragment extends LogSportsWorkoutStatsFragment {

    @InjectView(R.id.log_workout_golf_avg_driving_distance)
    WorkoutLogStatView logWorkoutGolfAvgDrive;

    @InjectView(R.id.log_workout_golf_balls_hit)
    WorkoutLogStatView logWorkoutGolfBallsHit;

    @InjectView(R.id.log_workout_golf_balls_total_distance)
    WorkoutLogStatView logWorkoutGolfTotalDistance;

    @InjectView(R.id.log_workout_golf_chipping)
    WorkoutLogStatView logWorkoutGolfChipping;

    @InjectView(R.id.log_workout_golf_pitching)
    WorkoutLogStatView logWorkoutGolfPitching;

    @InjectView(R.id.log_workout_golf_sand)
    WorkoutLogStatView logWorkoutGolfSand;

    /**
     * Returns the golf practice layout resource id.
     */
    @Override
    public int getMeasurementSystem() {
        return R.layout.view_log_workout_golf_practice;
    }

    @Override
    public void setupStatsViews() {
        super.setupStatsViews();
        // The total-distance view gets no coachmark here.
        logWorkoutGolfAvgDrive.setCoachmarkPopup(this, R.string.golf_stat_label_coach_mark_average_driving_distance);
        logWorkoutGolfBallsHit.setCoachmarkPopup(this, R.string.golf_stat_label_coach_mark_balls_hit);
        logWorkoutGolfChipping.setCoachmarkPopup(this, R.string.golf_stat_label_coach_mark_chip);
        logWorkoutGolfPitching.setCoachmarkPopup(this, R.string.golf_stat_label_coach_mark_pitch);
        logWorkoutGolfSand.setCoachmarkPopup(this, R.string.golf_stat_label_coach_mark_sand);
    }

    @Override
    public void loadStatsFromArguments() {
        PracticeGolfStatBuilder statBuilder = null;
        // Missing arguments or a missing parceled builder leave every view unchanged.
        if (getArguments() != null) statBuilder = getArguments().getParcelable("workout_extension_builder");
        if (statBuilder != null){
            // Each value is written as its String.valueOf text into the view paired with it in
            // buildStatBuilder.
            logWorkoutGolfBallsHit.setStatsValue(String.valueOf(statBuilder.getStrokes()));
            logWorkoutGolfAvgDrive.setStatsValue(String.valueOf(statBuilder.getHandicap()));
            logWorkoutGolfTotalDistance.setStatsValue(String.valueOf(statBuilder.getPutts()));
            logWorkoutGolfChipping.setStatsValue(String.valueOf(statBuilder.getFairwaysHit()));
            logWorkoutGolfPitching.setStatsValue(String.valueOf(statBuilder.getGreensInRegulation()));
            logWorkoutGolfSand.setStatsValue(String.valueOf(statBuilder.getSandSaves()));
        }
    }

    @Override
    public BaseWorkoutStatBuilder buildStatBuilder(){
        // Every view must hold parseable text: the count views go through Long.valueOf and the
        // average drive view through Double.valueOf, and both throw NumberFormatException
        // otherwise. Unlike the basketball fragment, blank input is not mapped to zero here.
        return new PracticeGolfStatBuilder().setStrokes(Long.valueOf(logWorkoutGolfBallsHit.getValueString()))
                .setHandicap(Double.valueOf(logWorkoutGolfAvgDrive.getValueString()))
                .setPutts(Long.valueOf(logWorkoutGolfTotalDistance.getValueString()))
                .setFairwaysHit(Long.valueOf(logWorkoutGolfChipping.getValueString()))
                .setGreensInRegulation(Long.valueOf(logWorkoutGolfPitching.getValueString()))
                .setSandSaves(Long.valueOf(logWorkoutGolfSand.getValueString()))
                .setEndTime(new Date())
                .setWorkoutId("")
                .setUserId(sharedPreferencesUtils.getUserRef().getId())
                .setStartTime(new Date(getStartTimeMillis()));
    }
}
