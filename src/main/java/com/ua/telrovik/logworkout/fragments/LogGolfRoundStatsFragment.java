/*
 * Golf round variant of the sports stats log screen. It supplies the golf stats layout, configures
 * the holes-played spinner and the help popups, fills the views from a RoundGolfStatBuilder passed
 * in the arguments, and reads them back into a new builder when the base fills the transfer
 * object. The base calls loadStatsFromArguments after the views are injected, and buildStatBuilder
 * from fillStatsTransferObject. Each view is paired with the same builder property in both load
 * and build, so a loaded round saved unchanged keeps its values; any change to a pairing must be
 * made in both methods together.
 */
package com.ua.telrovik.logworkout.fragments;

import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.adapters.DashboardSpinnerOptions;
import com.ua.telrovik.dashboard.model.builders.BaseWorkoutStatBuilder;
import com.ua.telrovik.dashboard.model.builders.RoundGolfStatBuilder;
import com.ua.telrovik.dashboard.views.WorkoutStatsSpinnerView;
import com.ua.telrovik.logworkout.views.WorkoutLogStatView;
import com.ua.telrovik.ui.widget.EditText;

import java.util.Date;

public class LogGolfRoundStatsFragment extends LogSportsWorkoutStatsFragment {
    @InjectView(R.id.log_workout_golf_round_course_name)
    EditText courseName;

    @InjectView(R.id.log_workout_golf_round_tournament_name)
    EditText tournamentName;

    @InjectView(R.id.log_workout_golf_avg_driving_distance)
    WorkoutLogStatView logWorkoutGolfAverageDrivingDistance;

    @InjectView(R.id.log_workout_golf_balls_total_distance)
    WorkoutLogStatView logWorkoutGolfLongestDistance;


    @InjectView(R.id.log_workout_golf_fairways_hit)
    WorkoutLogStatView logWorkoutGolfFairwaysHit;

    @InjectView(R.id.log_workout_golf_round_greens_in_reg)
    WorkoutLogStatView logWorkoutGolfRoundGreen;

    @InjectView(R.id.log_workout_golf_round_handicap)
    WorkoutLogStatView logWorkoutGolfRoundHandicap;

    @InjectView(R.id.log_workout_golf_round_holes_played)
    WorkoutStatsSpinnerView logWorkoutGolfRoundHolesPlayed;

    @InjectView(R.id.log_workout_golf_round_eagles)
    WorkoutLogStatView logWorkoutGolfRoundEagle;

    @InjectView(R.id.log_workout_golf_round_birdies)
    WorkoutLogStatView logWorkoutGolfRoundBirdies;

    @InjectView(R.id.log_workout_golf_round_pars)
    WorkoutLogStatView logWorkoutGolfRoundPars;

    @InjectView(R.id.log_workout_golf_round_bogeys)
    WorkoutLogStatView logWorkoutGolfRoundBogeys;

    @InjectView(R.id.log_workout_golf_round_other)
    WorkoutLogStatView logWorkoutGolfRoundOther;

    @InjectView(R.id.log_workout_golf_round_score)
    WorkoutLogStatView logWorkoutGolfRoundScore;

    @InjectView(R.id.log_workout_golf_round_putts_in_round)
    WorkoutLogStatView logWorkoutGolfRoundPutts;

    @InjectView(R.id.log_workout_golf_round_par)
    WorkoutLogStatView logWorkoutGolfRoundPar;

    @Override
    public int getMeasurementSystem() {
        // Returns the layout that LogSportsWorkoutStatsFragment.onCreateViewSafe inflates and
        // appends to the base layout. Every id injected below must exist either in it or in the
        // base layout.
        return R.layout.view_log_workout_golf_round;
    }

    @Override
    public void setupStatsViews() {
        super.setupStatsViews();

        // The spinner's item array order has to follow the declaration order of GolfStatType,
        // because the selection is restored from getSpinnerPosition and read back as
        // values()[position].
        logWorkoutGolfRoundHolesPlayed.setSpinnerArrayValues(getContext(), R.array.golf_round_holes_played_spinner_items);
        // Each coachmark call binds a help string to its stat view, passing this fragment. Views
        // not listed here get no help popup.
        logWorkoutGolfRoundHolesPlayed.setCoachmarkPopup(this, R.string.golf_stat_label_coach_mark_number_of_holes);
        logWorkoutGolfRoundPar.setCoachmarkPopup(this, R.string.golf_stat_label_coach_mark_par);
        logWorkoutGolfRoundEagle.setCoachmarkPopup(this, R.string.golf_stat_label_coach_mark_number_of_eagles);
        logWorkoutGolfRoundBirdies.setCoachmarkPopup(this, R.string.golf_stat_label_coach_mark_number_of_birdies);
        logWorkoutGolfRoundPars.setCoachmarkPopup(this, R.string.golf_stat_label_coach_mark_number_of_pars);
        logWorkoutGolfRoundBogeys.setCoachmarkPopup(this, R.string.golf_stat_label_coach_mark_number_of_bogeys);
        logWorkoutGolfRoundOther.setCoachmarkPopup(this, R.string.golf_stat_label_coach_mark_number_of_other);
        logWorkoutGolfRoundGreen.setCoachmarkPopup(this, R.string.golf_stat_label_coach_mark_gir);
        logWorkoutGolfRoundPutts.setCoachmarkPopup(this, R.string.golf_stat_label_coach_mark_putts);
        logWorkoutGolfAverageDrivingDistance.setCoachmarkPopup(this, R.string.golf_stat_label_coach_mark_average_driving_distance);
    }

