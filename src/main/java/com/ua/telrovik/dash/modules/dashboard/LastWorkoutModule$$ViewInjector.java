/*
 * Binds LastWorkoutModule's view fields to views found in a source object through Butter Knife's
 * Finder, and clears them again. inject first runs the BaseDashboardModule injector so that
 * inherited views are bound. It then looks up each id with findRequiredView, which fails with the
 * given description when the view is absent, casts the result to the field's declared type and
 * stores it. Two of the views also get click listeners that forward to the module's handler
 * methods. reset nulls the same fields after resetting the base class, so the module keeps no
 * references to these views.
 */
package com.ua.telrovik.dash.modules.dashboard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.dash.views.graph.BarGraphView;
import com.ua.telrovik.dash.views.graph.HeartRateTimeLineView;
import com.ua.telrovik.dashboard.adapters.WorkoutDataLayout;
import com.ua.telrovik.dashboard.adapters.WorkoutVerticalDataLayout;
import com.ua.telrovik.map.view.mapbox.MapboxMapView;
import com.ua.telrovik.ui.widget.AppCompatButton;
import com.ua.telrovik.ui.widget.ProgressBar;
import com.ua.telrovik.ui.widget.TextView;

public class LastWorkoutModule$$ViewInjector {
  /**
   * target is final so that the anonymous click listeners below can call back into it. The base
   * class views are bound before any of this class's views.
   */
  public static void inject(ButterKnife.Finder finder, final LastWorkoutModule target, Object source) {
    BaseDashboardModule$$ViewInjector.inject(finder, target, source);
    View view;
    // The description string only appears in the error raised when the id is missing. A view of
    // the wrong type fails at the cast instead, with a ClassCastException.
    view = finder.findRequiredView(source, R.id.last_workout_hr_stats_data_layout, "field 'heartRateStatsLayout'");
    target.heartRateStatsLayout = (WorkoutDataLayout) view;
    view = finder.findRequiredView(source, R.id.last_workout_activity_dataLayout, "field 'workoutActivityLayout'");
    target.workoutActivityLayout = (WorkoutVerticalDataLayout) view;
    view = finder.findRequiredView(source, R.id.last_workout_record_attribution, "field 'workoutRecordAttribution'");
    // This field is declared as a plain View, so no cast is needed and any widget type works for
    // this id.
    target.workoutRecordAttribution = view;
    view = finder.findRequiredView(source, R.id.activity_title_icon, "field 'activityTypeIcon'");
    target.activityTypeIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.last_workout_map_view, "field 'mapView'");
    target.mapView = (MapboxMapView) view;
    view = finder.findRequiredView(source, R.id.last_workout_map_loading_progress_bar, "field 'mapLoadingProgressBar'");
    target.mapLoadingProgressBar = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.last_workout_map_layout, "field 'mapFrameLayout'");
    target.mapFrameLayout = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.last_workout_activity_name, "field 'activityName'");
    target.activityName = (TextView) view;
    view = finder.findRequiredView(source, R.id.last_workout_activity_timestamp, "field 'activityTimeStamp'");
    target.activityTimeStamp = (TextView) view;
    view = finder.findRequiredView(source, R.id.last_workout_hr_stats_title, "field 'lastWorkoutHRStatsTitle'");
    target.lastWorkoutHRStatsTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.last_workout_heart_rate_graph_title, "field 'lastWorkoutHrGraphTitle'");
    target.lastWorkoutHrGraphTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.last_workout_heart_rate_zones_graph, "field 'heartRateZonesGraphView'");
    target.heartRateZonesGraphView = (BarGraphView) view;
    view = finder.findRequiredView(source, R.id.last_workout_heart_rate_timeline_graph, "field 'heartRateTimeLineGraphView'");
    target.heartRateTimeLineGraphView = (HeartRateTimeLineView) view;
    view = finder.findRequiredView(source, R.id.last_workout_heart_rate_zones_graph_container, "field 'heartRateZonesGraphViewContainer'");
    target.heartRateZonesGraphViewContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.last_workout_loading_spinner, "field 'loadingSpinner'");
    target.loadingSpinner = (ProgressBar) view;
    // This id carries both a field and a click handler, which is why the description names both.
    view = finder.findRequiredView(source, R.id.last_workout_view_post, "field 'viewPostButton' and method 'onViewPostClicked'");
    target.viewPostButton = (AppCompatButton) view;
    // The listener ignores the clicked view and calls onViewPostClicked, which does nothing unless
    // the module holds an activity story.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onViewPostClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.activity_title_header_layout, "field 'activityTitleHeader'");
    target.activityTitleHeader = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.last_workout_loading_error_container, "field 'loadingErrorView'");
    target.loadingErrorView = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.last_workout_loading_error_retry, "field 'loadingErrorRetry'");
    target.loadingErrorRetry = view;
    view = finder.findRequiredView(source, R.id.edit_workout_button, "field 'editWorkoutButton'");
    target.editWorkoutButton = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.todays_workouts, "field 'todaysWorkouts'");
    target.todaysWorkouts = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.view_workout_history, "field 'viewWorkoutHistoryButton' and method 'onViewOldWorkouts'");
    target.viewWorkoutHistoryButton = view;
    // Clicks are forwarded to onViewOldWorkouts, which opens the workout history screen.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onViewOldWorkouts();
        }
      });
    view = finder.findRequiredView(source, R.id.last_workout_feed_post_container, "field 'feedPostContainer'");
    target.feedPostContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.last_workout_module_spacing, "field 'moduleSpacing'");
    target.moduleSpacing = view;
    view = finder.findRequiredView(source, R.id.last_workout_activity_dataLayout_divider, "field 'workoutStatsLayoutDivider'");
    target.workoutStatsLayoutDivider = view;
    view = finder.findRequiredView(source, R.id.last_workout_hr_divider, "field 'hrStatsLayoutDivider'");
    target.hrStatsLayoutDivider = view;
  }

  /**
   * Nulls every field that inject assigned, base class first, in the same order as inject. The
   * click listeners set by inject are left on the views; only the module's references are dropped.
   */
  public static void reset(LastWorkoutModule target) {
    BaseDashboardModule$$ViewInjector.reset(target);
    target.heartRateStatsLayout = null;
    target.workoutActivityLayout = null;
    target.workoutRecordAttribution = null;
    target.activityTypeIcon = null;
    target.mapView = null;
    target.mapLoadingProgressBar = null;
    target.mapFrameLayout = null;
    target.activityName = null;
    target.activityTimeStamp = null;
    target.lastWorkoutHRStatsTitle = null;
    target.lastWorkoutHrGraphTitle = null;
    target.heartRateZonesGraphView = null;
    target.heartRateTimeLineGraphView = null;
    target.heartRateZonesGraphViewContainer = null;
    target.loadingSpinner = null;
    target.viewPostButton = null;
    target.activityTitleHeader = null;
    target.loadingErrorView = null;
    target.loadingErrorRetry = null;
    target.editWorkoutButton = null;
    target.todaysWorkouts = null;
    target.viewWorkoutHistoryButton = null;
    target.feedPostContainer = null;
    target.moduleSpacing = null;
    target.workoutStatsLayoutDivider = null;
    target.hrStatsLayoutDivider = null;
  }
}
