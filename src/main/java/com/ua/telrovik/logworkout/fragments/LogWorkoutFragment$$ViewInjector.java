/*
 * Binds LogWorkoutFragment's start time views and its click handler. inject first runs the base
 * fragment's binder, then fetches twelve required views by id, casts each to its field's type, and
 * hooks a click on the date container to displayStartTimeSlideInHelper. reset clears the base
 * fields first and then nulls the same twelve fields.
 */
package com.ua.telrovik.logworkout.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.ua.telrovik.R;
import com.ua.telrovik.logworkout.views.LogStartTimeListView;
import com.ua.telrovik.ui.widget.TextView;

public class LogWorkoutFragment$$ViewInjector {
  public static void inject(Finder finder, final com.ua.telrovik.logworkout.fragments.LogWorkoutFragment target, Object source) {
    com.ua.telrovik.logworkout.fragments.BaseWorkoutFragment$$ViewInjector.inject(finder, target, source);
    View view;
    // Each findRequiredView throws, naming the field, when source lacks the id; a view of another
    // class fails at the cast with a ClassCastException.
    view = finder.findRequiredView(source, R.id.dial_container_start_time, "field 'mStartTimeRowContainer'");
    target.mStartTimeRowContainer = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.log_workout_dial_start_time, "field 'mStartTimeDial'");
    target.mStartTimeDial = (LogStartTimeListView) view;
    view = finder.findRequiredView(source, R.id.log_workout_slide_in_helper_start_time, "field 'mStartTimeSlideInHelper'");
    target.mStartTimeSlideInHelper = (ImageView) view;
    view = finder.findRequiredView(source, R.id.log_workout_start_time_hour, "field 'mStartTimeHour'");
    target.mStartTimeHour = (TextView) view;
    view = finder.findRequiredView(source, R.id.log_workout_start_time_colon, "field 'mStartTimeColon'");
    target.mStartTimeColon = (TextView) view;
    view = finder.findRequiredView(source, R.id.log_workout_start_time_minute, "field 'mStartTimeMinute'");
    target.mStartTimeMinute = (TextView) view;
    view = finder.findRequiredView(source, R.id.log_workout_start_time_date, "field 'mStartTimeDate'");
    target.mStartTimeDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.log_workout_start_time_am_pm, "field 'mStartTimeAmPm'");
    target.mStartTimeAmPm = (TextView) view;
    view = finder.findRequiredView(source, R.id.log_workout_start_time_title, "field 'mStartTimeTitle'");
    target.mStartTimeTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.log_workout_start_time_dial_container, "field 'mStartTimeDialContainer'");
    target.mStartTimeDialContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.log_workout_start_time_error, "field 'mLogWorkoutErrorImage'");
    target.mLogWorkoutErrorImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.log_workout_start_time_container, "field 'mStartTimeContainer'");
    target.mStartTimeContainer = (LinearLayout) view;
    // The date container is fetched only to attach the listener and is kept in no field. Its
    // description names the method, so a missing id points at this binding.
    view = finder.findRequiredView(source, R.id.log_workout_start_time_date_container, "method 'displayStartTimeSlideInHelper'");
    // DebouncingOnClickListener ignores further clicks until its re-enable runnable, posted on the
    // first click, has run. One quick double tap therefore cannot both show the slide in helper
    // and forward a click to the start time row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.displayStartTimeSlideInHelper();
      }
    });
  }

  public static void reset(com.ua.telrovik.logworkout.fragments.LogWorkoutFragment target) {
    // The base fields are cleared first, in the same order inject binds them.
    com.ua.telrovik.logworkout.fragments.BaseWorkoutFragment$$ViewInjector.reset(target);
    target.mStartTimeRowContainer = null;
    target.mStartTimeDial = null;
    target.mStartTimeSlideInHelper = null;
    target.mStartTimeHour = null;
    target.mStartTimeColon = null;
    target.mStartTimeMinute = null;
    target.mStartTimeDate = null;
    target.mStartTimeAmPm = null;
    target.mStartTimeTitle = null;
    target.mStartTimeDialContainer = null;
    target.mLogWorkoutErrorImage = null;
    target.mStartTimeContainer = null;
  }
}
