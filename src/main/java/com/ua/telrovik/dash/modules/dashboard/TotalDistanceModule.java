/*
 * Date-paged dashboard card that draws total distance as a bar graph. It inflates
 * graph_steps_detail_total_distance as its content and passes the primary series of each
 * DashboardGraphData to barGraphView.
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

public class TotalDistanceModule extends DatePagingModule {

    @InjectView(R.id.graph_steps_total_distance)
    BarGraphView barGraphView;

    public TotalDistanceModule(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TotalDistanceModule(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TotalDistanceModule(Context context) {
        super(context);
    }

    @Override
    public void setGraphData(@NonNull DashboardGraphData dashboardGraphData) {
        GraphData primaryData = dashboardGraphData.getGraphData("primary");

        // Data without a primary series leaves the graph showing whatever it was last given.
        if (primaryData != null) {
            barGraphView.setGraphData(primaryData);
        }
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.graph_steps_detail_total_distance;
    }
}
