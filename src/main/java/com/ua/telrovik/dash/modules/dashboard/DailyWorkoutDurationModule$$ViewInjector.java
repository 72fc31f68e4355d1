/*
 * Binds the five TextViews of the daily sub-module layout into a DailyWorkoutDurationModule, and
 * clears them again. inject looks up each id in source through the finder, and the quoted field
 * name is passed along for the error raised when a view is missing. reset nulls the same fields so
 * the module no longer holds those views.
 */
package com.ua.telrovik.dash.modules.dashboard;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.ua.telrovik.R;

public class DailyWorkoutDurationModule$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DailyWorkoutDurationModule target, Object source) {
    // Each cast assumes the id belongs to a TextView in the inflated layout; any other view type
    // raises ClassCastException here.
    target.todayDurationValue = (TextView) finder.findRequiredView(source, R.id.module_today_value, "field 'todayDurationValue'");
    target.yesterdayDurationValue = (TextView) finder.findRequiredView(source, R.id.module_yesterday_value, "field 'yesterdayDurationValue'");
    target.todayDurationUnit = (TextView) finder.findRequiredView(source, R.id.module_today_unit, "field 'todayDurationUnit'");
    target.yesterdayDurationUnit = (TextView) finder.findRequiredView(source, R.id.module_yesterday_unit, "field 'yesterdayDurationUnit'");
    target.title = (TextView) finder.findRequiredView(source, R.id.daily_sub_module_title, "field 'title'");
  }

  public static void reset(DailyWorkoutDurationModule target) {
    target.todayDurationValue = null;
    target.yesterdayDurationValue = null;
    target.todayDurationUnit = null;
    target.yesterdayDurationUnit = null;
    target.title = null;
  }
}
