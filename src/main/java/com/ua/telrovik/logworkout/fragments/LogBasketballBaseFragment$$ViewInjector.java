/*
 * Butter Knife view binder for LogBasketballBaseFragment. inject finds each annotated view by its
 * resource id in the source and assigns it to the matching fragment field, and reset clears those
 * same fields. Every lookup is required, so a layout missing any of the seventeen ids makes inject
 * throw, and the quoted field description is used in the error message.
 */
package com.ua.telrovik.logworkout.fragments;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;

import com.ua.telrovik.R;
import com.ua.telrovik.logworkout.views.LogListView;
import com.ua.telrovik.logworkout.views.LogStartTimeListView;
import com.ua.telrovik.ui.widget.TextView;

public class LogBasketballBaseFragment$$ViewInjector {
  /**
   * The source is what the finder searches, for example the inflated root view. Each cast assumes
   * the id names a view of the listed type, so a layout with a different widget under that id
   * throws ClassCastException here.
   */
  public static void inject(Finder finder, final LogBasketballBaseFragment target, Object source) {
    target.mDurationDial = (LogListView) finder.findRequiredView(source, R.id.log_basketball_dial_duration, "field 'mDurationDial'");
    target.mDurationHourTimer = (TextView) finder.findRequiredView(source, R.id.log_basketball_dial_timer_duration_hour, "field 'mDurationHourTimer'");
    target.mDurationColon1 = (TextView) finder.findRequiredView(source, R.id.log_basketball_dial_timer_duration_colon1, "field 'mDurationColon1'");
    target.mDurationMinuteTimer = (TextView) finder.findRequiredView(source, R.id.log_basketball_dial_timer_duration_minute, "field 'mDurationMinuteTimer'");
    target.mDurationColon2 = (TextView) finder.findRequiredView(source, R.id.log_basketball_dial_timer_duration_colon2, "field 'mDurationColon2'");
    target.mDurationSecondTimer = (TextView) finder.findRequiredView(source, R.id.log_basketball_dial_timer_duration_second, "field 'mDurationSecondTimer'");
    target.mDurationSlideInHelper = (ImageView) finder.findRequiredView(source, R.id.log_basketball_slide_in_helper_duration, "field 'mDurationSlideInHelper'");
    target.mStartTimeDial = (LogStartTimeListView) finder.findRequiredView(source, R.id.log_basketball_dial_start_time, "field 'mStartTimeDial'");
    target.mStartTimeHour = (TextView) finder.findRequiredView(source, R.id.log_basketball_start_time_hour, "field 'mStartTimeHour'");
    target.mStartTimeColon = (TextView) finder.findRequiredView(source, R.id.log_basketball_start_time_colon, "field 'mStartTimeColon'");
    target.mStartTimeMinute = (TextView) finder.findRequiredView(source, R.id.log_basketball_start_time_minute, "field 'mStartTimeMinute'");
    target.mStartTimeDate = (TextView) finder.findRequiredView(source, R.id.log_basketball_start_time_date, "field 'mStartTimeDate'");
    target.mStartTimeAmPm = (TextView) finder.findRequiredView(source, R.id.log_basketball_start_time_am_pm, "field 'mStartTimeAmPm'");
    target.mStartTimeDialContainer = (LinearLayout) finder.findRequiredView(source, R.id.log_basketball_start_time_dial_container, "field 'mStartTimeDialContainer'");
    // The error image is taken from the start-time group of ids, so it belongs to the start-time
    // row of the layout.
    target.mLogWorkoutErrorImage = (ImageView) finder.findRequiredView(source, R.id.log_basketball_start_time_error, "field 'mLogWorkoutErrorImage'");
    target.mStartTimeTitle = (TextView) finder.findRequiredView(source, R.id.log_basketball_start_time_title, "field 'mStartTimeTitle'");
    target.mStartTimeRowContainer = (RelativeLayout) finder.findRequiredView(source, R.id.log_basketball_dial_container_start_time, "field 'mStartTimeRowContainer'");
  }

  /**
   * Nulls every field that inject set, so the fragment no longer holds views from a layout that
   * has been torn down. Calling inject again later rebinds the fields from a new source.
   */
  public static void reset(LogBasketballBaseFragment target) {
    target.mDurationDial = null;
    target.mDurationHourTimer = null;
    target.mDurationColon1 = null;
    target.mDurationMinuteTimer = null;
    target.mDurationColon2 = null;
    target.mDurationSecondTimer = null;
    target.mDurationSlideInHelper = null;
    target.mStartTimeDial = null;
    target.mStartTimeHour = null;
    target.mStartTimeColon = null;
    target.mStartTimeMinute = null;
    target.mStartTimeDate = null;
    target.mStartTimeAmPm = null;
    target.mStartTimeDialContainer = null;
    target.mLogWorkoutErrorImage = null;
    target.mStartTimeTitle = null;
    target.mStartTimeRowContainer = null;
  }
}
