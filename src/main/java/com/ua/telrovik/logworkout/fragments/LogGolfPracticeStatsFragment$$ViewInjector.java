/*
 * Binds the six golf practice stat views onto their fragment fields and clears them on reset, each
 * time after the base stats fragment's own bindings are handled.
 */
package com.ua.telrovik.logworkout.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.logworkout.views.WorkoutLogStatView;

public class LogGolfPracticeStatsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, LogGolfPracticeStatsFragment target, Object source) {
    // The base fields are bound first, so a fragment of this type also gets the views the base
    // injector binds.
    com.ua.telrovik.logworkout.fragments.LogWorkoutStatsFragment$$ViewInjector.inject(finder, target, source);
    View view;
    // Each findRequiredView fails with the quoted field description if the layout lacks that id,
    // so the six fields are non-null once inject returns.
    view = finder.findRequiredView(source, R.id.log_workout_golf_balls_hit, "field 'logWorkoutGolfBallsHit'");
    target.logWorkoutGolfBallsHit = (WorkoutLogStatView) view;
    view = finder.findRequiredView(source, R.id.log_workout_golf_avg_driving_distance, "field 'logWorkoutGolfAvgDrive'");
    target.logWorkoutGolfAvgDrive = (WorkoutLogStatView) view;
    view = finder.findRequiredView(source, R.id.log_workout_golf_balls_total_distance, "field 'logWorkoutGolfTotalDistance'");
    target.logWorkoutGolfTotalDistance = (WorkoutLogStatView) view;
    view = finder.findRequiredView(source, R.id.log_workout_golf_chipping, "field 'logWorkoutGolfChipping'");
    target.logWorkoutGolfChipping = (WorkoutLogStatView) view;
    view = finder.findRequiredView(source, R.id.log_workout_golf_pitching, "field 'logWorkoutGolfPitching'");
    target.logWorkoutGolfPitching = (WorkoutLogStatView) view;
    view = finder.findRequiredView(source, R.id.log_workout_golf_sand, "field 'logWorkoutGolfSand'");
    target.logWorkoutGolfSand = (WorkoutLogStatView) view;
  }

  public static void reset(LogGolfPracticeStatsFragment target) {
    com.ua.telrovik.logworkout.fragments.LogWorkoutStatsFragment$$ViewInjector.reset(target);
    // Nulls the six fields after the base reset, in the same order inject bound them.
    target.logWorkoutGolfBallsHit = null;
    target.logWorkoutGolfAvgDrive = null;
    target.logWorkoutGolfTotalDistance = null;
    target.logWorkoutGolfChipping = null;
    target.logWorkoutGolfPitching = null;
    target.logWorkoutGolfSand = null;
  }
}
