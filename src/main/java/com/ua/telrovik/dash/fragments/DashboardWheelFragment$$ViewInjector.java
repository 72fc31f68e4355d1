/*
 * Binds the four views of the wheel layout to the fragment's fields by resource id, and wires
 * three of them to the fragment's navigation methods. findRequiredView fails when an id is absent,
 * and the description string names the field for that failure. inject has to run against the
 * inflated view before the fragment reads these fields, and reset nulls the same four fields once
 * the view is gone.
 */
package com.ua.telrovik.dash.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ua.telrovik.R;

public class DashboardWheelFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DashboardWheelFragment target, Object source) {
    View view;
    // The pager only gets a field. Only the date label and the two arrows get click listeners.
    view = finder.findRequiredView(source, R.id.fragment_dashboard_wheel_pager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.fragment_dashboard_wheel_date_label, "field 'dateLabel' and method 'navigateToToday'");
    target.dateLabel = (TextView) view;
    // The listener calls back into the target fragment held by the final parameter, so tapping the
    // label jumps to the last page through navigateToToday.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clicked
        ) {
          target.navigateToToday();
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_dashboard_wheel_date_next, "field 'dateNext' and method 'navigateForwardOneDay'");
    target.dateNext = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clicked
        ) {
          target.navigateForwardOneDay();
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_dashboard_wheel_date_prev, "field 'datePrev' and method 'navigateBackwardOneDay'");
    target.datePrev = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clicked
        ) {
          target.navigateBackwardOneDay();
        }
      });
  }

  /**
   * Only the field references are cleared here. The click listeners stay attached to the view
   * objects.
   */
  public static void reset(DashboardWheelFragment target) {
    target.viewPager = null;
    target.dateLabel = null;
    target.dateNext = null;
    target.datePrev = null;
  }
}
