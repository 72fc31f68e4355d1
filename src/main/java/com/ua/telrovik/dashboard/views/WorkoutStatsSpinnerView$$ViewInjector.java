/*
 * Binds the title, the spinner, its container and the outer layout of a WorkoutStatsSpinnerView by
 * resource id. reset clears the same four fields.
 */
package com.ua.telrovik.dashboard.views;

import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.TextView;

public class WorkoutStatsSpinnerView$$ViewInjector {
  /**
   * Every lookup is required, so an id missing from source aborts injection with an error naming
   * the field.
   */
  public static void inject(ButterKnife.Finder finder, final WorkoutStatsSpinnerView target, Object source) {
    target.mStatsTitle = (TextView) finder.findRequiredView(source, R.id.log_workout_spinner_label, "field 'mStatsTitle'");
    target.mSpinner = (Spinner) finder.findRequiredView(source, R.id.log_workout_spinner, "field 'mSpinner'");
    target.mSpinnerContainer = (LinearLayout) finder.findRequiredView(source, R.id.log_workout_spinner_container, "field 'mSpinnerContainer'");
    target.mLayout = (LinearLayout) finder.findRequiredView(source, R.id.log_workout_stat_spinner, "field 'mLayout'");
  }

  /**
   * Mirrors inject field for field, so no child view stays referenced.
   */
  public static void reset(WorkoutStatsSpinnerView target) {
    target.mStatsTitle = null;
    target.mSpinner = null;
    target.mSpinnerContainer = null;
    target.mLayout = null;
  }
}
