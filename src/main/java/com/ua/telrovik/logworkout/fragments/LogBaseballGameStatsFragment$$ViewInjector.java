/*
 * Binds each view field of LogBaseballGameStatsFragment to the view with the matching resource id,
 * using a ButterKnife Finder, and clears those fields again. inject first hands off to
 * LogWorkoutStatsFragment's injector so inherited fields are bound. It then looks up the 33 fields
 * for the scoreboard, position selector, league spinner, stat rows and the batting, fielding and
 * pitching drawers. reset follows the same order: the parent reset runs, then each of the same 33
 * fields is set to null. The ids here match the @InjectView annotations on the fragment one for
 * one.
 */
package com.ua.telrovik.logworkout.fragments;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.views.BaseballPositionSelectorView;
import com.ua.telrovik.dashboard.views.WorkoutScoreboard;
import com.ua.telrovik.dashboard.views.WorkoutStatsSpinnerView;
import com.ua.telrovik.logworkout.views.WorkoutLogStatView;

/**
 * The fragment's view fields are assigned from outside here, so they cannot be private in the
 * fragment.
 */
public class LogBaseballGameStatsFragment$$ViewInjector {
  /**
   * Each findRequiredView call throws if source holds no view with that id, and the quoted field
   * name goes into the error message. The cast throws ClassCastException if the view found has
   * another type. source is passed unchanged to the parent injector, so both search the same root.
   */
  public static void inject(ButterKnife.Finder finder, final com.ua.telrovik.logworkout.fragments.LogBaseballGameStatsFragment target, Object source) {
    // The parent binds first, so fields declared in the base fragment classes are set before the
    // baseball ones. A failure there stops before any field below is assigned.
    com.ua.telrovik.logworkout.fragments.LogWorkoutStatsFragment$$ViewInjector.inject(finder, target, source);

    // Some ids differ from their field's name; for example, log_baseball_game_length goes to
    // baseballInnings and log_baseball_practice_position_selector goes to
    // baseballPositionSelectorView.
    target.logWorkoutBaseballGameScoreboard = (WorkoutScoreboard) finder.findRequiredView(source, R.id.log_workout_baseball_game_scoreboard, "field 'logWorkoutBaseballGameScoreboard'");
    target.baseballPositionSelectorView = (BaseballPositionSelectorView) finder.findRequiredView(source, R.id.log_baseball_practice_position_selector, "field 'baseballPositionSelectorView'");
    target.baseballInnings = (WorkoutLogStatView) finder.findRequiredView(source, R.id.log_baseball_game_length, "field 'baseballInnings'");
    target.baseballLeagueType = (WorkoutStatsSpinnerView) finder.findRequiredView(source, R.id.log_baseball_game_league_type, "field 'baseballLeagueType'");
    target.baseballAtBats = (WorkoutLogStatView) finder.findRequiredView(source, R.id.log_baseball_game_stats_at_bats, "field 'baseballAtBats'");
    target.baseballSingles = (WorkoutLogStatView) finder.findRequiredView(source, R.id.log_baseball_game_stats_singles, "field 'baseballSingles'");
    target.baseballDoubles = (WorkoutLogStatView) finder.findRequiredView(source, R.id.log_baseball_game_stats_doubles, "field 'baseballDoubles'");
    target.baseballTriples = (WorkoutLogStatView) finder.findRequiredView(source, R.id.log_baseball_game_stats_triples, "field 'baseballTriples'");
    target.baseballHR = (WorkoutLogStatView) finder.findRequiredView(source, R.id.log_baseball_game_stats_hr, "field 'baseballHR'");
    target.baseballRbis = (WorkoutLogStatView) finder.findRequiredView(source, R.id.log_baseball_game_stats_rbis, "field 'baseballRbis'");
    target.baseballWalks = (WorkoutLogStatView) finder.findRequiredView(source, R.id.log_baseball_game_stats_walks, "field 'baseballWalks'");
    target.baseballStrikeouts = (WorkoutLogStatView) finder.findRequiredView(source, R.id.log_baseball_game_stats_strikeouts, "field 'baseballStrikeouts'");
    target.baseballFlyouts = (WorkoutLogStatView) finder.findRequiredView(source, R.id.log_baseball_game_stats_flyouts, "field 'baseballFlyouts'");
    target.baseballGroundOuts = (WorkoutLogStatView) finder.findRequiredView(source, R.id.log_baseball_game_stats_groundouts, "field 'baseballGroundOuts'");
    target.baseballPitchCount = (WorkoutLogStatView) finder.findRequiredView(source, R.id.log_baseball_game_stats_pitch_count, "field 'baseballPitchCount'");
    target.baseballHitsAllowed = (WorkoutLogStatView) finder.findRequiredView(source, R.id.log_baseball_game_stats_hits_allowed, "field 'baseballHitsAllowed'");
    target.baseballBbs = (WorkoutLogStatView) finder.findRequiredView(source, R.id.log_baseball_game_stats_bbs, "field 'baseballBbs'");
    target.baseballKs = (WorkoutLogStatView) finder.findRequiredView(source, R.id.log_baseball_game_stats_ks, "field 'baseballKs'");
    target.baseballEarnedRunsAllowed = (WorkoutLogStatView) finder.findRequiredView(source, R.id.log_baseball_game_stats_earned_runs_allowed, "field 'baseballEarnedRunsAllowed'");
    target.baseballRunsAllowed = (WorkoutLogStatView) finder.findRequiredView(source, R.id.log_baseball_game_stats_runs_allowed, "field 'baseballRunsAllowed'");
    target.baseballHRGivenUp = (WorkoutLogStatView) finder.findRequiredView(source, R.id.log_baseball_game_stats_home_runs_given_up, "field 'baseballHRGivenUp'");
    target.baseballPutOuts = (WorkoutLogStatView) finder.findRequiredView(source, R.id.log_baseball_game_stats_put_outs, "field 'baseballPutOuts'");
    target.baseballAssists = (WorkoutLogStatView) finder.findRequiredView(source, R.id.log_baseball_game_stats_assists, "field 'baseballAssists'");
    target.baseballErrors = (WorkoutLogStatView) finder.findRequiredView(source, R.id.log_baseball_game_stats_errors, "field 'baseballErrors'");
    // Each drawer has three bound views: the LinearLayout that expands or collapses, the
    // RelativeLayout header whose click toggles it, and the ImageView chevron whose icon shows the
    // state.
    target.battingLayout = (LinearLayout) finder.findRequiredView(source, R.id.log_baseball_game_stats_batting_layout, "field 'battingLayout'");
    target.battingHeader = (RelativeLayout) finder.findRequiredView(source, R.id.log_workout_baseball_batting, "field 'battingHeader'");
    target.battingChevron = (ImageView) finder.findRequiredView(source, R.id.log_workout_baseball_batting_chevron, "field 'battingChevron'");
    target.fieldingLayout = (LinearLayout) finder.findRequiredView(source, R.id.log_baseball_game_stats_fielding_layout, "field 'fieldingLayout'");
    target.fieldingHeader = (RelativeLayout) finder.findRequiredView(source, R.id.log_workout_baseball_fielding, "field 'fieldingHeader'");
    target.fieldingChevron = (ImageView) finder.findRequiredView(source, R.id.log_workout_baseball_fielding_chevron, "field 'fieldingChevron'");
    target.pitchingLayout = (LinearLayout) finder.findRequiredView(source, R.id.log_baseball_game_stats_pitching_layout, "field 'pitchingLayout'");
    target.pitchingHeader = (RelativeLayout) finder.findRequiredView(source, R.id.log_workout_baseball_pitching, "field 'pitchingHeader'");
    target.pitchingChevron = (ImageView) finder.findRequiredView(source, R.id.log_workout_baseball_pitching_chevron, "field 'pitchingChevron'");
  }

