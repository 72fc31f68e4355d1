/*
 * Binds the five child views of a WorkoutStatsPercentView to its fields by resource id, and clears
 * them again. inject must run after the layout is inflated into source, and reset undoes it.
 */
package com.ua.telrovik.dashboard.views;

import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.TextView;

public class WorkoutStatsPercentView$$ViewInjector {
  /**
   * Each findRequiredView fails with an error naming the field if the id is missing from source,
   * so a layout lacking any of these ids stops injection. Each cast must match the widget type in
   * the layout.
   */
  public static void inject(ButterKnife.Finder finder, final WorkoutStatsPercentView target, Object source) {
    target.statsPercentTitle = (TextView) finder.findRequiredView(source, R.id.log_workout_percent_stats_title, "field 'statsPercentTitle'");
    target.statsValueMade = (EditText) finder.findRequiredView(source, R.id.log_workout_stats_made, "field 'statsValueMade'");
    target.statsValueAttempt = (EditText) finder.findRequiredView(source, R.id.log_workout_stats_total, "field 'statsValueAttempt'");
    target.layout = (RelativeLayout) finder.findRequiredView(source, R.id.log_workout_stats_layout, "field 'layout'");
    target.percentTextField = (TextView) finder.findRequiredView(source, R.id.log_workout_stats_percent_value, "field 'percentTextField'");
  }

  /**
   * Nulls exactly the fields inject sets. Until inject runs again, any method that touches them
   * throws NullPointerException.
   */
  public static void reset(WorkoutStatsPercentView target) {
    target.statsPercentTitle = null;
    target.statsValueMade = null;
    target.statsValueAttempt = null;
    target.layout = null;
    target.percentTextField = null;
  }
}
