/*
 * Binds the small wheel fragment's required wedge container view with ButterKnife and clears it
 * again on reset. In both directions it runs the parent fragment's injector first, so inherited
 * views are handled along with this one.
 */
package com.ua.telrovik.dash.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.ua.telrovik.R;

public class SmallDashboardWheelItemFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ua.telrovik.dash.fragments.SmallDashboardWheelItemFragment target, Object source) {
    DashboardWheelItemFragment$$ViewInjector.inject(finder, target, source);

    View view;
    // findRequiredView fails, naming this field in its message, if the inflated layout lacks this
    // id, so the small layout must contain the container.
    view = finder.findRequiredView(source, R.id.dashboard_wheel_wedge_container, "field 'wheelWedgeContainer'");
    target.wheelWedgeContainer = view;
  }

  public static void reset(com.ua.telrovik.dash.fragments.SmallDashboardWheelItemFragment target) {
    DashboardWheelItemFragment$$ViewInjector.reset(target);

    target.wheelWedgeContainer = null;
  }
}
