/*
 * Binds the five dial and timer child views of a duration dial view to its fields by resource id,
 * and clears them again. inject looks up each view through the finder in the given source and
 * casts it to the field's type; reset sets the same five fields back to null so the views are no
 * longer held.
 */
package com.ua.telrovik.dashboard.views;

import butterknife.ButterKnife;

import com.ua.telrovik.R;

public class DialDurationView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ua.telrovik.dashboard.views.DialDurationView target, Object source) {
    // findRequiredView gets the field description so that a missing view can be named when the
    // lookup fails; a view of another class fails at the cast.
    target.mDurationDial = (com.ua.telrovik.logworkout.views.LogListView) finder.findRequiredView(source, R.id.log_dial_duration, "field 'mDurationDial'");
    target.mDurationHourTimer = (com.ua.telrovik.ui.widget.TextView) finder.findRequiredView(source, R.id.log_dial_timer_duration_hour, "field 'mDurationHourTimer'");
    target.mDurationMinuteTimer = (com.ua.telrovik.ui.widget.TextView) finder.findRequiredView(source, R.id.log_dial_timer_duration_minute, "field 'mDurationMinuteTimer'");
    target.mDurationSecondTimer = (com.ua.telrovik.ui.widget.TextView) finder.findRequiredView(source, R.id.log_dial_timer_duration_second, "field 'mDurationSecondTimer'");
    target.mDurationSlideInHelper = (android.widget.ImageView) finder.findRequiredView(source, R.id.log_slide_in_helper_duration, "field 'mDurationSlideInHelper'");
  }

  public static void reset(com.ua.telrovik.dashboard.views.DialDurationView target) {
    target.mDurationDial = null;
    target.mDurationHourTimer = null;
    target.mDurationMinuteTimer = null;
    target.mDurationSecondTimer = null;
    target.mDurationSlideInHelper = null;
  }
}
