/*
 * ButterKnife binder for TrendsModule that binds the DatePagingModule views first, then the trend
 * line graph and the averages list by id; reset clears the base fields before these two.
 */
package com.ua.telrovik.dash.modules.dashboard;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.dash.views.graph.LineGraphView;

public class TrendsModule$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, TrendsModule target, Object source) {
    DatePagingModule$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.module_date_paging_graph, "field 'trendsGraph'");
    target.trendsGraph = (LineGraphView) view;
    view = finder.findRequiredView(source, R.id.module_average_recyclerview, "field 'averageRecyclerView'");
    target.averageRecyclerView = (RecyclerView) view;
  }

  public static void reset(TrendsModule target) {
    DatePagingModule$$ViewInjector.reset(target);

    target.trendsGraph = null;
    target.averageRecyclerView = null;
  }
}
