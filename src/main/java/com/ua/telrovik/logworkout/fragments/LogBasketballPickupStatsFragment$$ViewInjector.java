/*
 * Binds the pickup basketball fragment's two spinners, the win/loss container and the
 * points-played-to view. This happens after the LogWorkoutStatsFragment injector has bound its own
 * fields. reset nulls these four fields after the parent reset.
 */
package com.ua.telrovik.logworkout.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.views.WorkoutStatsSpinnerView;
import com.ua.telrovik.logworkout.views.WorkoutLogStatView;

public class LogBasketballPickupStatsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ua.telrovik.logworkout.fragments.LogBasketballPickupStatsFragment target, Object source) {
    com.ua.telrovik.logworkout.fragments.LogWorkoutStatsFragment$$ViewInjector.inject(finder, target, source);

    View view;
    // A missing id fails with the quoted field description in its message, and a mismatched view
    // type fails on the cast.
    view = finder.findRequiredView(source, R.id.log_workout_basketball_pickup_court_spinner, "field 'workoutBasketballPickupCourtType'");
    target.workoutBasketballPickupCourtType = (WorkoutStatsSpinnerView) view;
    view = finder.findRequiredView(source, R.id.log_workout_basketball_pickup_game_type_spinner, "field 'workoutBasketballPickupGameType'");
    target.workoutBasketballPickupGameType = (WorkoutStatsSpinnerView) view;
    // Only the container is bound here. The fragment looks up the win and loss boxes inside it
    // itself.
    view = finder.findRequiredView(source, R.id.view_log_workout_basketball_pickup_container, "field 'workoutBasketballPickupContainer'");
    target.workoutBasketballPickupContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.log_workout_basketball_pickup_ppt, "field 'workoutBasketballPickupPpt'");
    target.workoutBasketballPickupPpt = (WorkoutLogStatView) view;
  }

  public static void reset(com.ua.telrovik.logworkout.fragments.LogBasketballPickupStatsFragment target) {
    // Parent fields are cleared first, then the four fields bound here.
    com.ua.telrovik.logworkout.fragments.LogWorkoutStatsFragment$$ViewInjector.reset(target);
    target.workoutBasketballPickupCourtType = null;
    target.workoutBasketballPickupGameType = null;
    target.workoutBasketballPickupContainer = null;
    target.workoutBasketballPickupPpt = null;
  }
}
