/*
 * Binds BaseWorkoutFragment's view fields and click handlers to the views under source. inject
 * looks up each id through the Finder, casts the view to the field's type and stores it. It also
 * wires two containers so that tapping them calls the fragment's slide-in helper methods. reset
 * sets the same fourteen view fields back to null.
 */
package com.ua.telrovik.logworkout.fragments;

import butterknife.ButterKnife.Finder;

import com.ua.telrovik.R;

public class BaseWorkoutFragment$$ViewInjector {
  /**
   * ButterKnife's findRequiredView throws when an id is absent, and the quoted text names the
   * field or method in that error. Every id listed here must therefore exist in the layout under
   * source.
   */
  public static void inject(Finder finder, final com.ua.telrovik.logworkout.fragments.BaseWorkoutFragment target, Object source) {
    target.mDurationDial = (com.ua.telrovik.logworkout.views.LogListView) finder.findRequiredView(source, R.id.log_workout_dial_duration, "field 'mDurationDial'");
    target.mDurationHourTimer = (com.ua.telrovik.ui.widget.TextView) finder.findRequiredView(source, R.id.log_workout_dial_timer_duration_hour, "field 'mDurationHourTimer'");
    target.mDurationMinuteTimer = (com.ua.telrovik.ui.widget.TextView) finder.findRequiredView(source, R.id.log_workout_dial_timer_duration_minute, "field 'mDurationMinuteTimer'");
    target.mDurationSecondTimer = (com.ua.telrovik.ui.widget.TextView) finder.findRequiredView(source, R.id.log_workout_dial_timer_duration_second, "field 'mDurationSecondTimer'");
    target.mDurationSlideInHelper = (android.widget.ImageView) finder.findRequiredView(source, R.id.log_workout_slide_in_helper_duration, "field 'mDurationSlideInHelper'");
    target.mDurationColon1 = (com.ua.telrovik.ui.widget.TextView) finder.findRequiredView(source, R.id.log_workout_dial_timer_duration_colon_1, "field 'mDurationColon1'");
    target.mDurationColon2 = (com.ua.telrovik.ui.widget.TextView) finder.findRequiredView(source, R.id.log_workout_dial_timer_duration_colon_2, "field 'mDurationColon2'");
    target.mDistanceDial = (com.ua.telrovik.logworkout.views.LogListView) finder.findRequiredView(source, R.id.log_workout_dial_distance, "field 'mDistanceDial'");
    target.mDistanceCounterBeforeDecimal = (com.ua.telrovik.ui.widget.TextView) finder.findRequiredView(source, R.id.log_workout_dial_distance_before_decimal, "field 'mDistanceCounterBeforeDecimal'");
    target.mDistanceCounterAfterDecimal = (com.ua.telrovik.ui.widget.TextView) finder.findRequiredView(source, R.id.log_workout_dial_distance_after_decimal, "field 'mDistanceCounterAfterDecimal'");
    target.mDistanceCounterDecimal = (com.ua.telrovik.ui.widget.TextView) finder.findRequiredView(source, R.id.log_workout_dial_distance_decimal, "field 'mDistanceCounterDecimal'");
    target.mDistanceUnit = (com.ua.telrovik.ui.widget.TextView) finder.findRequiredView(source, R.id.log_workout_dial_unit_distance, "field 'mDistanceUnit'");
    // Stored as a plain View with no cast, since the fragment only reads and changes its
    // visibility.
    target.mDistanceLayoutContainer = finder.findRequiredView(source, R.id.log_workout_dial_distance_layout_container, "field 'mDistanceLayoutContainer'");
    target.mDistanceSlideInHelper = (android.widget.ImageView) finder.findRequiredView(source, R.id.log_workout_slide_in_helper_distance, "field 'mDistanceSlideInHelper'");
    // The clicks are taken by the timer row and the distance text container, not by the dials.
    // Each listener ignores the clicked view and calls the fragment, which shows the hint only
    // while its own flag is unset.
    finder.<android.view.View>findRequiredView(source, R.id.log_workout_dial_timer_duration, "method 'displayDurationSlideInHelper'").setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.displayDurationSlideInHelper();
        }
      });
    finder.<android.view.View>findRequiredView(source, R.id.log_workout_dial_distance_text_container, "method 'displayDistanceSlideInHelper'").setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.displayDistanceSlideInHelper();
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners stay on their views and still hold target.
   */
  public static void reset(com.ua.telrovik.logworkout.fragments.BaseWorkoutFragment target) {
    target.mDurationDial = null;
    target.mDurationHourTimer = null;
    target.mDurationMinuteTimer = null;
    target.mDurationSecondTimer = null;
    target.mDurationSlideInHelper = null;
    target.mDurationColon1 = null;
    target.mDurationColon2 = null;
    target.mDistanceDial = null;
    target.mDistanceCounterBeforeDecimal = null;
    target.mDistanceCounterAfterDecimal = null;
    target.mDistanceCounterDecimal = null;
    target.mDistanceUnit = null;
    target.mDistanceLayoutContainer = null;
    target.mDistanceSlideInHelper = null;
  }
}
