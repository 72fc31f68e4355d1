/*
 * Binds the progress module's line and bar graphs after the inherited date paging views. It then
 * wires the four tab toggles so that each click calls onToggleClicked with the view that was
 * clicked. The toggles are not stored as fields, because the module finds them itself by id. As a
 * result, reset clears only the two graph fields after the base reset.
 */
package com.ua.telrovik.dash.modules.dashboard;

import android.view.View;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.dash.views.graph.BarGraphView;
import com.ua.telrovik.dash.views.graph.LineGraphView;

public class ProgressDashboardModule$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ProgressDashboardModule target, Object source) {
    DatePagingModule$$ViewInjector.inject(finder, target, source);

    // The line graph receives the primary series, one per tab, and the bar graph receives the
    // secondary data.
    target.lineGraphView = (LineGraphView) finder.findRequiredView(source, R.id.module_dashboard_progress_graph, "field 'lineGraphView'");
    target.barGraphView = (BarGraphView) finder.findRequiredView(source, R.id.module_dashboard_selfAssessment_graph, "field 'barGraphView'");
    View view;
    // All four toggles share one handler; the view passed in tells it which tab was pressed, and
    // the module matches it through its id.
    view = finder.findRequiredView(source, R.id.module_progress_toggle_steps, "method 'onToggleClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View clicked) {
          target.onToggleClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.module_progress_toggle_workouts, "method 'onToggleClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View clicked) {
          target.onToggleClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.module_progress_toggle_calories, "method 'onToggleClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View clicked) {
          target.onToggleClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.module_progress_toggle_sleep, "method 'onToggleClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View clicked) {
          target.onToggleClicked(clicked);
        }
      });
  }

  public static void reset(ProgressDashboardModule target) {
    DatePagingModule$$ViewInjector.reset(target);

    target.lineGraphView = null;
    target.barGraphView = null;
  }
}
