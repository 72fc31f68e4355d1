/*
 * Date paging card that plots several activity series on one line graph, with four toggle buttons
 * that choose which series are visible, plus a bar graph for secondary data. ProgressTab ties each
 * toggle's view id to a slot in toggleViews and to a data type. That data type is matched against
 * each GraphSeries' dataType to find the series' position in the primary data. setGraphData stores
 * the primary data and applies the current toggle state, and onToggleClicked flips a toggle but
 * never clears the last selected one.
 */
package com.ua.telrovik.dash.modules.dashboard;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.IdRes;
import android.util.AttributeSet;
import android.view.View;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ua.telrovik.R;
import com.ua.telrovik.dash.model.DashboardGraphData;
import com.ua.telrovik.dash.model.GraphData;
import com.ua.telrovik.dash.model.GraphSeries;
import com.ua.telrovik.dash.views.graph.BarGraphView;
import com.ua.telrovik.dash.views.graph.LineGraphView;
import com.ua.zenvenix.datapoint.BaseDataTypes;
import com.ua.zenvenix.datapoint.DataType;

public class ProgressDashboardModule extends DatePagingModule {
    /**
     * index doubles as the slot in toggleViews, so the indexes must run from 0 to 3 without gaps
     * for init to fill every slot.
     */
    public enum ProgressTab {

        Steps(R.id.module_progress_toggle_steps, 0, BaseDataTypes.TYPE_STEPS_SUMMARY),
        Sleep(R.id.module_progress_toggle_sleep, 1, BaseDataTypes.TYPE_SLEEP_SUMMARY),
        Workouts(R.id.module_progress_toggle_workouts, 2, BaseDataTypes.TYPE_SESSIONS_SUMMARY),
        Nutrition(R.id.module_progress_toggle_calories, 3, BaseDataTypes.TYPE_NUTRITION_RATING_SUMMARY);

        @IdRes
        int viewId;
        DataType dataType;
        int index;

        private ProgressTab(@IdRes int viewId, int index, DataType dataType) {
            this.viewId = viewId;
            this.index = index;
            this.dataType = dataType;
        }

        /**
         * This changes the enum constant itself, so the new type applies to every module in the
         * process and to later fromDataType and getGraphDataIndex lookups.
         */
        public void setDataType(DataType dataType) {
            this.dataType = dataType;
        }

        static ProgressTab fromViewId(@IdRes int viewId) {
            for (ProgressTab progressTab : ProgressTab.values()) {
                if (progressTab.viewId == viewId) {
                    return progressTab;
                }
            }
            // Each lookup falls back to Steps when nothing matches; for example, an unknown view
            // id maps to Steps rather than failing.
            return Steps;
        }

        static ProgressTab fromIndex(int index) {
            for (ProgressTab progressTab : ProgressTab.values()) {
                if (progressTab.index == index) {
                    return progressTab;
                }
            }
            return Steps;
        }

        static ProgressTab fromDataType(DataType dataType) {
            for (ProgressTab progressTab : ProgressTab.values()) {
                // Matches by identity with ==, while getGraphDataIndex compares with equals.
                if (progressTab.dataType == dataType) {
                    return progressTab;
                }
            }
            return Steps;
        }
    }
    /**
     * Indexed by ProgressTab.index and filled in init.
     */
    private View[] toggleViews;

    @InjectView(R.id.module_dashboard_progress_graph)
    LineGraphView lineGraphView;

    @InjectView(R.id.module_dashboard_selfAssessment_graph)
    BarGraphView barGraphView;
    /**
     * Holds the last non-null primary data; updateDataVisibility does nothing while it is null.
     */
    private GraphData graphDataPrimary;

    public ProgressDashboardModule(Context context) {
        super(context);
        init();
    }

