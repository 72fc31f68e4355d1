/*
 * Binds the header holder's only field to the view with the workouts_history_item_title id in a
 * source, and reset sets that field back to null.
 */
package com.ua.telrovik.dash.modules.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ua.telrovik.R;

public class WorkoutsHistoryAdapter$WorkoutHeaderViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WorkoutsHistoryAdapter.WorkoutHeaderViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.workouts_history_item_title, "field 'header'");
    target.header = (TextView) view;
  }

  public static void reset(WorkoutsHistoryAdapter.WorkoutHeaderViewHolder target) {
    target.header = null;
  }
}
