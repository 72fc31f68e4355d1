/*
 * Butter Knife binder that fills and clears the child-view fields of DialDistanceView. inject
 * looks up each id through the finder against the given source, casts it to the field's type and
 * assigns it. findRequiredView fails with the quoted field description if an id is absent.
 */
package com.ua.telrovik.dashboard.views;

import butterknife.ButterKnife;

import com.ua.telrovik.R;

public class DialDistanceView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ua.telrovik.dashboard.views.DialDistanceView target, Object source) {
    target.mDistanceDial = (com.ua.telrovik.logworkout.views.LogListView)finder.findRequiredView(source, R.id.log_workout_dial_distance, "field 'mDistanceDial'");
    target.mDistanceCounter = (com.ua.telrovik.ui.widget.TextView)finder.findRequiredView(source, R.id.log_workout_dial_distance_textview, "field 'mDistanceCounter'");
    target.mDistanceUnit = (com.ua.telrovik.ui.widget.TextView)finder.findRequiredView(source, R.id.log_workout_dial_unit_distance, "field 'mDistanceUnit'");
    target.mDistanceLayoutContainer = finder.findRequiredView(source, R.id.log_workout_dial_distance_layout_container, "field 'mDistanceLayoutContainer'");
    target.mDistanceSlideInHelper = (android.widget.ImageView)finder.findRequiredView(source, R.id.log_workout_slide_in_helper_distance, "field 'mDistanceSlideInHelper'");
  }

  /**
   * Nulls the same five fields, so the view stops holding its child views.
   */
  public static void reset(com.ua.telrovik.dashboard.views.DialDistanceView target) {
    target.mDistanceDial = null;
    target.mDistanceCounter = null;
    target.mDistanceUnit = null;
    target.mDistanceLayoutContainer = null;
    target.mDistanceSlideInHelper = null;
  }
}
