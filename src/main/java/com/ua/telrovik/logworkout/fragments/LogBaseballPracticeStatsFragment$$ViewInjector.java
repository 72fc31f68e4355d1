/*
 * Binds the baseball practice fragment's stat views from its layout and later clears them. inject
 * first runs the LogWorkoutStatsFragment injector on the same target and source. It then looks up
 * six views by id and casts each one into the matching field. reset undoes the two layers in the
 * same order: the parent's fields first, then the six fields set here.
 */
package com.ua.telrovik.logworkout.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.views.BaseballPositionSelectorView;
import com.ua.telrovik.dashboard.views.WorkoutStatsSpinnerView;
import com.ua.telrovik.logworkout.views.WorkoutLogStatView;

public class LogBaseballPracticeStatsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ua.telrovik.logworkout.fragments.LogBaseballPracticeStatsFragment target, Object source) {
    // The LogWorkoutStatsFragment injector binds its own fields on this target before any of the
    // six baseball fields below are filled.
    com.ua.telrovik.logworkout.fragments.LogWorkoutStatsFragment$$ViewInjector.inject(finder, target, source);

    View view;
    // If source lacks the id, findRequiredView fails with the quoted field description in its
    // message. The cast below also fails if the layout puts a different view type at that id, so
    // the layout and the field types must agree.
    view = finder.findRequiredView(source, R.id.log_baseball_practice_season_spinner, "field 'seasonSpinnerView'");
    target.seasonSpinnerView = (WorkoutStatsSpinnerView) view;
    view = finder.findRequiredView(source, R.id.log_baseball_practice_ground_balls, "field 'logWorkoutBaseballPracticeGroundBalls'");
    target.logWorkoutBaseballPracticeGroundBalls = (WorkoutLogStatView) view;
    view = finder.findRequiredView(source, R.id.log_baseball_practice_fly_balls, "field 'logWorkoutBaseballPracticeFlyBalls'");
    target.logWorkoutBaseballPracticeFlyBalls = (WorkoutLogStatView) view;
    view = finder.findRequiredView(source, R.id.log_baseball_practice_batting_cuts_taken, "field 'logWorkoutBaseballPracticeCutsTaken'");
    target.logWorkoutBaseballPracticeCutsTaken = (WorkoutLogStatView) view;
    view = finder.findRequiredView(source, R.id.log_baseball_practice_position_selector, "field 'baseballPositionSelectorView'");
    target.baseballPositionSelectorView = (BaseballPositionSelectorView) view;
    view = finder.findRequiredView(source, R.id.log_baseball_practice_pitch_count, "field 'logWorkoutBaseballPracticePitchCount'");
    target.logWorkoutBaseballPracticePitchCount = (WorkoutLogStatView) view;
  }

  public static void reset(com.ua.telrovik.logworkout.fragments.LogBaseballPracticeStatsFragment target) {
    // Nulling these fields after the parent reset lets the fragment drop its references to all six
    // views once they are released.
    com.ua.telrovik.logworkout.fragments.LogWorkoutStatsFragment$$ViewInjector.reset(target);
    target.seasonSpinnerView = null;
    target.logWorkoutBaseballPracticeGroundBalls = null;
    target.logWorkoutBaseballPracticeFlyBalls = null;
    target.logWorkoutBaseballPracticeCutsTaken = null;
    target.baseballPositionSelectorView = null;
    target.logWorkoutBaseballPracticePitchCount = null;
  }
}
