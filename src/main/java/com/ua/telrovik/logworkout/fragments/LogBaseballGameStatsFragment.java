/*
 * Shows and edits the stats of one logged baseball game, moving them between a
 * GameBaseballStatBuilder and a set of injected stat views. onActivityCreated fills the views from
 * a builder passed under the "workout_extension_builder" argument, and buildStatBuilder reads them
 * back into a new builder, so both methods must pair each view with the same builder field.
 * setupStatsViews loads the league spinner entries and attaches click handlers to three
 * collapsible drawers. The drawer flags are written to shared preferences in onPauseSafe, then
 * read back and applied in onResumeSafe.
 */
package com.ua.telrovik.logworkout.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.adapters.DashboardSpinnerOptions;
import com.ua.telrovik.dashboard.model.builders.BaseWorkoutStatBuilder;
import com.ua.telrovik.dashboard.model.builders.GameBaseballStatBuilder;
import com.ua.telrovik.dashboard.views.BaseballPositionSelectorView;
import com.ua.telrovik.dashboard.views.WorkoutScoreboard;
import com.ua.telrovik.dashboard.views.WorkoutStatsSpinnerView;
import com.ua.telrovik.logworkout.views.WorkoutLogStatView;
import com.ua.telrovik.util.UiAnimationUtils;

import java.util.Date;

/**
 * Relies on the inherited sharedPreferencesUtils field and on getDurationMillis,
 * getDurationSeconds and getStartTimeMillis for the user id and timing values.
 */
public class LogBaseballGameStatsFragment extends LogSportsWorkoutStatsFragment {

    /**
     * These fields are null until the ViewInjector's inject runs and again after its reset, so
     * every method below that touches them assumes inject has run.
     */
    @InjectView(R.id.log_workout_baseball_game_scoreboard) WorkoutScoreboard logWorkoutBaseballGameScoreboard;
    @InjectView(R.id.log_baseball_practice_position_selector) BaseballPositionSelectorView baseballPositionSelectorView;

    /**
     * Several stat views carry a builder field other than the one their name suggests; for
     * example, baseballAtBats carries walks and baseballHR carries doubles. loadStatsFromArguments
     * and buildStatBuilder give the exact pairing.
     */
    @InjectView(R.id.log_baseball_game_length) WorkoutLogStatView baseballInnings;
    @InjectView(R.id.log_baseball_game_league_type) WorkoutStatsSpinnerView baseballLeagueType;
    @InjectView(R.id.log_baseball_game_stats_at_bats) WorkoutLogStatView baseballAtBats;
    @InjectView(R.id.log_baseball_game_stats_singles) WorkoutLogStatView baseballSingles;
    @InjectView(R.id.log_baseball_game_stats_doubles) WorkoutLogStatView baseballDoubles;
    @InjectView(R.id.log_baseball_game_stats_triples) WorkoutLogStatView baseballTriples;
    @InjectView(R.id.log_baseball_game_stats_hr) WorkoutLogStatView baseballHR;
    @InjectView(R.id.log_baseball_game_stats_rbis) WorkoutLogStatView baseballRbis;
    @InjectView(R.id.log_baseball_game_stats_walks) WorkoutLogStatView baseballWalks;
    @InjectView(R.id.log_baseball_game_stats_strikeouts) WorkoutLogStatView baseballStrikeouts;
    @InjectView(R.id.log_baseball_game_stats_flyouts) WorkoutLogStatView baseballFlyouts;
    @InjectView(R.id.log_baseball_game_stats_groundouts) WorkoutLogStatView baseballGroundOuts;
    @InjectView(R.id.log_baseball_game_stats_pitch_count) WorkoutLogStatView baseballPitchCount;
    @InjectView(R.id.log_baseball_game_stats_hits_allowed) WorkoutLogStatView baseballHitsAllowed;
    @InjectView(R.id.log_baseball_game_stats_bbs) WorkoutLogStatView baseballBbs;
    @InjectView(R.id.log_baseball_game_stats_ks) WorkoutLogStatView baseballKs;
    @InjectView(R.id.log_baseball_game_stats_earned_runs_allowed) WorkoutLogStatView baseballEarnedRunsAllowed;
    @InjectView(R.id.log_baseball_game_stats_runs_allowed) WorkoutLogStatView baseballRunsAllowed;
    @InjectView(R.id.log_baseball_game_stats_home_runs_given_up) WorkoutLogStatView baseballHRGivenUp;
    @InjectView(R.id.log_baseball_game_stats_put_outs) WorkoutLogStatView baseballPutOuts;
    @InjectView(R.id.log_baseball_game_stats_assists) WorkoutLogStatView baseballAssists;
    @InjectView(R.id.log_baseball_game_stats_errors) WorkoutLogStatView baseballErrors;

