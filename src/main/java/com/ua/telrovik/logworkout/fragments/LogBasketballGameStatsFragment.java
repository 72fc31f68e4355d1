/*
 * Lets the user log an official basketball game: position and game type spinners, seven
 * single-number stat fields, four made/attempted pairs and a scoreboard with team names and
 * scores. setupStatsViews attaches coach marks and fills the spinner items. loadStatsFromArguments
 * copies a saved GameBasketballStatBuilder into the views, and buildStatBuilder reads them back
 * into a new builder. Both methods use the same property for each value, so a builder survives a
 * round trip.
 */
package com.ua.telrovik.logworkout.fragments;

import android.text.TextUtils;

import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.db.sql.types.GameFormat;
import com.ua.telrovik.dashboard.adapters.DashboardSpinnerOptions.BasketballPosition;
import com.ua.telrovik.dashboard.model.builders.BaseWorkoutStatBuilder;
import com.ua.telrovik.dashboard.model.builders.GameBasketballStatBuilder;
import com.ua.telrovik.dashboard.views.WorkoutScoreboard;
import com.ua.telrovik.dashboard.views.WorkoutStatsPercentView;
import com.ua.telrovik.dashboard.views.WorkoutStatsSpinnerView;
import com.ua.telrovik.logworkout.views.WorkoutLogStatView;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class LogBasketballGameStatsFragment extends LogSportsWorkoutStatsFragment {

    /**
     * When a builder is built, the two spinners map their selected positions onto
     * BasketballPosition and GameFormat values.
     */
    @InjectView(R.id.log_workout_basketball_official_position) WorkoutStatsSpinnerView workoutBasketballOfficialPositionSpinner;
    @InjectView(R.id.log_workout_basketball_official_game_type) WorkoutStatsSpinnerView workoutBasketballOfficialGameTypeSpinner;

    @InjectView(R.id.log_workout_basketball_official_assist) WorkoutLogStatView assist;
    @InjectView(R.id.log_workout_basketball_official_block) WorkoutLogStatView block;
    @InjectView(R.id.log_workout_basketball_official_turnover) WorkoutLogStatView turnover;
    @InjectView(R.id.log_workout_basketball_official_steal) WorkoutLogStatView steal;
    @InjectView(R.id.log_workout_basketball_official_foul) WorkoutLogStatView foul;
    @InjectView(R.id.log_workout_basketball_official_total_points) WorkoutLogStatView totalPoints;
    @InjectView(R.id.log_workout_basketball_official_minutes) WorkoutLogStatView minutes;

    /**
     * Each percent view holds two numbers, a made value and an attempt value, which are read and
     * written separately.
     */
    @InjectView(R.id.log_workout_basketball_official_ft) WorkoutStatsPercentView freeThrows;
    @InjectView(R.id.log_workout_basketball_official_fg) WorkoutStatsPercentView fieldGoals;
    @InjectView(R.id.log_workout_basketball_official_3p) WorkoutStatsPercentView threePoint;
    @InjectView(R.id.log_workout_basketball_official_rebound) WorkoutStatsPercentView rebounds;

    /**
     * Holds both team names and both scores. buildStatBuilder stores these in the location, notes,
     * rebounds and points properties.
     */
    @InjectView(R.id.log_workout_basketball_scoreboard) WorkoutScoreboard scoreboard;

    @Override
    public int getMeasurementSystem() {
        // Returns the layout resource id that holds the log_workout_basketball_official views.
        return R.layout.view_log_workout_basketball_official;
    }

    @Override
    public void setupStatsViews() {
        // The parent setup runs before the coach marks. Percent views take two string ids for
        // their popup, while single stat views take one.
        super.setupStatsViews();
        // Basketball Official
        assist.setCoachmarkPopup(this, R.string.basketball_stat_assists);
        block.setCoachmarkPopup(this, R.string.basketball_stat_blocks);
        foul.setCoachmarkPopup(this, R.string.basketball_stat_pf_full);
        threePoint.setCoachmarkPopup(this, R.string.basketball_stat_3pm_3pa_full_1, R.string.basketball_stat_3pm_3pa_full_2);
        fieldGoals.setCoachmarkPopup(this, R.string.basketball_stat_fgm_fga_full_1, R.string.basketball_stat_fgm_fga_full_2);
        freeThrows.setCoachmarkPopup(this, R.string.basketball_stat_ftm_fta_full_1, R.string.basketball_stat_ftm_fta_full_2);
        minutes.setCoachmarkPopup(this, R.string.basketball_stat_min_full);
        rebounds.setCoachmarkPopup(this, R.string.basketball_stat_reb_off_tot_full_1, R.string.basketball_stat_reb_off_tot_full_2);
        steal.setCoachmarkPopup(this, R.string.basketball_stat_steals);
        turnover.setCoachmarkPopup(this, R.string.basketball_stat_turnovers);
        totalPoints.setCoachmarkPopup(this, R.string.basketball_stat_total_point);

        // buildStatBuilder maps positions straight onto BasketballPosition.values() and
        // GameFormat.values(). So the entries of these arrays must follow the enum order.
        workoutBasketballOfficialPositionSpinner.setSpinnerArrayValues(getContext(), R.array.log_basketball_position_spinner);
        workoutBasketballOfficialGameTypeSpinner.setSpinnerArrayValues(getContext(), R.array.log_basketball_game_type_spinner);
    }

    @Override
    public void loadStatsFromArguments() {
        GameBasketballStatBuilder statBuilder =
                getArguments() != null ? getArguments().<GameBasketballStatBuilder>getParcelable("workout_extension_builder") : null;

        if (statBuilder != null) {
            // Made and attempted counts are restored as text into the two halves of each percent
            // view.
            threePoint.setMadeText(String.valueOf(statBuilder.getThreePointersMade()));
            threePoint.setAttemptText(String.valueOf(statBuilder.getThreePointersAttempted()));
            fieldGoals.setMadeText(String.valueOf(statBuilder.getFieldGoalsMade()));
            fieldGoals.setAttemptText(String.valueOf(statBuilder.getFieldGoalsAttempted()));
            freeThrows.setMadeText(String.valueOf(statBuilder.getFreeThrowsMade()));
            freeThrows.setAttemptText(String.valueOf(statBuilder.getFreeThrowsAttempted()));

            assist.setStatsValue(String.valueOf(statBuilder.getAssists()));
            block.setStatsValue(String.valueOf(statBuilder.getBlocks()));
            foul.setStatsValue(String.valueOf(statBuilder.getPersonalFouls()));
            totalPoints.setStatsValue(String.valueOf(statBuilder.getTotalPoints()));
            // Rebounds reuse the made/attempt pair: offensive rebounds go in the made half and the
            // total goes in the attempt half.
            rebounds.setMadeText(String.valueOf(statBuilder.getOffensiveRebounds()));
            rebounds.setAttemptText(String.valueOf(statBuilder.getReboundsTotal()));
            turnover.setStatsValue(String.valueOf(statBuilder.getTurnovers()));
            steal.setStatsValue(String.valueOf(statBuilder.getSteals()));
            minutes.setStatsValue(String.valueOf(statBuilder.getMinutesPlayed()));

            // The scoreboard is filled from the same properties buildStatBuilder writes: opponent
            // name from getLocation, team name from getNotes, opponent score from getRebounds and
            // home score from getPoints.
            scoreboard.setOpponentName(statBuilder.getLocation());
            scoreboard.setTeamName(statBuilder.getNotes());
            scoreboard.setOpponentScore(String.valueOf(statBuilder.getRebounds()));
            scoreboard.setHomeScore(String.valueOf(statBuilder.getPoints()));

            // The game type is restored from the enum ordinal, which selects the right entry only
            // if the game type array follows GameFormat order.
            workoutBasketballOfficialGameTypeSpinner.setSelection(statBuilder.getShotStatus().ordinal());
            List<String> statCategories = Arrays.asList(
                    getResources().getStringArray(R.array.log_basketball_position_spinner));
            // The contains check keeps indexOf's -1 away from setSelection. A stored category not
            // found among the position strings leaves the spinner unchanged. One found as the
            // second string selects index 1.
            if (statCategories.contains(statBuilder.getStatCategory())) {
                workoutBasketballOfficialPositionSpinner.setSelection(statCategories.indexOf(statBuilder.getStatCategory()));
            }
        }
    }

    @Override
    public BaseWorkoutStatBuilder buildStatBuilder() {
        // Every stat string goes through Long.valueOf, so each field must hold a whole number. A
        // blank opponent or team name is replaced by the scoreboard_opponent or scoreboard_my_team
        // string. The home score goes into points, while totalPoints comes from its own field, so
        // the two can differ. Start time comes from getStartTimeMillis, the date is the moment of
        // building, and duration comes from getDurationSeconds.
        return new GameBasketballStatBuilder()
                .setAssists(Long.valueOf(assist.getValueString()))
                .setBlocks(Long.valueOf(block.getValueString()))
                .setDuration(getDurationSeconds())
                .setFieldGoalsAttempted(Long.valueOf(fieldGoals.getAttemptValueString()))
                .setFieldGoalsMade(Long.valueOf(fieldGoals.getMadeValueString()))
                .setFreeThrowsAttempted(Long.valueOf(freeThrows.getAttemptValueString()))
                .setFreeThrowsMade(Long.valueOf(freeThrows.getMadeValueString()))
                .setShotStatus(GameFormat.values()[workoutBasketballOfficialGameTypeSpinner.getSelectedItemPosition()])
                .setMinutesPlayed(Long.valueOf(minutes.getValueString()))
                .setOffensiveRebounds(Long.valueOf(rebounds.getMadeValueString()))
                .setReboundsTotal(Long.valueOf(rebounds.getAttemptValueString()))
                .setLocation(TextUtils.isEmpty(scoreboard.getOpponentName()) ? getResources().getString(R.string.scoreboard_opponent) : scoreboard.getOpponentName())
                .setNotes(TextUtils.isEmpty(scoreboard.getTeamName()) ? getResources().getString(R.string.scoreboard_my_team) : scoreboard.getTeamName())
                .setTurnovers(Long.valueOf(turnover.getValueString()))
                .setSteals(Long.valueOf(steal.getValueString()))
                .setThreePointersAttempted(Long.valueOf(threePoint.getAttemptValueString()))
                .setThreePointersMade(Long.valueOf(threePoint.getMadeValueString()))
                .setRebounds(Long.valueOf(scoreboard.getOpponentScoreValueString()))
                .setPoints(Long.valueOf(scoreboard.getHomeScoreValueString()))
                .setTotalPoints(Long.valueOf(totalPoints.getValueString()))
                .setStatCategory(BasketballPosition.values()[workoutBasketballOfficialPositionSpinner.getSelectedItemPosition()])
                .setUserId(sharedPreferencesUtils.getUserRef().getId())
                .setDate(new Date())
                .setPersonalFouls(Long.valueOf(foul.getValueString()))
                .setStartTime(new Date(getStartTimeMillis()));
    }
}
