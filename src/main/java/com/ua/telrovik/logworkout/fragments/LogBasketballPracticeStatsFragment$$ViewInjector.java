/*
 * Binds the basketball practice container view onto its fragment field through ButterKnife, and
 * clears it on reset, each time after the base stats fragment's bindings.
 */
package com.ua.telrovik.logworkout.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ua.telrovik.R;

public class LogBasketballPracticeStatsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, LogBasketballPracticeStatsFragment target, Object source) {
    com.ua.telrovik.logworkout.fragments.LogWorkoutStatsFragment$$ViewInjector.inject(finder, target, source);
    View view;
    // A missing id fails here with the quoted field description instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.view_log_workout_basketball_practice_container, "field 'workoutBasketballPracticeContainer'");
    target.workoutBasketballPracticeContainer = (LinearLayout) view;
  }

  public static void reset(LogBasketballPracticeStatsFragment target) {
    com.ua.telrovik.logworkout.fragments.LogWorkoutStatsFragment$$ViewInjector.reset(target);
    target.workoutBasketballPracticeContainer = null;
  }
}
