/*
 * Binds the five text views of the daily calories row for ButterKnife: inject finds each by id
 * under the source view and stores it in the matching field, failing with the field's name if one
 * is missing, and reset nulls them all. The source is the row view
 * DailyCaloriesBurnedModule.createView inflates, not the dashboard card.
 */
package com.ua.telrovik.dash.modules.dashboard;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.ua.telrovik.R;

public class DailyCaloriesBurnedModule$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, DailyCaloriesBurnedModule target, Object source) {
    target.todayCaloriesValue = (TextView) finder.findRequiredView(source, R.id.module_today_value, "field 'todayCaloriesValue'");
    target.yesterdayCaloriesValue = (TextView) finder.findRequiredView(source, R.id.module_yesterday_value, "field 'yesterdayCaloriesValue'");
    target.todayCaloriesUnit = (TextView) finder.findRequiredView(source, R.id.module_today_unit, "field 'todayCaloriesUnit'");
    target.yesterdayCaloriesUnit = (TextView) finder.findRequiredView(source, R.id.module_yesterday_unit, "field 'yesterdayCaloriesUnit'");
    target.title = (TextView) finder.findRequiredView(source, R.id.daily_sub_module_title, "field 'title'");
  }

  public static void reset(DailyCaloriesBurnedModule target) {
    target.todayCaloriesValue = null;
    target.yesterdayCaloriesValue = null;
    target.todayCaloriesUnit = null;
    target.yesterdayCaloriesUnit = null;
    target.title = null;
  }
}
