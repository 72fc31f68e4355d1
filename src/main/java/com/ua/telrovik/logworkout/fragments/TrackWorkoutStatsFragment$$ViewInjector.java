/*
 * Binds the four dial views of TrackWorkoutStatsFragment from a source view by their ids, and can
 * clear them again. inject fails through findRequiredView, quoting the field description, when any
 * id is missing from the source. reset sets all four fields back to null so the fragment no longer
 * holds the views.
 */
package com.ua.telrovik.logworkout.fragments;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.views.DialDistanceView;
import com.ua.telrovik.dashboard.views.DialDurationView;
import com.ua.telrovik.ui.widget.TextView;

public class TrackWorkoutStatsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TrackWorkoutStatsFragment target, Object source) {
    target.durationDialTitle = (TextView) finder.findRequiredView(source, R.id.log_dial_text_duration, "field 'durationDialTitle'");
    target.workoutDurationDial = (DialDurationView) finder.findRequiredView(source, R.id.dial_duration_view_total, "field 'workoutDurationDial'");
    target.distanceDialTitle = (TextView) finder.findRequiredView(source, R.id.log_workout_text_distance, "field 'distanceDialTitle'");
    target.workoutDistanceDial = (DialDistanceView) finder.findRequiredView(source, R.id.dial_distance_view, "field 'workoutDistanceDial'");
  }

  public static void reset(TrackWorkoutStatsFragment target) {
    target.durationDialTitle = null;
    target.workoutDurationDial = null;
    target.distanceDialTitle = null;
    target.workoutDistanceDial = null;
  }
}
