/*
 * Binds the six pickup-game views of LogBasketballPickupFragment: the main and highlights
 * containers, the highlights row and chevron, and the court and game type spinners. The base
 * fragment's injector binds its own views first, and reset clears these six fields after the base
 * reset.
 */
package com.ua.telrovik.logworkout.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.ua.telrovik.R;

public class LogBasketballPickupFragment$$ViewInjector {
  /**
   * Every lookup is required. Finder reports a missing id with the quoted field name, and a view
   * of another class fails at its cast. Each lookup stands alone, so their order does not matter.
   */
  public static void inject(ButterKnife.Finder finder, final LogBasketballPickupFragment target, Object source) {
    LogBasketballBaseFragment$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.log_workout_basketball_pickup_highlights_container, "field 'mWorkoutBasketballPickupHighlightsContainer'");
    target.mWorkoutBasketballPickupHighlightsContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.log_workout_basketball_pickup_court_spinner, "field 'mWorkoutBasketballPickupCourtType'");
    target.mWorkoutBasketballPickupCourtType = (Spinner) view;
    view = finder.findRequiredView(source, R.id.log_workout_basketball_pickup_game_type_spinner, "field 'mWorkoutBasketballPickupGameType'");
    target.mWorkoutBasketballPickupGameType = (Spinner) view;
    view = finder.findRequiredView(source, R.id.view_log_workout_basketball_pickup_container, "field 'mWorkoutBasketballPickupContainer'");
    target.mWorkoutBasketballPickupContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.log_workout_basketball_pickup_highlights_chevron, "field 'mWorkoutBasketballPickupHighlightsChevron'");
    target.mWorkoutBasketballPickupHighlightsChevron = (ImageView) view;
    view = finder.findRequiredView(source, R.id.log_workout_basketball_pickup_highlights, "field 'mWorkoutBasketballPickupHighlightsRow'");
    target.mWorkoutBasketballPickupHighlightsRow = (RelativeLayout) view;
  }

  /**
   * Nulls only the six fields inject set, so the fragment keeps no references to a discarded view
   * hierarchy.
   */
  public static void reset(LogBasketballPickupFragment target) {
    LogBasketballBaseFragment$$ViewInjector.reset(target);

    target.mWorkoutBasketballPickupHighlightsContainer = null;
    target.mWorkoutBasketballPickupCourtType = null;
    target.mWorkoutBasketballPickupGameType = null;
    target.mWorkoutBasketballPickupContainer = null;
    target.mWorkoutBasketballPickupHighlightsChevron = null;
    target.mWorkoutBasketballPickupHighlightsRow = null;
  }
}