    @InjectView(R.id.log_baseball_game_stats_batting_layout) LinearLayout battingLayout;
    @InjectView(R.id.log_workout_baseball_batting) RelativeLayout battingHeader;
    @InjectView(R.id.log_workout_baseball_batting_chevron) ImageView battingChevron;

    @InjectView(R.id.log_baseball_game_stats_fielding_layout) LinearLayout fieldingLayout;
    @InjectView(R.id.log_workout_baseball_fielding) RelativeLayout fieldingHeader;
    @InjectView(R.id.log_workout_baseball_fielding_chevron) ImageView fieldingChevron;

    @InjectView(R.id.log_baseball_game_stats_pitching_layout) LinearLayout pitchingLayout;
    @InjectView(R.id.log_workout_baseball_pitching) RelativeLayout pitchingHeader;
    @InjectView(R.id.log_workout_baseball_pitching_chevron) ImageView pitchingChevron;

    // Drawer states, saved in onPause and restored in onResume
    public boolean battingExpanded = false;
    /**
     * A true flag goes with a collapsed drawer. A click hands the old value false to toggleDrawer,
     * which collapses the drawer, and only then flips the flag to true.
     */
    public boolean pitchingExpanded = false;
    public boolean fieldingExpanded = false;

    @Override
    public int getMeasurementSystem() {
        // Returns the baseball game layout resource id rather than a measurement setting.
        return R.layout.view_log_workout_baseball_game;
    }

    @Override
    public void setupStatsViews() {
        super.setupStatsViews();
        // Loading the entries here sets the range that loadStatsFromArguments' setSelection index
        // and buildStatBuilder's selected position must fall within.
        baseballLeagueType.setSpinnerArrayValues(getContext(), R.array.log_baseball_game_type_spinner);
        setupDrawerListeners();

        // Only these four stat views get a coachmark popup, each with its own string.
        baseballHR.setCoachmarkPopup(this, R.string.baseball_stat_label_coach_mark_hr);
        baseballRbis.setCoachmarkPopup(this, R.string.baseball_stat_label_coach_mark_rbi);
        baseballBbs.setCoachmarkPopup(this, R.string.baseball_stat_label_coach_mark_bbs);
        baseballKs.setCoachmarkPopup(this, R.string.baseball_stat_label_coach_strikeouts);
    }

