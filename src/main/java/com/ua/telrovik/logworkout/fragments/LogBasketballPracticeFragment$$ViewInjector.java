/*
 * Binds the practice fragment's stat container. inject first runs the base fragment's binder on
 * the same target, then fetches the required container view and casts it to LinearLayout; reset
 * clears the base fields before nulling this one.
 */
package com.ua.telrovik.logworkout.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;

import com.ua.telrovik.R;

public class LogBasketballPracticeFragment$$ViewInjector {
  public static void inject(Finder finder, final com.ua.telrovik.logworkout.fragments.LogBasketballPracticeFragment target, Object source) {
    com.ua.telrovik.logworkout.fragments.LogBasketballBaseFragment$$ViewInjector.inject(finder, target, source);
    View view;
    // findRequiredView throws, naming the field, if source has no view with this id.
    view = finder.findRequiredView(source, R.id.view_log_workout_basketball_practice_container, "field 'mWorkoutBasketballPracticeContainer'");
    target.mWorkoutBasketballPracticeContainer = (LinearLayout) view;
  }

  public static void reset(com.ua.telrovik.logworkout.fragments.LogBasketballPracticeFragment target) {
    com.ua.telrovik.logworkout.fragments.LogBasketballBaseFragment$$ViewInjector.reset(target);
    target.mWorkoutBasketballPracticeContainer = null;
  }
}
