/*
 * A date paging card whose content is a single bar graph. It supplies its own layout through
 * getContentResourceId, so the inherited inflation puts the bar graph inside the content
 * container. setGraphData passes on only the series keyed "primary".
 */
package com.ua.telrovik.dash.modules.dashboard;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.dash.model.DashboardGraphData;
import com.ua.telrovik.dash.model.GraphData;
import com.ua.telrovik.dash.views.graph.BarGraphView;

public class NutritionTrendsModule extends DatePagingModule {

    @InjectView(R.id.graph_nutrition_trends) BarGraphView barGraphView;

    public NutritionTrendsModule(Context context) {
        super(context);
    }

    public NutritionTrendsModule(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NutritionTrendsModule(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setGraphData(@NonNull DashboardGraphData graphData) {
        GraphData primaryData = graphData.getGraphData("primary");
        // When there is no primary data, the graph keeps whatever it showed before.
        if (primaryData != null) {
            barGraphView.setGraphData(primaryData);
        }
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.graph_calories_detail_nutrition_trends;
    }
}
