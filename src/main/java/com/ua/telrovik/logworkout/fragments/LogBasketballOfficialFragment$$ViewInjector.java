/*
 * Binds the three official-game views of LogBasketballOfficialFragment: the stat container and the
 * position and game type spinners. The base fragment's injector binds its own views first. reset
 * clears the same three fields after the base reset.
 */
package com.ua.telrovik.logworkout.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.ua.telrovik.R;

public class LogBasketballOfficialFragment$$ViewInjector {
  /**
   * Every lookup goes through the ButterKnife Finder. It reports a missing id with the quoted
   * field name, and a view of another class fails at its cast.
   */
  public static void inject(ButterKnife.Finder finder, final LogBasketballOfficialFragment target, Object source) {
    LogBasketballBaseFragment$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.view_log_workout_basketball_official_container, "field 'mWorkoutBasketballOfficalContainer'");
    target.mWorkoutBasketballOfficalContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.log_workout_basketball_official_position_spinner, "field 'mWorkoutBasketballOfficialPositionSpinner'");
    target.mWorkoutBasketballOfficialPositionSpinner = (Spinner) view;
    view = finder.findRequiredView(source, R.id.log_workout_basketball_official_game_type_spinner, "field 'mWorkoutBasketballOfficialGameTypeSpinner'");
    target.mWorkoutBasketballOfficialGameTypeSpinner = (Spinner) view;
  }

  /**
   * Nulls only the three fields set by inject, after the base reset clears the inherited ones, so
   * the fragment holds no references to a discarded view tree.
   */
  public static void reset(LogBasketballOfficialFragment target) {
    LogBasketballBaseFragment$$ViewInjector.reset(target);

    target.mWorkoutBasketballOfficalContainer = null;
    target.mWorkoutBasketballOfficialPositionSpinner = null;
    target.mWorkoutBasketballOfficialGameTypeSpinner = null;
  }
}
