/*
 * Binds the date paging header views of a DatePagingModule and routes their clicks to its
 * handlers. The base module's views are bound first, then the content container, the date label,
 * the three period labels and the two arrows. Each clickable view gets a listener that calls the
 * matching onXClicked method on target. reset undoes the binding in the same base-first order, but
 * it only nulls fields and leaves the listeners on the views.
 */
package com.ua.telrovik.dash.modules.dashboard;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.TextView;

public class DatePagingModule$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DatePagingModule target, Object source) {
    // Binding the superclass views first lets subclass injectors call this method and get the
    // whole chain bound.
    BaseDashboardModule$$ViewInjector.inject(finder, target, source);

    target.contentContainer = (FrameLayout) finder.findRequiredView(source, R.id.module_date_paging_content_container, "field 'contentContainer'");
    target.dateLabel = (TextView) finder.findRequiredView(source, R.id.module_date_paging_date_label, "field 'dateLabel'");
    // One local is reused for each lookup so the same view can be both stored as a field and given
    // a listener.
    View view;
    view = finder.findRequiredView(source, R.id.module_date_paging_week, "field 'weekLabel' and method 'onWeekClicked'");
    target.weekLabel = (TextView) view;
    // The anonymous listener captures target, which is why target is declared final.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          // The handler forwards to the controller, so a click before setDatePagingController has
          // run reaches a null controller.
          target.onWeekClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.module_date_paging_month, "field 'monthLabel' and method 'onMonthClicked'");
    target.monthLabel = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onMonthClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.module_date_paging_year, "field 'yearLabel' and method 'onYearClicked'");
    target.yearLabel = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onYearClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.module_date_paging_left_arrow, "field 'leftArrow' and method 'onLeftClicked'");
    target.leftArrow = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onLeftClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.module_date_paging_right_arrow, "field 'rightArrow' and method 'onRightClicked'");
    target.rightArrow = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onRightClicked();
        }
      });
  }

  public static void reset(DatePagingModule target) {
    BaseDashboardModule$$ViewInjector.reset(target);

    // Only fields are cleared; the listeners set in inject stay on the views and still refer to
    // target.
    target.contentContainer = null;
    target.dateLabel = null;
    target.weekLabel = null;
    target.monthLabel = null;
    target.yearLabel = null;
    target.leftArrow = null;
    target.rightArrow = null;
  }
}
