/*
 * Binds the ten child views of a DashboardWheelWedgeContainer to its fields by resource id, and
 * clears them again. inject looks up each id through the finder in the given source view and casts
 * it to the field's type. Every lookup is required, so a layout lacking any of these ids fails
 * during injection, and a view of another type fails at the cast. reset sets all ten fields back
 * to null.
 */
package com.ua.telrovik.dash.widgets;

import android.view.View;

import butterknife.ButterKnife;

import com.ua.telrovik.R;

public class DashboardWheelWedgeContainer$$ViewInjector {
  /**
   * The third argument of each lookup is the description used in the error when the view is
   * absent.
   */
  public static void inject(ButterKnife.Finder finder, final com.ua.telrovik.dash.widgets.DashboardWheelWedgeContainer target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dashboard_wheel_wedge_view, "field 'wedgeView'");
    target.wedgeView = (com.ua.telrovik.dash.views.DashboardWheelWedgeView) view;
    view = finder.findRequiredView(source, R.id.dashboard_wheel_wedge_value, "field 'wedgeValue'");
    target.wedgeValue = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.dashboard_wheel_wedge_wedge_secondary_value, "field 'wedgeSecondaryValue'");
    target.wedgeSecondaryValue = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.dashboard_wheel_wedge_wedge_secondary_label, "field 'wedgeSecondaryLabel'");
    target.wedgeSecondaryLabel = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.dashboard_wheel_wedge_label, "field 'wedgeLabel'");
    target.wedgeLabel = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.dashboard_wheel_wedge_icon, "field 'wedgeIcon'");
    target.wedgeIcon = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.dashboard_wheel_logo, "field 'wedgeLogo'");
    target.wedgeLogo = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.dashboard_wheel_wedge_info_container, "field 'wedgeInfoContainer'");
    target.wedgeInfoContainer = (android.view.ViewGroup) view;
    view = finder.findRequiredView(source, R.id.dashboard_wheel_wedge_primary_info_container, "field 'wedgePrimaryInfoContainer'");
    target.wedgePrimaryInfoContainer = (android.view.ViewGroup) view;
    view = finder.findRequiredView(source, R.id.dashboard_wheel_wedge_secondary_info_container, "field 'wedgeSecondaryInfoContainer'");
    target.wedgeSecondaryInfoContainer = (android.view.ViewGroup) view;
  }

  /**
   * After this, the container's setters that check for null skip their work.
   */
  public static void reset(com.ua.telrovik.dash.widgets.DashboardWheelWedgeContainer target) {
    target.wedgeView = null;
    target.wedgeValue = null;
    target.wedgeSecondaryValue = null;
    target.wedgeSecondaryLabel = null;
    target.wedgeLabel = null;
    target.wedgeIcon = null;
    target.wedgeLogo = null;
    target.wedgeInfoContainer = null;
    target.wedgePrimaryInfoContainer = null;
    target.wedgeSecondaryInfoContainer = null;
  }
}