  /**
   * Releases the view references that inject set, in the same parent-first order. After it runs,
   * every field listed here is null, so fragment code that touches these views must not run until
   * inject is called again.
   */
  public static void reset(com.ua.telrovik.logworkout.fragments.LogBaseballGameStatsFragment target) {
    com.ua.telrovik.logworkout.fragments.LogWorkoutStatsFragment$$ViewInjector.reset(target);

    // Nulls exactly the fields inject assigned, so a field added to inject needs a matching line
    // here.
    target.logWorkoutBaseballGameScoreboard = null;
    target.baseballPositionSelectorView = null;
    target.baseballInnings = null;
    target.baseballLeagueType = null;
    target.baseballAtBats = null;
    target.baseballSingles = null;
    target.baseballDoubles = null;
    target.baseballTriples = null;
    target.baseballHR = null;
    target.baseballRbis = null;
    target.baseballWalks = null;
    target.baseballStrikeouts = null;
    target.baseballFlyouts = null;
    target.baseballGroundOuts = null;
    target.baseballPitchCount = null;
    target.baseballHitsAllowed = null;
    target.baseballBbs = null;
    target.baseballKs = null;
    target.baseballEarnedRunsAllowed = null;
    target.baseballRunsAllowed = null;
    target.baseballHRGivenUp = null;
    target.baseballPutOuts = null;
    target.baseballAssists = null;
    target.baseballErrors = null;
    target.battingLayout = null;
    target.battingHeader = null;
    target.battingChevron = null;
    target.fieldingLayout = null;
    target.fieldingHeader = null;
    target.fieldingChevron = null;
    target.pitchingLayout = null;
    target.pitchingHeader = null;
    target.pitchingChevron = null;
  }
}
