/*
 * Connects ActigraphyTrackerActivity's view fields to the views of its layout and wires click
 * handling for the period and date-step buttons. inject looks up each view by id in source through
 * the ButterKnife Finder, casts it to the field's type and stores it on the target. For clickable
 * views it also sets a listener built around the target. reset clears the same ten fields
 * afterward. inject must run after the layout is in place on source, since every lookup here is
 * required.
 */
package com.ua.telrovik.dashboard.activities;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Spinner;

import butterknife.ButterKnife.Finder;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.ui.widget.TextView;

public class ActigraphyTrackerActivity$$ViewInjector {
  public static void inject(Finder finder, final com.ua.telrovik.dashboard.activities.ActigraphyTrackerActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field and method
    // in its error message; a view of another type makes the following cast throw
    // ClassCastException.
    view = finder.findRequiredView(source, R.id.actigraphy_tracker_view_pager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.actigraphy_tracker_period_bar_day, "field 'mDayPeriod' and method 'dayPeriodSelected'");
    target.mDayPeriod = (Button) view;
    // Each clickable view gets its own listener instance, which holds a reference to the target
    // activity.
    view.setOnClickListener(
      new DayPeriodClickListener(target)
    );
    view = finder.findRequiredView(source, R.id.actigraphy_tracker_period_bar_week, "field 'mWeekPeriod' and method 'weekPeriodSelected'");
    target.mWeekPeriod = (Button) view;
    view.setOnClickListener(
      new WeekPeriodClickListener(target)
    );
    view = finder.findRequiredView(source, R.id.actigraphy_tracker_period_bar_month, "field 'mMonthPeriod' and method 'monthPeriodSelected'");
    target.mMonthPeriod = (Button) view;
    view.setOnClickListener(
      new MonthPeriodClickListener(target)
    );
    view = finder.findRequiredView(source, R.id.actigraphy_tracker_period_bar_year, "field 'mYearPeriod' and method 'yearPeriodSelected'");
    target.mYearPeriod = (Button) view;
    view.setOnClickListener(
      new YearPeriodClickListener(target)
    );
    view = finder.findRequiredView(source, R.id.actigraphy_tracker_date_bar_text, "field 'mDateText'");
    target.mDateText = (TextView) view;
    view = finder.findRequiredView(source, R.id.actigraphy_tracker_date_bar_previous, "field 'mDatePrevious' and method 'previousDate'");
    target.mDatePrevious = (ImageButton) view;
    view.setOnClickListener(
      new PreviousDateClickListener(target)
    );
    view = finder.findRequiredView(source, R.id.actigraphy_tracker_date_bar_next, "field 'mDateNext' and method 'nextDate'");
    target.mDateNext = (ImageButton) view;
    view.setOnClickListener(
      new NextDateClickListener(target)
    );
    view = finder.findRequiredView(source, R.id.actigraphy_tracker_left_spinner, "field 'mLeftSpinner'");
    target.mLeftSpinner = (Spinner) view;
    view = finder.findRequiredView(source, R.id.actigraphy_tracker_right_spinner, "field 'mRightSpinner'");
    target.mRightSpinner = (Spinner) view;
  }

  /**
   * Only the ten fields are nulled; the click listeners that inject set stay attached to their
   * views and still refer to the target.
   */
  public static void reset(com.ua.telrovik.dashboard.activities.ActigraphyTrackerActivity target) {
    target.mViewPager = null;
    target.mDayPeriod = null;
    target.mWeekPeriod = null;
    target.mMonthPeriod = null;
    target.mYearPeriod = null;
    target.mDateText = null;
    target.mDatePrevious = null;
    target.mDateNext = null;
    target.mLeftSpinner = null;
    target.mRightSpinner = null;
  }
}
