/*
 * Binds the child views of a DialStartTimeView to its fields and clears them again. inject looks
 * up each id in source through the Butter Knife finder, which fails if a required view is absent,
 * and casts it to the field's declared widget type. reset nulls the same twelve fields, so the
 * view keeps no references to its children. Every id used in inject must exist in the inflated
 * layout with a matching widget class, or the lookup or the cast fails.
 */
package com.ua.telrovik.dashboard.views;

import android.view.View;

import butterknife.ButterKnife;

import com.ua.telrovik.R;

public class DialStartTimeView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ua.telrovik.dashboard.views.DialStartTimeView target, Object source) {
    View view;
    // The third argument names the field in the error that findRequiredView raises when the id is
    // missing from source.
    view = finder.findRequiredView(source, R.id.log_dial_start_time, "field 'mStartTimeDial'");
    // The dial must be the custom list view class in the layout; any other widget with this id
    // fails the cast.
    target.mStartTimeDial = (com.ua.telrovik.logworkout.views.LogStartTimeListView) view;
  
    view = finder.findRequiredView(source, R.id.log_dial_icon_start_time, "field 'mIcon'");
    target.mIcon = (android.widget.ImageView) view;
  
    view = finder.findRequiredView(source, R.id.log_start_time_hour, "field 'mStartTimeHour'");
    target.mStartTimeHour = (com.ua.telrovik.ui.widget.TextView) view;
  
    view = finder.findRequiredView(source, R.id.log_start_time_colon, "field 'mStartTimeColon'");
    target.mStartTimeColon = (com.ua.telrovik.ui.widget.TextView) view;
  
    view = finder.findRequiredView(source, R.id.log_start_time_minute, "field 'mStartTimeMinute'");
    target.mStartTimeMinute = (com.ua.telrovik.ui.widget.TextView) view;
  
    view = finder.findRequiredView(source, R.id.log_start_time_date, "field 'mStartTimeDate'");
    target.mStartTimeDate = (com.ua.telrovik.ui.widget.TextView) view;
  
    view = finder.findRequiredView(source, R.id.log_start_time_am_pm, "field 'mStartTimeAmPm'");
    target.mStartTimeAmPm = (com.ua.telrovik.ui.widget.TextView) view;
  
    // The dial container and the date container are both LinearLayouts, while the row container is
    // a RelativeLayout; the layout must match each of these types.
    view = finder.findRequiredView(source, R.id.log_start_time_dial_container, "field 'mStartTimeDialContainer'");
    target.mStartTimeDialContainer = (android.widget.LinearLayout) view;
  
    view = finder.findRequiredView(source, R.id.log_start_time_error, "field 'mLogWorkoutErrorImage'");
    target.mLogWorkoutErrorImage = (android.widget.ImageView) view;
  
    view = finder.findRequiredView(source, R.id.log_start_time_title, "field 'mStartTimeTitle'");
    target.mStartTimeTitle = (com.ua.telrovik.ui.widget.TextView) view;
  
    view = finder.findRequiredView(source, R.id.log_dial_container_start_time, "field 'mStartTimeRowContainer'");
    target.mStartTimeRowContainer = (android.widget.RelativeLayout) view;
  
    view = finder.findRequiredView(source, R.id.log_start_time_date_container, "field 'logStartTimeDateContainer'");
    target.logStartTimeDateContainer = (android.widget.LinearLayout) view;
  
  }

  /**
   * Clears every field that inject assigns; a field added to inject needs a matching line here, or
   * the view keeps a stale reference to it.
   */
  public static void reset(com.ua.telrovik.dashboard.views.DialStartTimeView target) {
    target.mStartTimeDial = null;
    target.mIcon = null;
    target.mStartTimeHour = null;
    target.mStartTimeColon = null;
    target.mStartTimeMinute = null;
    target.mStartTimeDate = null;
    target.mStartTimeAmPm = null;
    target.mStartTimeDialContainer = null;
    target.mLogWorkoutErrorImage = null;
    target.mStartTimeTitle = null;
    target.mStartTimeRowContainer = null;
    target.logStartTimeDateContainer = null;
  }
}
