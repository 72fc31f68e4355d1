/*
 * Assigns each view field of SleepQualityGraphView from the view the finder locates by resource id
 * inside the given source, and clears those fields again. `inject` casts each located view to the
 * field's declared type, and `reset` nulls every field it assigned so the target drops its
 * references to those views. The quoted string passed with each lookup names the field, for the
 * finder's message when a view is not found.
 */
package com.ua.telrovik.dash.views;

import butterknife.ButterKnife;

import com.ua.telrovik.R;

public class SleepQualityGraphView$$ViewInjector {
  /**
   * The source is the object the finder searches for ids. Each cast must match the widget type in
   * the layout or a ClassCastException is thrown.
   */
  public static void inject(ButterKnife.Finder finder, final com.ua.telrovik.dash.views.SleepQualityGraphView target, Object source) {
    target.sleepQualityGraphBar = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.sleep_quality_graph_bar, "field 'sleepQualityGraphBar'");
    target.startDate = (com.ua.telrovik.ui.widget.TextView) finder.findRequiredView(source, R.id.sleep_quality_start_date, "field 'startDate'");
    target.endDate = (com.ua.telrovik.ui.widget.TextView) finder.findRequiredView(source, R.id.sleep_quality_end_date, "field 'endDate'");
    target.timeMarker1 = (com.ua.telrovik.ui.widget.TextView) finder.findRequiredView(source, R.id.sleep_graph_time_marker_1, "field 'timeMarker1'");
    target.timeMarker2 = (com.ua.telrovik.ui.widget.TextView) finder.findRequiredView(source, R.id.sleep_graph_time_marker_2, "field 'timeMarker2'");
    target.timeMarker3 = (com.ua.telrovik.ui.widget.TextView) finder.findRequiredView(source, R.id.sleep_graph_time_marker_3, "field 'timeMarker3'");
    target.timeMarker4 = (com.ua.telrovik.ui.widget.TextView) finder.findRequiredView(source, R.id.sleep_graph_time_marker_4, "field 'timeMarker4'");
    target.timeMarker5 = (com.ua.telrovik.ui.widget.TextView) finder.findRequiredView(source, R.id.sleep_graph_time_marker_5, "field 'timeMarker5'");
    // These two fields are plain View, so no cast is needed.
    target.startTimeLine = finder.findRequiredView(source, R.id.sleep_quality_time_start_line, "field 'startTimeLine'");
    target.endTimeLine = finder.findRequiredView(source, R.id.sleep_quality_time_end_line, "field 'endTimeLine'");
  }

  /**
   * Must null the same fields `inject` set, so any field added to one method belongs in the other
   * too.
   */
  public static void reset(com.ua.telrovik.dash.views.SleepQualityGraphView target) {
    target.sleepQualityGraphBar = null;
    target.startDate = null;
    target.endDate = null;
    target.timeMarker1 = null;
    target.timeMarker2 = null;
    target.timeMarker3 = null;
    target.timeMarker4 = null;
    target.timeMarker5 = null;
    target.startTimeLine = null;
    target.endTimeLine = null;
  }
}