    /**
     * Each handler passes the drawer's current flag to toggleDrawer before flipping it, so
     * toggleDrawer sees the state from before the click. Swapping those two lines would reverse
     * the direction of every toggle.
     */
    private void setupDrawerListeners() {
        battingHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDrawer(battingExpanded, battingLayout, battingChevron);
                battingExpanded = !battingExpanded;
                // Moves focus to the header's first child after the toggle. getChildAt returns
                // null when the header has no children, and this call would then throw
                // NullPointerException.
                battingHeader.getChildAt(0).requestFocus();
            }
        });
        fieldingHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDrawer(fieldingExpanded, fieldingLayout, fieldingChevron);
                fieldingExpanded = !fieldingExpanded;
                fieldingHeader.getChildAt(0).requestFocus();
            }
        });
        pitchingHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDrawer(pitchingExpanded, pitchingLayout, pitchingChevron);
                pitchingExpanded = !pitchingExpanded;
                pitchingHeader.getChildAt(0).requestFocus();
            }
        });
    }

    /**
     * Expands the drawer and shows the collapse icon when passed true; collapses it and shows the
     * expand icon when passed false. It changes no flags, so callers must keep battingExpanded,
     * fieldingExpanded and pitchingExpanded in step themselves.
     */
    private void toggleDrawer(boolean drawerExpanded, LinearLayout drawerLayout, ImageView chevron) {
        if (drawerExpanded) {
            UiAnimationUtils.expand(drawerLayout);
            chevron.setImageResource(R.drawable.ic_action_collapse);
        } else {
            UiAnimationUtils.collapse(drawerLayout);
            chevron.setImageResource(R.drawable.ic_action_expand);
        }
    }

    @Override
    public void loadStatsFromArguments() {
        // Every view stays unchanged when there are no arguments or no builder under the key. A
        // Parcelable of another class under that key fails the cast with ClassCastException.
        GameBaseballStatBuilder statBuilder = null;
        if(getArguments() != null) {
            statBuilder = (GameBaseballStatBuilder) getArguments().getParcelable("workout_extension_builder");
        }

        if(statBuilder != null) {
            // The home score shows runs and the opponent score shows hits, the same pair that
            // setRuns and setHits read back in buildStatBuilder.
            logWorkoutBaseballGameScoreboard.setHomeScore(String.valueOf(statBuilder.getRuns()));
            logWorkoutBaseballGameScoreboard.setOpponentScore(String.valueOf(statBuilder.getHits()));
            logWorkoutBaseballGameScoreboard.setOpponentName(statBuilder.getOpponentName());
            logWorkoutBaseballGameScoreboard.setTeamName(statBuilder.getTeamName());

            // The builder's notes carry the selected positions, which buildStatBuilder writes back
            // through setNotes.
            baseballPositionSelectorView.setSelectedPositions(statBuilder.getNotes());

            baseballInnings.setStatsValue(String.valueOf(statBuilder.getAtBats()));

            // getPosition() must not be null. Its spinner index must fall within
            // R.array.log_baseball_game_type_spinner, which setupStatsViews loads into this
            // spinner.
            baseballLeagueType.setSelection(statBuilder.getPosition().ordinal());

            // Each view here shows the builder field that buildStatBuilder later writes back from
            // that same view. For example, baseballAtBats shows getWalks and feeds setWalks, so a
            // builder loaded and rebuilt without edits keeps its values. Change both methods
            // together when moving a field.
            baseballAtBats.setStatsValue(String.valueOf(statBuilder.getWalks()));
            baseballSingles.setStatsValue(String.valueOf(statBuilder.getStrikeouts()));
            baseballDoubles.setStatsValue(String.valueOf(statBuilder.getHomeRuns()));
            baseballTriples.setStatsValue(String.valueOf(statBuilder.getRbis()));
            baseballHR.setStatsValue(String.valueOf(statBuilder.getDoubles()));
            baseballRbis.setStatsValue(String.valueOf(statBuilder.getTriples()));
            baseballWalks.setStatsValue(String.valueOf(statBuilder.getStolenBases()));
            baseballStrikeouts.setStatsValue(String.valueOf(statBuilder.getCaughtStealing()));
            baseballFlyouts.setStatsValue(String.valueOf(statBuilder.getHitByPitch()));
            baseballGroundOuts.setStatsValue(String.valueOf(statBuilder.getSacrificeFlies()));
            baseballPitchCount.setStatsValue(String.valueOf(statBuilder.getSacrificeBunts()));
            baseballHitsAllowed.setStatsValue(String.valueOf(statBuilder.getPitchCount()));

            baseballBbs.setStatsValue(String.valueOf(statBuilder.getPutouts()));
            baseballKs.setStatsValue(String.valueOf(statBuilder.getErrors()));
            baseballEarnedRunsAllowed.setStatsValue(String.valueOf(statBuilder.getEarnedRuns()));
            baseballHRGivenUp.setStatsValue(String.valueOf(statBuilder.getAssists()));
            baseballRunsAllowed.setStatsValue(String.valueOf(statBuilder.getStrikesThrown()));

            baseballPutOuts.setStatsValue(String.valueOf(statBuilder.getDoublePlays()));
            baseballAssists.setStatsValue(String.valueOf(statBuilder.getWildPitches()));
            baseballErrors.setStatsValue(String.valueOf(statBuilder.getPassedBalls()));
        }
    }

    /**
     * Reads every view into a new builder, using the same view-to-field pairs that
     * loadStatsFromArguments fills from.
     */
    @Override
    public BaseWorkoutStatBuilder buildStatBuilder() {
        // An empty team or opponent name falls back to the scoreboard_my_team or
        // scoreboard_opponent string. Each Long.valueOf throws NumberFormatException if a view's
        // text is empty or not a whole number. The league spinner position must be a valid index
        // into BaseballGameType.values(); a position of -1 would throw
        // ArrayIndexOutOfBoundsException. setGameLength gets the duration in
        // milliseconds. For example, a one-hour game gives 3,600,000. setEndTime instead takes
        // the moment this method runs.
        return new GameBaseballStatBuilder()
                .setTeamName(TextUtils.isEmpty(logWorkoutBaseballGameScoreboard.getTeamName())? getResources().getString(R.string.scoreboard_my_team) : logWorkoutBaseballGameScoreboard.getTeamName())
                .setOpponentName(TextUtils.isEmpty(logWorkoutBaseballGameScoreboard.getOpponentName())? getResources().getString(R.string.scoreboard_opponent) : logWorkoutBaseballGameScoreboard.getOpponentName())
                .setAtBats(Long.valueOf(baseballInnings.getValueString()))
                .setRuns(Long.valueOf(logWorkoutBaseballGameScoreboard.getHomeScoreValueString()))
                .setHits(Long.valueOf(logWorkoutBaseballGameScoreboard.getOpponentScoreValueString()))
                .setPosition(DashboardSpinnerOptions.BaseballGameType.values()[baseballLeagueType.getSelectedItemPosition()])
                .setNotes(baseballPositionSelectorView.getSelectedPositions())

                .setWalks(Long.valueOf(baseballAtBats.getValueString()))
                .setStrikeouts(Long.valueOf(baseballSingles.getValueString()))
                .setHomeRuns(Long.valueOf(baseballDoubles.getValueString()))
                .setRbis(Long.valueOf(baseballTriples.getValueString()))
                .setDoubles(Long.valueOf(baseballHR.getValueString()))
                .setTriples(Long.valueOf(baseballRbis.getValueString()))
                .setStolenBases(Long.valueOf(baseballWalks.getValueString()))
                .setCaughtStealing(Long.valueOf(baseballStrikeouts.getValueString()))
                .setHitByPitch(Long.valueOf(baseballFlyouts.getValueString()))
                .setSacrificeFlies(Long.valueOf(baseballGroundOuts.getValueString()))
                .setSacrificeBunts(Long.valueOf(baseballPitchCount.getValueString()))
                .setPitchCount(Long.valueOf(baseballHitsAllowed.getValueString()))
                .setStrikesThrown(Long.valueOf(baseballRunsAllowed.getValueString()))
                .setPutouts(Long.valueOf(baseballBbs.getValueString()))
                .setAssists(Long.valueOf(baseballHRGivenUp.getValueString()))
                .setDoublePlays(Long.valueOf(baseballPutOuts.getValueString()))
                .setWildPitches(Long.valueOf(baseballAssists.getValueString()))
                .setPassedBalls(Long.valueOf(baseballErrors.getValueString()))
                .setEarnedRuns(Long.valueOf(baseballEarnedRunsAllowed.getValueString()))
                .setEndTime(new Date())
                .setUserId(sharedPreferencesUtils.getUserRef().getId())
                .setErrors(Long.valueOf(baseballKs.getValueString()))
                .setGameLength(getDurationMillis())
                .setWorkoutId("")
                .setDuration(getDurationSeconds())
                .setStartTime(new Date(getStartTimeMillis()));
    }

    @Override
    public void onPauseSafe() {
        super.onPauseSafe();
        // The argument order is batting, pitching, fielding, matching the three getters that
        // onResumeSafe reads.
        sharedPreferencesUtils.setWorkoutBaseballGameDrawerStates(battingExpanded, pitchingExpanded,
                fieldingExpanded);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once each time the activity is created, after the parent's setup, and fills the
        // views from the arguments bundle.
        loadStatsFromArguments();
    }

    @Override
    public void onResumeSafe() {
        super.onResumeSafe();

        // Replaces the in-memory flags with the values saved at the last pause, so each drawer
        // returns to the state it had then.
        battingExpanded = sharedPreferencesUtils.getWorkoutBaseballGameBattingDrawerState();
        pitchingExpanded = sharedPreferencesUtils.getWorkoutBaseballGamePitchingDrawerState();
        fieldingExpanded = sharedPreferencesUtils.getWorkoutBaseballGameFieldingDrawerState();

        // Passes each flag negated, so a true flag collapses its drawer and a false one expands
        // it, the same state a click leaves behind. For example, a click that collapses batting
        // sets true, which is saved on pause and collapses the drawer again here.
        toggleDrawer(!battingExpanded, battingLayout, battingChevron);
        toggleDrawer(!fieldingExpanded, fieldingLayout, fieldingChevron);
        toggleDrawer(!pitchingExpanded, pitchingLayout, pitchingChevron);
    }
}
