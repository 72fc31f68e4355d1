/*
 * ButterKnife binder for TotalDistanceModule. It binds the DatePagingModule views first, then
 * stores the bar graph found by id, and reset clears them in the same base-first order.
 */
package com.ua.telrovik.dash.modules.dashboard;

import android.view.View;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.dash.views.graph.BarGraphView;

public class TotalDistanceModule$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, TotalDistanceModule target, Object source) {
    DatePagingModule$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.graph_steps_total_distance, "field 'barGraphView'");
    target.barGraphView = (BarGraphView) view;
  }

  public static void reset(TotalDistanceModule target) {
    DatePagingModule$$ViewInjector.reset(target);

    target.barGraphView = null;
  }
}
