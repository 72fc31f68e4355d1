/*
 * Binds the resting heart rate module's graph, info group and reading text views from a source by
 * id, after binding the inherited date-paging views, and nulls those same fields in reset so the
 * views can be released.
 */
package com.ua.telrovik.dash.modules.dashboard;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.dash.views.graph.LineGraphView;
import com.ua.telrovik.ui.widget.TextView;

public class RestingHeartRateDashboardModule$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RestingHeartRateDashboardModule target, Object source) {
    // Parent bindings run first, so inherited fields are set before this module's own ones.
    DatePagingModule$$ViewInjector.inject(finder, target, source);

    View view;
    // The string names the field in the error thrown when the id is absent from the source.
    view = finder.findRequiredView(source, R.id.resting_heart_rate_info, "field 'restingHeartRateModuleInfo'");
    target.restingHeartRateModuleInfo = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.daily_heart_rate, "field 'numericalHeartRate'");
    target.numericalHeartRate = (TextView) view;
    view = finder.findRequiredView(source, R.id.latest_heart_rate_time, "field 'numericalHeartRateTime'");
    target.numericalHeartRateTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.graph_resting_heart_rate, "field 'heartRateLineGraph'");
    target.heartRateLineGraph = (LineGraphView) view;
  }

  public static void reset(RestingHeartRateDashboardModule target) {
    DatePagingModule$$ViewInjector.reset(target);
    target.restingHeartRateModuleInfo = null;
    target.numericalHeartRate = null;
    target.numericalHeartRateTime = null;
    target.heartRateLineGraph = null;
  }
}
