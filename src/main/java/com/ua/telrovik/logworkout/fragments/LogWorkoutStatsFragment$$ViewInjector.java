/*
 * Binds the fragment's view fields to views found by id, and clears them again. inject fetches
 * each view through the Finder with findRequiredView, casts it to the field's declared type, and
 * routes clicks on the more/less toggle to the fragment's toggleMoreClicked. reset sets every
 * field that inject bound back to null. inject must run once the layout exists and before the
 * fragment touches these fields, and reset belongs where the view hierarchy is dropped.
 */
package com.ua.telrovik.logworkout.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.logworkout.views.WorkoutLogStatView;
import com.ua.telrovik.ui.widget.TextView;

public class LogWorkoutStatsFragment$$ViewInjector {
  /**
   * source is the object the Finder searches, such as the inflated root view. The last string of
   * each lookup names the field, so a failed required lookup can be reported against it. Divider
   * fields keep the plain View type and so need no cast.
   */
  public static void inject(ButterKnife.Finder finder, final LogWorkoutStatsFragment target, Object source) {
    target.rootLayout = (LinearLayout) finder.findRequiredView(source, R.id.log_workout_stats_root, "field 'rootLayout'");
    target.workoutDate = (WorkoutLogStatView) finder.findRequiredView(source, R.id.log_workout_date, "field 'workoutDate'");
    target.workoutStartTime = (WorkoutLogStatView) finder.findRequiredView(source, R.id.log_workout_start_time, "field 'workoutStartTime'");
    target.workoutDuration = (WorkoutLogStatView) finder.findRequiredView(source, R.id.log_workout_duration, "field 'workoutDuration'");
    target.workoutDistance = (WorkoutLogStatView) finder.findRequiredView(source, R.id.log_workout_distance, "field 'workoutDistance'");
    target.workoutDistanceDivider = finder.findRequiredView(source, R.id.log_workout_distance_divider, "field 'workoutDistanceDivider'");
    target.workoutCalories = (WorkoutLogStatView) finder.findRequiredView(source, R.id.log_workout_calories, "field 'workoutCalories'");
    target.workoutPace = (WorkoutLogStatView) finder.findRequiredView(source, R.id.log_workout_pace, "field 'workoutPace'");
    target.workoutPaceDivider = finder.findRequiredView(source, R.id.log_workout_pace_divider, "field 'workoutPaceDivider'");
    target.workoutSpeed = (WorkoutLogStatView) finder.findRequiredView(source, R.id.log_workout_speed, "field 'workoutSpeed'");
    target.workoutSpeedDivider = finder.findRequiredView(source, R.id.log_workout_speed_divider, "field 'workoutSpeedDivider'");
    target.workoutAverageHeartRate = (WorkoutLogStatView) finder.findRequiredView(source, R.id.log_workout_avg_hr, "field 'workoutAverageHeartRate'");
    target.workoutPeakHeartRate = (WorkoutLogStatView) finder.findRequiredView(source, R.id.log_workout_peak_hr, "field 'workoutPeakHeartRate'");
    target.moreStatsContainer = (LinearLayout) finder.findRequiredView(source, R.id.log_workout_more_stats_container, "field 'moreStatsContainer'");
    View view;
    // One lookup serves both the field and the click binding, which is why its description names
    // the field and the method together.
    view = finder.findRequiredView(source, R.id.log_workout_more_less_stats_toggle, "field 'moreLessToggle' and method 'toggleMoreClicked'");
    target.moreLessToggle = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.toggleMoreClicked();
        }
      });
  }

  /**
   * Only view references are cleared here; fragment state such as the expanded flag keeps its
   * value.
   */
  public static void reset(LogWorkoutStatsFragment target) {
    target.rootLayout = null;
    target.workoutDate = null;
    target.workoutStartTime = null;
    target.workoutDuration = null;
    target.workoutDistance = null;
    target.workoutDistanceDivider = null;
    target.workoutCalories = null;
    target.workoutPace = null;
    target.workoutPaceDivider = null;
    target.workoutSpeed = null;
    target.workoutSpeedDivider = null;
    target.workoutAverageHeartRate = null;
    target.workoutPeakHeartRate = null;
    target.moreStatsContainer = null;
    target.moreLessToggle = null;
  }
}
