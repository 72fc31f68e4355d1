/*
 * Copies the four child views of a WorkoutLogStatView, looked up by id in source, into its fields,
 * and reset nulls them again. findRequiredView fails when an id is absent and names the field in
 * its message, so inject has to run after the layout is inflated.
 */
package com.ua.telrovik.logworkout.views;

import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.settings.views.UserStatEditText;
import com.ua.telrovik.ui.widget.TextView;

public class WorkoutLogStatView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, WorkoutLogStatView target, Object source) {
    target.statsIcon = (ImageView) finder.findRequiredView(source, R.id.log_workout_stats_icon, "field 'statsIcon'");
    target.statsTitle = (TextView) finder.findRequiredView(source, R.id.log_workout_stats_title, "field 'statsTitle'");
    target.statsLabel = (TextView) finder.findRequiredView(source, R.id.log_workout_stats_label, "field 'statsLabel'");
    target.statsValue = (UserStatEditText) finder.findRequiredView(source, R.id.log_workout_stats_value, "field 'statsValue'");
  }

  public static void reset(WorkoutLogStatView target) {
    target.statsIcon = null;
    target.statsTitle = null;
    target.statsLabel = null;
    target.statsValue = null;
  }
}