    public ProgressDashboardModule(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProgressDashboardModule(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // findViewById needs the toggles to be in the view tree once the superclass constructor
        // returns; a missing one gives null, and setSelected then throws.
        toggleViews = new View[ProgressTab.values().length];
        ProgressTab progressTab = ProgressTab.fromIndex(0);
        this.toggleViews[0] = findViewById(progressTab.viewId);
        // Steps, at index 0, starts selected and the rest start cleared, so one series is visible
        // at first.
        toggleViews[0].setSelected(true);
        for (int i = 1; i < ProgressTab.values().length; i++){
            ProgressTab progressTab1 = ProgressTab.fromIndex(i);
            this.toggleViews[i] = findViewById(progressTab1.viewId);
            toggleViews[i].setSelected(false);
        }

    }

    @Override
    public void setGraphData(@NonNull DashboardGraphData graphData) {
        GraphData primaryData = graphData.getGraphData("primary");
        if (primaryData != null) {
            // The data is stored before updateDataVisibility so the series positions are looked up
            // in this new data.
            graphDataPrimary = primaryData;
            lineGraphView.setGraphData(primaryData);
            updateDataVisibility();
        }

        GraphData secondaryData = graphData.getGraphData("secondary");
        if (secondaryData != null) {
            barGraphView.setGraphData(secondaryData);
        }
    }

    @OnClick({R.id.module_progress_toggle_steps, R.id.module_progress_toggle_workouts, R.id.module_progress_toggle_calories, R.id.module_progress_toggle_sleep})
    public void onToggleClicked(View view) {
        // Trace: with Steps and Sleep selected (count 2), clicking Sleep clears it; clicking Steps
        // next, with a count of 1, changes nothing.
        if (!view.isSelected() || getSelectedToggleCount() > 1) {
            view.setSelected(!view.isSelected());
            updateDataVisibility();
        }
    }


    /**
     * Sets whether or not the calorie tab button will be enabled.
     */
    public void setNutritionEnabled(boolean invalidData) {
        // The slot is found through the nutrition data type; if no tab holds that type, the Steps
        // slot is used.
        int id = ProgressTab.fromDataType(BaseDataTypes.TYPE_NUTRITION_RATING_SUMMARY).index;
        toggleViews[id].setEnabled(invalidData);
        // true only enables the toggle. false disables it, clears its selection and, if that
        // leaves none selected, selects Steps so a series stays visible.
        if(!invalidData) {
            toggleViews[id].setSelected(false);
            if (getSelectedToggleCount() == 0) {
                toggleViews[ProgressTab.Steps.index].setSelected(true);
            }
            updateDataVisibility();
        }
    }

    private int getSelectedToggleCount() {
        int count = 0;
        for (View toggleView : toggleViews) {
            if (toggleView.isSelected()) {
                count++;
            }
        }

        return count;
    }

    /**
     * For each toggle, its id picks a tab, the tab's data type picks a series index, and that
     * series is shown or hidden.
     */
    private void updateDataVisibility() {
        if (graphDataPrimary == null) {
            return;
        }
        for (View toggleView : toggleViews) {
            ProgressTab dataType = ProgressTab.fromViewId(toggleView.getId());

            if (toggleView.isSelected()) {
                // If no series has the tab's type, the index is -1 and is passed to the graph
                // unchanged.
                lineGraphView.showDataSetAtIndex(getGraphDataIndex(dataType));
            } else {
                lineGraphView.hideDataSetAtIndex(getGraphDataIndex(dataType));
            }
        }
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.module_dashboard_progress;
    }

    @Override
    protected String getTitle() {
        // A fixed title from resources, unlike the parent's title, which comes from the
        // controller.
        return this.getResources().getString(R.string.module_dashboard_my_progress);
    }

    @Override
    protected int getBadgeResourceId() {
        return 0;
    }

    /**
     * Linear search over the primary series in order; for example, series types [steps, sessions]
     * give Workouts index 1, and a tab whose type is absent gets -1.
     */
    private int getGraphDataIndex(ProgressTab type) {
        int index = 0;
        for (GraphSeries seriesData : graphDataPrimary.getSeries()) {
            if (type.dataType.equals(seriesData.dataType)) {
                return index;
            }
            index++;
        }

        return -1;
    }
}
