/*
 * Binds the log-workout screen's views to the activity. inject finds six required views in the
 * source, casts each to its field's type and gives the log button a click listener built with the
 * activity. reset clears the same six fields.
 */
package com.ua.telrovik.logworkout.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.ua.telrovik.R;

public class LogWorkoutActivity$$ViewInjector {
  public static void inject(Finder finder, final com.ua.telrovik.logworkout.activities.LogWorkoutActivity target, Object source) {
    View view;
    // The quoted description only feeds the error findRequiredView raises when the id is missing;
    // a view of another class fails at the cast instead.
    view = finder.findRequiredView(source, R.id.activity_types_scroller, "field 'mActivityTypeScroller'");
    target.mActivityTypeScroller = (com.ua.telrovik.logworkout.views.WorkoutTypeScroller) view;
    view = finder.findRequiredView(source, R.id.sub_activity_types_scroller, "field 'mSubWorkoutTypeScroller'");
    target.mSubWorkoutTypeScroller = (com.ua.telrovik.logworkout.views.SubWorkoutTypeScroller) view;
    view = finder.findRequiredView(source, R.id.log_workout_button, "field 'mWorkoutButton' and method 'logWorkoutClicked'");
    target.mWorkoutButton = (com.ua.telrovik.ui.widget.Button) view;
    view.setOnClickListener(new LogWorkoutClickListener(target));
    view = finder.findRequiredView(source, R.id.log_workout_main_layout, "field 'mMainLayout'");
    target.mMainLayout = (com.ua.telrovik.logworkout.widgets.SoftKeyboardChangeLayout) view;
    view = finder.findRequiredView(source, R.id.log_workout_scroll_layout, "field 'mScrollLayout'");
    target.mScrollLayout = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.log_workout_scrollview, "field 'mScrollView'");
    target.mScrollView = (android.widget.ScrollView) view;
  }
  /**
   * Nulls every field that inject set, so the activity no longer holds the views.
   */
  public static void reset(com.ua.telrovik.logworkout.activities.LogWorkoutActivity target) {
    target.mActivityTypeScroller = null;
    target.mSubWorkoutTypeScroller = null;
    target.mWorkoutButton = null;
    target.mMainLayout = null;
    target.mScrollLayout = null;
    target.mScrollView = null;
  }
}
