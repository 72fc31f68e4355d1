/*
 * Binds the official basketball game fragment's views and later clears them. inject first runs the
 * LogWorkoutStatsFragment injector on the same target. It then looks up fourteen views by id,
 * casting each to its field type: two spinners, seven single stat views, four percent views and a
 * scoreboard. reset clears the parent's fields first and then nulls the same fourteen.
 */
package com.ua.telrovik.logworkout.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.views.WorkoutScoreboard;
import com.ua.telrovik.dashboard.views.WorkoutStatsPercentView;
import com.ua.telrovik.dashboard.views.WorkoutStatsSpinnerView;
import com.ua.telrovik.logworkout.views.WorkoutLogStatView;

public class LogBasketballGameStatsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ua.telrovik.logworkout.fragments.LogBasketballGameStatsFragment target, Object source) {
    com.ua.telrovik.logworkout.fragments.LogWorkoutStatsFragment$$ViewInjector.inject(finder, target, source);

    View view;
    // Each lookup fails, naming the quoted field, if source lacks the id. The cast fails if the
    // layout puts a different view type there.
    view = finder.findRequiredView(source, R.id.log_workout_basketball_official_position, "field 'workoutBasketballOfficialPositionSpinner'");
    target.workoutBasketballOfficialPositionSpinner = (WorkoutStatsSpinnerView) view;
    view = finder.findRequiredView(source, R.id.log_workout_basketball_official_game_type, "field 'workoutBasketballOfficialGameTypeSpinner'");
    target.workoutBasketballOfficialGameTypeSpinner = (WorkoutStatsSpinnerView) view;
    view = finder.findRequiredView(source, R.id.log_workout_basketball_official_assist, "field 'assist'");
    target.assist = (WorkoutLogStatView) view;
    view = finder.findRequiredView(source, R.id.log_workout_basketball_official_block, "field 'block'");
    target.block = (WorkoutLogStatView) view;
    view = finder.findRequiredView(source, R.id.log_workout_basketball_official_turnover, "field 'turnover'");
    target.turnover = (WorkoutLogStatView) view;
    view = finder.findRequiredView(source, R.id.log_workout_basketball_official_steal, "field 'steal'");
    target.steal = (WorkoutLogStatView) view;
    view = finder.findRequiredView(source, R.id.log_workout_basketball_official_foul, "field 'foul'");
    target.foul = (WorkoutLogStatView) view;
    view = finder.findRequiredView(source, R.id.log_workout_basketball_official_total_points, "field 'totalPoints'");
    target.totalPoints = (WorkoutLogStatView) view;
    view = finder.findRequiredView(source, R.id.log_workout_basketball_official_minutes, "field 'minutes'");
    target.minutes = (WorkoutLogStatView) view;
    view = finder.findRequiredView(source, R.id.log_workout_basketball_official_ft, "field 'freeThrows'");
    // These four ids must resolve to WorkoutStatsPercentView rather than WorkoutLogStatView,
    // because each cast follows the field's declared type.
    target.freeThrows = (WorkoutStatsPercentView) view;
    view = finder.findRequiredView(source, R.id.log_workout_basketball_official_fg, "field 'fieldGoals'");
    target.fieldGoals = (WorkoutStatsPercentView) view;
    view = finder.findRequiredView(source, R.id.log_workout_basketball_official_3p, "field 'threePoint'");
    target.threePoint = (WorkoutStatsPercentView) view;
    view = finder.findRequiredView(source, R.id.log_workout_basketball_official_rebound, "field 'rebounds'");
    target.rebounds = (WorkoutStatsPercentView) view;
    // A failing lookup earlier in the sequence stops every later field, including this scoreboard,
    // from being set.
    view = finder.findRequiredView(source, R.id.log_workout_basketball_scoreboard, "field 'scoreboard'");
    target.scoreboard = (WorkoutScoreboard) view;
  }

  public static void reset(com.ua.telrovik.logworkout.fragments.LogBasketballGameStatsFragment target) {
    // Nulling these fields after the parent reset lets the fragment release every view reference
    // that inject bound.
    com.ua.telrovik.logworkout.fragments.LogWorkoutStatsFragment$$ViewInjector.reset(target);
    target.workoutBasketballOfficialPositionSpinner = null;
    target.workoutBasketballOfficialGameTypeSpinner = null;
    target.assist = null;
    target.block = null;
    target.turnover = null;
    target.steal = null;
    target.foul = null;
    target.totalPoints = null;
    target.minutes = null;
    target.freeThrows = null;
    target.fieldGoals = null;
    target.threePoint = null;
    target.rebounds = null;
    target.scoreboard = null;
  }
}
