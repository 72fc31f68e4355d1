/*
 * Date-paged card that draws a trend line graph with an optional goal line and a list of averages
 * below it. setDatePagingController accepts only a TrendsController, takes graph colors from it,
 * and creates the averages adapter when the controller returns a list; until then
 * updateAverageList does nothing. setGraphData draws the primary series and adds the controller's
 * goal line, except for yearly periods.
 */
package com.ua.telrovik.dash.modules.dashboard;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.dash.controllers.datepaging.BaseDatePagingController;
import com.ua.telrovik.dash.controllers.datepaging.TrendsController;
import com.ua.telrovik.dash.model.AverageModuleDataItem;
import com.ua.telrovik.dash.model.DashboardGraphData;
import com.ua.telrovik.dash.model.GraphData;
import com.ua.telrovik.dash.modules.adapters.AverageModuleAdapter;
import com.ua.telrovik.dash.views.graph.LineGraphView;

import java.util.ArrayList;

public class TrendsModule extends DatePagingModule {

    @InjectView(R.id.module_date_paging_graph)
    LineGraphView trendsGraph;

    @InjectView(R.id.module_average_recyclerview)
    RecyclerView averageRecyclerView;

    private AverageModuleAdapter averageModuleAdapter;

    public TrendsModule(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TrendsModule(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrendsModule(Context context) {
        super(context);
    }

    @Override
    public void setDatePagingController(final BaseDatePagingController controller) {
        // Checked before calling super, so a controller of another type is never stored.
        if (!(controller instanceof TrendsController)) {
            throw new IllegalArgumentException("Controller must be a TrendsController for the TrendsModule");
        }

        super.setDatePagingController(controller);

        // Both color setters treat -1 as no value and leave the graph unchanged.
        setGraphBackgroundColor(controller.getTitleResId());
        TrendsController trendsController = (TrendsController) controller;
        setGraphAxesColor(trendsController.updateDateLabel());
        // resetRangeToToday is called twice: once to decide whether the list exists, then again to
        // get the items handed to the adapter.
        if (trendsController.resetRangeToToday() != null) {
            initAverageAdapter();
            updateAverageList(trendsController.resetRangeToToday());
        }
    }

    @Override
    public void setGraphData(@NonNull DashboardGraphData dashboardGraphData) {
        GraphData primaryData = dashboardGraphData.getGraphData("primary");
        if (primaryData != null) {
            // Without a controller, the series is drawn with no goal line.
            if (controller != null) {
                double goal = ((TrendsController)controller).updateFetchRange();
                // A goal of 0 or less, or the yearly period, leaves the data without a goal line.
                if (goal > 0 && controller.getPeriod() != DatePagingModule.ActivePeriod.YEAR) {
                    primaryData.setGoalLine(goal);
                }
            }
            trendsGraph.setGraphData(primaryData);
        }
    }

    public void updateGraphGoalLine(double goal) {
        // Only changes graph data that is already set; before the first setGraphData the goal is
        // dropped.
        if (goal > 0 && controller.getPeriod() != DatePagingModule.ActivePeriod.YEAR && trendsGraph.getGraphData() != null) {
            trendsGraph.getGraphData().setGoalLine(goal);
        }
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.dashboard_detail_trends_module;
    }

    @Override
    protected int getBadgeResourceId() {
        return 0;
    }

    private void setGraphBackgroundColor(int resourceD) {
        if (resourceD != -1) {
            trendsGraph.setBackgroundResource(resourceD);
        }
    }

    private void setGraphAxesColor(int resourceId) {
        if (resourceId != -1) {
            trendsGraph.setAxesLineColor(resourceId);
        }
    }

    public void updateAverageList(final ArrayList<AverageModuleDataItem> item) {
        if (averageModuleAdapter != null) {
            averageModuleAdapter.setItems(item);
            averageModuleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Partial refresh of positions start to start+itemCount-1 after replacing the whole item list.
     * Like the other overload, it does nothing before initAverageAdapter has run.
     */
    public void updateAverageList(final ArrayList<AverageModuleDataItem> item, int start, int itemCount) {
        if (averageModuleAdapter != null) {
            averageModuleAdapter.setItems(item);
            averageModuleAdapter.notifyItemRangeChanged(start, itemCount);
        }
    }

    /**
     * Builds a new adapter with a vertical linear layout on each call, so each controller that
     * returns averages starts a fresh list.
     */
    private void initAverageAdapter() {
        averageModuleAdapter = new AverageModuleAdapter(getContext());
        averageRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        averageRecyclerView.setAdapter(averageModuleAdapter);
    }
}
