/*
 * Builds the workouts trend bar chart and the four average rows for a date-paged dashboard.
 * updateViews starts a loader for session and rest-day summaries over the fetch range.
 * WorkoutsAggregateCallbacks receives the aggregates split into previous and current periods,
 * stores the current ones, redraws the bars and recomputes per-workout averages and their
 * differences from the previous period. summaryField, switched by showEnergy and showActiveTime,
 * chooses the value each bar plots and the units clearData configures. setPeriod and setGoal then
 * refresh the header row and the bars from the cached data.
 */
package com.ua.telrovik.dash.controllers.datepaging;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.qualifier.ForApplication;
import com.ua.telrovik.dash.model.AverageModuleDataItem;
import com.ua.telrovik.dash.model.GraphData;
import com.ua.telrovik.dash.model.GraphLegend;
import com.ua.telrovik.dash.model.GraphPoint;
import com.ua.telrovik.dash.modules.dashboard.DatePagingModule;
import com.ua.telrovik.dash.modules.dashboard.TrendsModule;
import com.ua.telrovik.data.actigraphycache.ActigraphyCacheManager;
import com.ua.telrovik.data.actigraphycache.AggregateLoaderCallbacks;
import com.ua.telrovik.data.actigraphycache.model.Aggregate;
import com.ua.telrovik.graph.Actigraphy.util.TimeFormatter;
import com.ua.telrovik.util.ConversionUtils;
import com.ua.zenvenix.datapoint.BaseDataTypes;
import com.ua.zenvenix.util.Convert;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WorkoutsTrendsController extends TrendsController {

    /**
     * Depends only on the hash of a fixed string, so every instance uses the same loader id.
     */
    private static final int loaderId = (WorkoutsTrendsController.class.getSimpleName() + "_workouts").hashCode();
    private static final int maxBars = 10;

    private final AggregateLoaderCallbacks loaderCallbacks;
    private final String title;

    private ArrayList<AverageModuleDataItem> averageItems;

    /**
     * Defaults to active time; isEnergyExpended and isActiveTime compare against this id.
     */
    private String summaryField = BaseDataTypes.FIELD_SESSIONS_ACTIVE_TIME_SUM.getId();
    /**
     * Null until the first load completes; until then rebuildBars sends an empty series.
     */
    private List<Aggregate> aggregates;

    @Inject
    public WorkoutsTrendsController(@ForApplication Context context, LoaderManager supportLoaderManager, ActigraphyCacheManager cacheManager) {
        super(context, supportLoaderManager, cacheManager);

        setTitleResId(R.color.ua_workouts_orange);

        this.title = context.getString(R.string.workouts_trends_title);
        this.loaderCallbacks = new WorkoutsAggregateCallbacks();

        // Must run here because setPeriod and the callbacks read positions 0 to 3 of averageItems.
        initAverageItems();
    }

    @Override protected void clearData() {
        GraphData.ChartConfigBuilder config = new GraphData.ChartConfigBuilder()
                .setMaxBars(maxBars).setMinValue(1L).setColor(R.color.white);

        // The rest-day legend appears only when rest markers can be drawn, matching hasRestDays in
        // rebuildBars.
        if (period != DatePagingModule.ActivePeriod.YEAR) {
            config.addLegend(new GraphLegend(context.getString(R.string.graph_legend_rest_day), context.getResources().getColor(R.color.white),
                    context.getResources().getDimensionPixelSize(R.dimen.graph_legends_top_padding)));
        }

        // If summaryField is neither energy nor active time, no unit label or label format is set.
        if (isEnergyExpended()) {
            config.setUnitLabel(BaseApplication.getStringResource(R.string.kcalories)).setLabelFormat(GraphData.LabelFormat.DECIMAL);
        }
        else if(isActiveTime()){
            config.setUnitLabel(BaseApplication.getStringResource(R.string.actigraphy_min)).setLabelFormat(GraphData.LabelFormat.TIME);
        }

        registerGraphBuilder("primary", config);
    }

    @Override protected void updateViews() {
        long start = getFetchStartMillis();
        long end = getFetchEndMillis();
        // Requests both the session and the rest-day summary types; the averaging code later keeps
        // only "sessions_summary" aggregates.
        Bundle args = loaderCallbacks.createArguments(start, end, period.getPeriod().toString(),
                "sessions_summary",
                "rest_day_summary");
        startLoader(loaderId, loaderCallbacks, args);
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int updateDateLabel() {
        return R.color.workout_trends_axes_color;
    }

    @Override
    public ArrayList<AverageModuleDataItem> resetRangeToToday(){
          return averageItems;
    }

    /**
     * Redraws from the cached aggregates without restarting the loader. clearData runs first so
     * the primary series is registered with kilocalorie units before its data is set.
     */
    public void showEnergy() {
        summaryField = BaseDataTypes.FIELD_SESSIONS_ENERGY_EXPENDED_SUM.getId();
        clearData();
        rebuildBars();
    }

    public void showActiveTime() {
        summaryField = BaseDataTypes.FIELD_SESSIONS_ACTIVE_TIME_SUM.getId();
        clearData();
        rebuildBars();
    }

    public boolean isEnergyExpended() {
        return summaryField.equals(BaseDataTypes.FIELD_SESSIONS_ENERGY_EXPENDED_SUM.getId());
    }

    public boolean isActiveTime() {
        return summaryField.equals(BaseDataTypes.FIELD_SESSIONS_ACTIVE_TIME_SUM.getId());
    }

    private class WorkoutsAggregateCallbacks extends TrendsLoaderCallbacks {

        @Override
        protected void onAggregatesSplit(List<Aggregate> previousAggregates, List<Aggregate> aggregates) {
            // Kept so that later toggles and goal changes can redraw without a reload.
            WorkoutsTrendsController.this.aggregates = aggregates;
            rebuildBars();

            //calculate previous period average values
            double previousNumWorkouts = 0.0d;
            double previousTotalActiveTime = 0.0d;
            double previousEnergyExpended = 0.0d;
            // Only non-null, positive values are summed. Energy is converted from joules to
            // calories before summing, so both periods use the same unit.
            for(Aggregate agg : previousAggregates)
            {
                if("sessions_summary".equals(agg.dataType))
                {
                    Double numWorkouts = agg.getDoubleValue(BaseDataTypes.FIELD_SESSIONS_SUM.getId());
                    if(numWorkouts != null && numWorkouts>0){previousNumWorkouts += numWorkouts;}
                    Double totalActiveTime = agg.getDoubleValue(BaseDataTypes.FIELD_SESSIONS_ACTIVE_TIME_SUM.getId());
                    if(totalActiveTime != null && totalActiveTime>0){previousTotalActiveTime += totalActiveTime;}
                    Double energyExpended = agg.getDoubleValue(BaseDataTypes.FIELD_SESSIONS_ENERGY_EXPENDED_SUM.getId());
                    if(energyExpended != null && energyExpended>0){previousEnergyExpended += Convert.joulesToCalories(energyExpended);}
                }
            }
            // Turns totals into per-workout averages, with 0 when there were no workouts. For
            // example, 4 workouts with 7200 active time give 1800 per workout.
            previousTotalActiveTime = previousNumWorkouts > 0 ? previousTotalActiveTime/previousNumWorkouts : 0.0d;
            previousEnergyExpended = previousNumWorkouts > 0 ? previousEnergyExpended/previousNumWorkouts : 0.0d;

            //calculate and display current period aggregates
            double numWorkouts = 0.0d;
            double totalActiveTime = 0.0d;
            double energyExpended = 0.0d;
            for(Aggregate agg : aggregates)
            {
                if("sessions_summary".equals(agg.dataType))
                {
                    Double workouts = agg.getDoubleValue(BaseDataTypes.FIELD_SESSIONS_SUM.getId());
                    if(workouts != null && workouts>0){numWorkouts += workouts;}
                    Double activeTime = agg.getDoubleValue(BaseDataTypes.FIELD_SESSIONS_ACTIVE_TIME_SUM.getId());
                    if(activeTime != null && activeTime>0){totalActiveTime += activeTime;}
                    Double calories = agg.getDoubleValue(BaseDataTypes.FIELD_SESSIONS_ENERGY_EXPENDED_SUM.getId());
                    if(calories != null && calories>0){energyExpended += Convert.joulesToCalories(calories);}
                }
            }

            totalActiveTime = numWorkouts > 0 ? totalActiveTime/numWorkouts : 0.0d;
            energyExpended = numWorkouts > 0 ? energyExpended/numWorkouts : 0.0d;
            // The count difference compares totals, while the time and energy differences compare
            // per-workout averages. For example, 5 workouts now and 3 before give 2.
            double workoutsDiff = numWorkouts - previousNumWorkouts;
            double totalActiveTimeDiff = totalActiveTime - previousTotalActiveTime;
            double energyExpendedDiff = energyExpended - previousEnergyExpended;

            // Indices 1 to 3 follow the order in initAverageItems: workout count, duration and
            // calories burned.
            AverageModuleDataItem item = averageItems.get(1);
            item.setPrimaryValue(signedIntegerFormat.format(workoutsDiff));
            item.setSecondaryValue(integerFormat.format(numWorkouts));

            item = averageItems.get(2);
            // The cast truncates toward zero before formatting, so an average difference of -90.7
            // is shown from -90.
            item.setPrimaryValue(formatSignedDelta((int) totalActiveTimeDiff));
            item.setSecondaryValue(TimeFormatter.format( (int) totalActiveTime));

            item = averageItems.get(3);
            item.setPrimaryValue(signedDecimalFormat.format(energyExpendedDiff));
            item.setSecondaryValue(decimalFormat.format(energyExpended));
            if(pagingModule != null) {
                ((TrendsModule)pagingModule).updateAverageList(averageItems, 1, 3);
            }
        }

    }

    private void rebuildBars() {
        List<GraphPoint> items = new ArrayList<GraphPoint>();

        // Rest markers are skipped for the year view, consistent with the legend choice in
        // clearData.
        boolean hasRestDays = period != DatePagingModule.ActivePeriod.YEAR;
        if (aggregates != null) {
            // Holds the day index of the last value bar added, so a rest point for the same day
            // can replace that bar.
            int lastDay = -1;
            for (Aggregate agg : aggregates) {
                // Rest points do not update lastDay; only the value bar just before is removed,
                // and only when its day matches.
                int dayIndex = daysOrMonthsFrom(agg.getLocalDate());
                Long value = agg.getLongValue(summaryField);
                Long restValue = agg.getLongValue(BaseDataTypes.FIELD_REST_DAY_SUM.getId());

                // Energy is stored in joules and plotted in kilocalories; active time is plotted
                // as stored.
                if (isEnergyExpended() && value != null) {
                    value = (long) ConversionUtils.joulesToKilocalories(value.longValue());
                }

                // A rest day takes precedence over any value for the same day and is drawn as an
                // outlined (STROKE) point.
                if (hasRestDays && restValue != null && restValue.intValue() > 0) {
                    if (lastDay == dayIndex) {
                        // Remove the value that is already added for this day
                        items.remove(items.size()-1);
                    }

                    GraphPoint restPoint = new GraphPoint(dayIndex, updateFetchRange(), 0, Paint.Style.STROKE);
                    items.add(restPoint);
                } else if (value != null && value.intValue() > 0) {
                    GraphPoint point = new GraphPoint(dayIndex, value.longValue());
                    items.add(point);
                    lastDay = dayIndex;
                }
            }
        }

        setSeriesData(items, "primary");
        buildGraphData();
    }

    @Override
    public void setPeriod(DatePagingModule.ActivePeriod period) {
        super.setPeriod(period);

        String main = "";
        String second = "";

        // Any other period returns early, leaving the header row and list unchanged.
        switch (period) {
            case WEEK:
                main = context.getString(R.string.workouts_average_header_weekly);
                second = context.getString(R.string.trends_period_current_weekly);
                break;
            case MONTH:
                main = context.getString(R.string.workouts_average_header_monthly);
                second = context.getString(R.string.trends_period_current_monthly);
                break;
            case YEAR:
                main = context.getString(R.string.workouts_average_header_yearly);
                second = context.getString(R.string.trends_period_current_yearly);
                break;
            default:
                return;
        }

        // Row 0 is the header: its label and secondary text name the active period.
        AverageModuleDataItem item = averageItems.get(0);
        item.setLabel(main);
        item.setSecondaryValue(second);
        if(pagingModule != null) {
            ((TrendsModule)pagingModule).updateAverageList(averageItems, 0, 4);
        }
    }

    @Override
    public void setGoal(double goal) {
        // When the energy view is active, the goal is converted to kilocalories to match the bar
        // values produced in rebuildBars.
        goal = isEnergyExpended() ? ConversionUtils.joulesToKilocalories(goal) : goal;
        super.setGoal(goal);
        rebuildBars();
    }

    private void initAverageItems(){
        averageItems = new ArrayList<AverageModuleDataItem>();
        // Row 0 is created with the weekly header texts and flagged true. Rows 1 to 3 start at "0"
        // until the first load replaces them.
        averageItems.add(new AverageModuleDataItem(BaseApplication.getStringResource(R.string.workouts_average_header_weekly), BaseApplication.getStringResource(R.string.average_header_last_week), BaseApplication.getStringResource(R.string.trends_period_current_weekly), true));
        averageItems.add(new AverageModuleDataItem(BaseApplication.getStringResource(R.string.workouts_avg_no_of_workouts), "0", "0", false));
        averageItems.add(new AverageModuleDataItem(BaseApplication.getStringResource(R.string.workouts_avg_duration), "0", "0", false));
        averageItems.add(new AverageModuleDataItem(BaseApplication.getStringResource(R.string.workouts_avg_calories_burned), "0", "0", false));
    }

    /**
     * Zero gets a "+" sign. For example, -90 becomes "-" followed by the formatted 90, so the sign
     * is not rendered by TimeFormatter.
     */
    private String formatSignedDelta(int delta){
        if (delta < 0)
        {
            return "-" + TimeFormatter.format( Math.abs(delta));
        }
        else
        {
            return "+" + TimeFormatter.format( delta);
        }
    }

    //Analytics
    @Override
    public String getAnalyticsCategory() {
        // A fixed category string is returned whichever summary field is shown.
        return "change_aggregate_view_workout_duration";
    }
}
