/*
 * Binds the wheel layout's views to DashboardWheelItemFragment's fields and wires its two click
 * handlers. inject looks up each id in source through the finder, casts the view to the field's
 * type and stores it. The center image and the weight layout also get listeners that forward the
 * clicked view to onClickCenterWedge and onClickWeight. reset nulls the same thirteen fields so
 * the fragment stops holding the views.
 */
package com.ua.telrovik.dash.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.dash.modules.dashboard.SelfAssessmentView;
import com.ua.telrovik.dash.widgets.DashboardWheelWedgeContainer;
import com.ua.telrovik.ui.widget.TextView;

public class DashboardWheelItemFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DashboardWheelItemFragment target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every one of
    // these views must exist in the inflated layout. Each cast must also match the view's real
    // class.
    view = finder.findRequiredView(source, R.id.dashboard_wheel_wedge_nw, "field 'stepsWedge'");
    target.stepsWedge = (DashboardWheelWedgeContainer) view;
    view = finder.findRequiredView(source, R.id.dashboard_wheel_wedge_ne, "field 'caloriesWedge'");
    target.caloriesWedge = (DashboardWheelWedgeContainer) view;
    view = finder.findRequiredView(source, R.id.dashboard_wheel_wedge_sw, "field 'workoutsWedge'");
    target.workoutsWedge = (DashboardWheelWedgeContainer) view;
    view = finder.findRequiredView(source, R.id.dashboard_wheel_wedge_se, "field 'sleepWedge'");
    target.sleepWedge = (DashboardWheelWedgeContainer) view;
    // The description names both the field and the method because this one view fills wheelCenter
    // and also carries the center click handler.
    view = finder.findRequiredView(source, R.id.dashboard_wheel_wedge_center, "field 'wheelCenter' and method 'onClickCenterWedge'");
    target.wheelCenter = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View clickedView
        ) {
          target.onClickCenterWedge(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.dashboard_wheel_wedge_center_weight, "field 'wheelCenterWeight'");
    target.wheelCenterWeight = (TextView) view;
    view = finder.findRequiredView(source, R.id.dashboard_wheel_wedge_center_weight_units, "field 'wheelCenterWeightUnit'");
    target.wheelCenterWeightUnit = (TextView) view;
    view = finder.findRequiredView(source, R.id.dashboard_weight_layout, "field 'dashboardWeightView' and method 'onClickWeight'");
    target.dashboardWeightView = (ViewGroup) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View clickedView
        ) {
          target.onClickWeight(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.dashboard_wheel_weight_container, "field 'dashboardWheelWeightContainer'");
    // These three fields are declared as plain View, so no cast is needed.
    target.dashboardWheelWeightContainer = view;
    view = finder.findRequiredView(source, R.id.dashboard_wheel_weight_small_indicator, "field 'smallIndicator'");
    target.smallIndicator = view;
    view = finder.findRequiredView(source, R.id.dashboard_wheel, "field 'dashboardWheel'");
    target.dashboardWheel = view;
    view = finder.findRequiredView(source, R.id.self_assessment, "field 'selfAssessmentView'");
    target.selfAssessmentView = (SelfAssessmentView) view;
    view = finder.findRequiredView(source, R.id.dashboard_wheel_wedge_container, "field 'wheelWedgeContainer'");
    target.wheelWedgeContainer = view;
  }

  /**
   * Clears exactly the fields that inject set; the click listeners stay attached to the views
   * themselves.
   */
  public static void reset(DashboardWheelItemFragment target) {
    target.stepsWedge = null;
    target.caloriesWedge = null;
    target.workoutsWedge = null;
    target.sleepWedge = null;
    target.wheelCenter = null;
    target.wheelCenterWeight = null;
    target.wheelCenterWeightUnit = null;
    target.dashboardWeightView = null;
    target.dashboardWheelWeightContainer = null;
    target.smallIndicator = null;
    target.dashboardWheel = null;
    target.selfAssessmentView = null;
    target.wheelWedgeContainer = null;
  }
}
