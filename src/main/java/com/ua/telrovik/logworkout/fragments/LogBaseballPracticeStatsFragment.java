/*
 * Lets the user log a baseball practice: a season spinner, a position selector and four numeric
 * stat fields. loadStatsFromArguments fills these views from a saved PracticeBaseballStatBuilder.
 * buildStatBuilder turns the current values back into a new builder, reading and writing each stat
 * through the same builder property, so a builder built here and passed back in shows the same
 * values.
 */
package com.ua.telrovik.logworkout.fragments;

import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.adapters.DashboardSpinnerOptions.BaseballPracticeType;
import com.ua.telrovik.dashboard.model.builders.BaseWorkoutStatBuilder;
import com.ua.telrovik.dashboard.model.builders.PracticeBaseballStatBuilder;
import com.ua.telrovik.dashboard.views.BaseballPositionSelectorView;
import com.ua.telrovik.dashboard.views.WorkoutStatsSpinnerView;
import com.ua.telrovik.logworkout.views.WorkoutLogStatView;

import java.util.Date;

public class LogBaseballPracticeStatsFragment extends LogSportsWorkoutStatsFragment {

    @InjectView(R.id.log_baseball_practice_season_spinner) WorkoutStatsSpinnerView seasonSpinnerView;
    @InjectView(R.id.log_baseball_practice_ground_balls) WorkoutLogStatView logWorkoutBaseballPracticeGroundBalls;
    @InjectView(R.id.log_baseball_practice_fly_balls) WorkoutLogStatView logWorkoutBaseballPracticeFlyBalls;
    @InjectView(R.id.log_baseball_practice_batting_cuts_taken) WorkoutLogStatView logWorkoutBaseballPracticeCutsTaken;
    @InjectView(R.id.log_baseball_practice_position_selector) BaseballPositionSelectorView baseballPositionSelectorView;
    @InjectView(R.id.log_baseball_practice_pitch_count) WorkoutLogStatView logWorkoutBaseballPracticePitchCount;

    @Override
    public int getMeasurementSystem() {
        // Returns the layout resource id that holds the log_baseball_practice views bound to the
        // fields above.
        return R.layout.view_log_workout_baseball_practice;
    }

    @Override
    public void loadStatsFromArguments() {
        // Arguments may be missing or may lack the "workout_extension_builder" entry. In either
        // case statBuilder is null and every view keeps its current state.
        PracticeBaseballStatBuilder statBuilder =
                getArguments() != null ? getArguments().<PracticeBaseballStatBuilder>getParcelable("workout_extension_builder") : null;

        if (statBuilder != null) {
            // The season is restored through the stored category's spinner index. The positions
            // come from getNotes, the same property buildStatBuilder writes them to.
            seasonSpinnerView.setSelection(statBuilder.getStatCategory().getSpinnerIndex());
            baseballPositionSelectorView.setSelectedPositions(statBuilder.getNotes());

            // Cuts taken comes from getHeartRateAverage, pitch count from getDistanceMeters,
            // ground balls from getRepetitions and fly balls from getDurationMinutes. For example,
            // a stored repetitions value of 12 shows "12" in the ground balls field.
            logWorkoutBaseballPracticeCutsTaken.setStatsValue(String.valueOf(statBuilder.getHeartRateAverage()));
            logWorkoutBaseballPracticePitchCount.setStatsValue(String.valueOf(statBuilder.getDistanceMeters()));
            logWorkoutBaseballPracticeGroundBalls.setStatsValue(String.valueOf(statBuilder.getRepetitions()));
            logWorkoutBaseballPracticeFlyBalls.setStatsValue(String.valueOf(statBuilder.getDurationMinutes()));
        }
    }

    @Override
    public void setupStatsViews() {
        // The parent setup runs first. Then setPractice is called on the position selector and the
        // season spinner is filled from baseball_practice_season_spinner_items.
        super.setupStatsViews();
        baseballPositionSelectorView.setPractice();
        seasonSpinnerView.setSpinnerArrayValues(getContext(), R.array.baseball_practice_season_spinner_items);

        logWorkoutBaseballPracticeCutsTaken.setCoachmarkPopup(this, R.string.baseball_stat_label_coach_mark_cuts_taken);
        logWorkoutBaseballPracticeGroundBalls.setCoachmarkPopup(this, R.string.baseball_stat_label_coach_mark_ground_balls);
        logWorkoutBaseballPracticeFlyBalls.setCoachmarkPopup(this, R.string.baseball_stat_label_coach_mark_fly_balls);
    }

    @Override
    public BaseWorkoutStatBuilder buildStatBuilder() {
        // The season position indexes straight into BaseballPracticeType.values(), so the spinner
        // items must follow the enum order. Each stat string goes through Long.valueOf, so every
        // field must hold a whole number. End time is the moment of building and start time comes
        // from getStartTimeMillis.
        return new PracticeBaseballStatBuilder()
                .setStatCategory(BaseballPracticeType.values()[seasonSpinnerView.getSelectedItemPosition()])
                .setNotes(baseballPositionSelectorView.getSelectedPositions())
                .setHeartRateAverage(Long.valueOf(logWorkoutBaseballPracticeCutsTaken.getValueString()))
                .setDistanceMeters(Long.valueOf(logWorkoutBaseballPracticePitchCount.getValueString()))
                .setRepetitions(Long.valueOf(logWorkoutBaseballPracticeGroundBalls.getValueString()))
                .setDurationMinutes(Long.valueOf(logWorkoutBaseballPracticeFlyBalls.getValueString()))
                .setEndTime(new Date())
                .setUserId(sharedPreferencesUtils.getUserRef().getId())
                .setStartTime(new Date(getStartTimeMillis()))
                .setDuration(getDurationSeconds());
    }
}