    @Override
    public void loadStatsFromArguments() {
        // Stays null when the fragment has no arguments or has nothing stored under the builder
        // key. In that case the views keep whatever the layout and setup gave them.
        RoundGolfStatBuilder statBuilder = null;
        if(getArguments() != null) {
            statBuilder = getArguments().getParcelable("workout_extension_builder");
        }
        if (statBuilder != null) {
            courseName.setText(String.valueOf(statBuilder.getCourseName()));
            tournamentName.setText(String.valueOf(statBuilder.getTeeName()));

            // Each getter is turned into text with String.valueOf, so a value of 0 shows as "0"
            // rather than as an empty field.
            logWorkoutGolfAverageDrivingDistance.setStatsValue(String.valueOf(statBuilder.getFairwaysHit()));

            logWorkoutGolfRoundBirdies.setStatsValue(String.valueOf(statBuilder.getBirdies()));
            logWorkoutGolfRoundBogeys.setStatsValue(String.valueOf(statBuilder.getBogeys()));
            logWorkoutGolfRoundEagle.setStatsValue(String.valueOf(statBuilder.getEagles()));
            logWorkoutGolfFairwaysHit.setStatsValue(String.valueOf(statBuilder.getSandSaves()));
            logWorkoutGolfRoundGreen.setStatsValue(String.valueOf(statBuilder.getOtherScores()));
            logWorkoutGolfRoundHandicap.setStatsValue(String.valueOf(statBuilder.getBackNine()));
            // Restores the spinner from the stored round type's position, which requires
            // getRoundType to be non-null whenever a builder is present.
            logWorkoutGolfRoundHolesPlayed.setSelection(statBuilder.getRoundType().getSpinnerPosition());
            logWorkoutGolfLongestDistance.setStatsValue(String.valueOf(statBuilder.getGreensInRegulation()));
            logWorkoutGolfRoundOther.setStatsValue(String.valueOf(statBuilder.getDoubleBogeys()));
            logWorkoutGolfRoundPars.setStatsValue(String.valueOf(statBuilder.getPars()));
            logWorkoutGolfRoundPar.setStatsValue(String.valueOf(statBuilder.getTotalStrokes()));
            logWorkoutGolfRoundPutts.setStatsValue(String.valueOf(statBuilder.getPutts()));
            logWorkoutGolfRoundScore.setStatsValue(String.valueOf(statBuilder.getFrontNine()));

        }
    }

    /**
     * Reads every golf view back into a new RoundGolfStatBuilder, using the same view-to-property
     * pairs as loadStatsFromArguments, and stamps it with times and the current user id. The end
     * time is the moment of this call, and the start time comes from getStartTimeMillis.
     */
    @Override
    public BaseWorkoutStatBuilder buildStatBuilder() {
        // A fresh builder is made on each call. Every numeric view is parsed with Long.valueOf, so
        // an empty or non-numeric value string throws NumberFormatException and no builder is
        // returned. The round type is values()[selectedPosition]: position 1 gives the second
        // GolfStatType, and a position of -1 (nothing selected) would throw
        // ArrayIndexOutOfBoundsException.
        return new RoundGolfStatBuilder()
                .setCourseName(courseName.getText().toString())
                .setTeeName(tournamentName.getText().toString())
                .setFairwaysHit(Long.valueOf(logWorkoutGolfAverageDrivingDistance.getValueString()))
                .setBirdies(Long.valueOf(logWorkoutGolfRoundBirdies.getValueString()))
                .setBogeys(Long.valueOf(logWorkoutGolfRoundBogeys.getValueString()))
                .setEagles(Long.valueOf(logWorkoutGolfRoundEagle.getValueString()))
                .setSandSaves(Long.valueOf(logWorkoutGolfFairwaysHit.getValueString()))
                .setOtherScores(Long.valueOf(logWorkoutGolfRoundGreen.getValueString()))
                .setBackNine(Long.valueOf(logWorkoutGolfRoundHandicap.getValueString()))
                .setRoundType(DashboardSpinnerOptions.GolfStatType.values()[logWorkoutGolfRoundHolesPlayed.getSelectedItemPosition()])
                .setGreensInRegulation(Long.valueOf(logWorkoutGolfLongestDistance.getValueString()))
                .setDoubleBogeys(Long.valueOf(logWorkoutGolfRoundOther.getValueString()))
                .setPars(Long.valueOf(logWorkoutGolfRoundPars.getValueString()))
                .setTotalStrokes(Long.valueOf(logWorkoutGolfRoundPar.getValueString()))
                .setPutts(Long.valueOf(logWorkoutGolfRoundPutts.getValueString()))
                .setFrontNine(Long.valueOf(logWorkoutGolfRoundScore.getValueString()))
                .setEndTime(new Date())
                .setUserId(sharedPreferencesUtils.getUserRef().getId())
                .setStartTime(new Date(getStartTimeMillis()));
    }
}
