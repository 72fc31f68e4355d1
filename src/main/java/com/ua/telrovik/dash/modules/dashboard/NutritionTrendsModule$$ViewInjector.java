/*
 * Binds the nutrition trends bar graph into a NutritionTrendsModule after
 * DatePagingModule$$ViewInjector has bound the inherited paging views, and reset clears them in
 * the same base-first order.
 */
package com.ua.telrovik.dash.modules.dashboard;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.dash.views.graph.BarGraphView;

public class NutritionTrendsModule$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NutritionTrendsModule target, Object source) {
    DatePagingModule$$ViewInjector.inject(finder, target, source);

    target.barGraphView = (BarGraphView) finder.findRequiredView(source, R.id.graph_nutrition_trends, "field 'barGraphView'");
  }

  public static void reset(NutritionTrendsModule target) {
    DatePagingModule$$ViewInjector.reset(target);

    target.barGraphView = null;
  }
}
