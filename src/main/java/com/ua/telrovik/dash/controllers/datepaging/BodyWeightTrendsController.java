/*
 * Builds the body weight trend for the dashboard. updateViews starts a loader for body mass
 * summaries, and the inner callbacks receive aggregates split into previous and current periods.
 * The current period becomes points on the "primary" series, and both periods are averaged into
 * the second header item. Masses are read in kilograms and converted to pounds wherever the user's
 * preferred system is not metric. This covers the graph points, the header values and the goal.
 * setPeriod rewrites the labels of the first header item, and every change goes to pagingModule
 * only when one is attached.
 */
package com.ua.telrovik.dash.controllers.datepaging;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.qualifier.ForApplication;
import com.ua.telrovik.dash.model.AverageModuleDataItem;
import com.ua.telrovik.dash.model.GraphData;
import com.ua.telrovik.dash.model.GraphPoint;
import com.ua.telrovik.dash.modules.dashboard.DatePagingModule;
import com.ua.telrovik.dash.modules.dashboard.TrendsModule;
import com.ua.telrovik.data.actigraphycache.ActigraphyCacheManager;
import com.ua.telrovik.data.actigraphycache.AggregateLoaderCallbacks;
import com.ua.telrovik.data.actigraphycache.model.Aggregate;
import com.ua.telrovik.util.ConversionUtils;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.telrovik.util.UnitsUtils;
import com.ua.zenvenix.MeasurementSystem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Controller for the Body weights modules. Delegates data retrieval and injects data into the view logic.
 */
public class BodyWeightTrendsController extends TrendsController {
    /**
     * Derived from the hash of the simple class name, so every instance of this class shares one
     * loader id.
     */
    private static final int LOADER_ID = BodyWeightTrendsController.class.getSimpleName().hashCode();
    private final String title;
    private final AggregateLoaderCallbacks loaderCallbacks;
    private ArrayList<AverageModuleDataItem> averageItems;
    /**
     * Read on every conversion rather than cached, so each graph build, header update and goal
     * uses the preference current at that moment.
     */
    private SharedPreferencesUtils preferencesUtils;

    @Inject
    public BodyWeightTrendsController(@ForApplication Context context, LoaderManager loaderManager, ActigraphyCacheManager cacheManager, SharedPreferencesUtils preferencesUtils) {
        super(context, loaderManager, cacheManager);
        this.preferencesUtils = preferencesUtils;
        setTitleResId(R.color.ua_weight_blue);
        this.title = context.getString(R.string.weights_body_trends_title);
        this.loaderCallbacks = new BodyWeightAggregateCallbacks();
        initAverageItems();
    }

    @Override
    public void setGoal(double goalWeight) {
        // The goal is taken as kilograms and converted for non-metric users, so it sits on the
        // same scale as the points from buildWeightPoints.
        if (preferencesUtils.getUserPreferredMeasurementSystem() == MeasurementSystem.METRIC) {
            super.setGoal(goalWeight);
        } else {
            super.setGoal(ConversionUtils.kgToPounds(goalWeight));
        }
    }

    @Override
    protected void clearData() {
        // The unit label follows the preferred measurement system and is lowercased for the axis.
        final String units = UnitsUtils.getPreferredWeightUnitsLabel(context, preferencesUtils).toLowerCase();
        registerGraphBuilder("primary", new GraphData.ChartConfigBuilder()
                .setTickCount(10)
                .setUnits(units)
                .setAxisType(GraphData.AxisType.RELATIVE)
                .setInterval(1L)
                .setColorResId(R.color.white));
    }

    @Override
    protected void updateViews() {
        long startMillis = getFetchStartMillis();
        long endMillis = getFetchEndMillis();

        // The request covers the current fetch window, the range name and the "body_mass_summary"
        // type. Results arrive in BodyWeightAggregateCallbacks.
        Bundle args = loaderCallbacks.createArguments(startMillis, endMillis,
                DateRangeProvider.get().toString(), "body_mass_summary");
        startLoader(LOADER_ID, loaderCallbacks, args);
    }

    private void buildWeightPoints(List<Aggregate> aggregates) {
        final String massId;
        // Yearly views read the period-average mass and shorter periods the end-of-period mass.
        // onAggregatesSplit makes the same choice for the header.
        if (getPeriod() == DatePagingModule.ActivePeriod.YEAR) {
            massId = com.ua.zenvenix.datapoint.BaseDataTypes.FIELD_MASS_AVG.getId();
        } else {
            massId = com.ua.zenvenix.datapoint.BaseDataTypes.FIELD_MASS_END.getId();
        }
        List<GraphPoint> points = new ArrayList<>();
        for (Aggregate aggregate : aggregates) {
            int index = daysOrMonthsFrom(aggregate.getLocalDate());

            Double mass = aggregate.getDoubleValue(massId);
            // Missing or non-positive masses are skipped, leaving a gap instead of a zero point.
            if (mass != null && mass > 0) {
                // Values stay in kilograms for metric users and are converted to pounds point by
                // point for anyone else.
                if (preferencesUtils.getUserPreferredMeasurementSystem() != MeasurementSystem.METRIC) {
                    mass = ConversionUtils.kgToPounds(mass);
                }
                points.add(new GraphPoint(index, mass));
            }
        }
        appendSeriesData(points, "primary");
        buildGraphData();
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int updateDateLabel() {
        return R.color.weight_trends_axes_color;
    }

    @Override
    public ArrayList<AverageModuleDataItem> resetRangeToToday() {
        return averageItems;
    }

    ///////////////////
    // Average Items //////////////////////////////////////////////////////////////////////////////
    ///////////////////

    private void initAverageItems() {
        // Index 0 holds the period header texts and index 1 the average weight and change, which
        // start as "0".
        averageItems = new ArrayList<>();
        AverageModuleDataItem week = new AverageModuleDataItem(
                BaseApplication.getResourceString(R.string.body_weight_average_header_weekly),
                BaseApplication.getResourceString(R.string.average_header_last_week),
                BaseApplication.getResourceString(R.string.trends_period_current_weekly), true);
        averageItems.add(week);
        AverageModuleDataItem last = new AverageModuleDataItem(
                BaseApplication.getResourceString(R.string.body_weight_average_title),
                "0",
                "0", false);
        averageItems.add(last);
    }

    // Updates default text for titles when period switched
    @Override
    public void setPeriod(DatePagingModule.ActivePeriod period) {
        super.setPeriod(period);

        String titleThisWeek;
        String titleLastWeek;
        String titleComparison;

        // Only WEEK, MONTH and YEAR update the labels. Any other period returns early without
        // touching the item or notifying the module.
        switch (period) {
            case WEEK:
                titleThisWeek = context.getString(R.string.body_weight_average_header_weekly);
                titleLastWeek = context.getString(R.string.trends_period_current_weekly);
                titleComparison = context.getString(R.string.average_header_last_week);
                break;
            case MONTH:
                titleThisWeek = context.getString(R.string.body_weight_average_header_monthly);
                titleLastWeek = context.getString(R.string.trends_period_current_monthly);
                titleComparison = context.getString(R.string.average_header_last_month);
                break;
            case YEAR:
                titleThisWeek = context.getString(R.string.body_weight_average_header_yearly);
                titleLastWeek = context.getString(R.string.trends_period_current_yearly);
                titleComparison = context.getString(R.string.average_header_last_year);
                break;
            default:
                return;
        }

        // The header item is changed in place, so new labels are kept even when no module is
        // attached yet.
        AverageModuleDataItem update = averageItems.get(0);
        update.setLabel(titleThisWeek);
        update.setSecondaryValue(titleComparison);
        update.setPrimaryValue(titleLastWeek);

        if (pagingModule != null) {
            TrendsModule weightsModule = (TrendsModule) pagingModule;
            weightsModule.updateAverageList(averageItems, 0, 1);
        }
    }

    ////////////////////////
    // Loader Callbacks ///////////////////////////////////////////////////////////////////////////
    ////////////////////////

    private class BodyWeightAggregateCallbacks extends TrendsLoaderCallbacks {
        @Override
        protected void onAggregatesSplit(List<Aggregate> previous, List<Aggregate> current) {
            // Graph Points
            buildWeightPoints(current);

            // Header Information
            final String averageId;
            // This must match the field chosen in buildWeightPoints so the header averages the
            // same values the graph shows.
            if (getPeriod() == DatePagingModule.ActivePeriod.YEAR) {
                averageId = com.ua.zenvenix.datapoint.BaseDataTypes.FIELD_MASS_AVG.getId();
            } else {
                averageId = com.ua.zenvenix.datapoint.BaseDataTypes.FIELD_MASS_END.getId();
            }

            double previousSum = 0;
            int previousNonNull = 0;
            for (Aggregate aggregate : previous) {
                Double mass = aggregate.getDoubleValue(averageId);
                // Zero or missing masses are excluded from both the sum and the count, so they do
                // not pull the average down.
                if (mass != null && mass > 0) {
                    previousSum += mass;
                    previousNonNull++;
                }
            }
            double currentSum = 0;
            int currentNonNull = 0;
            for (Aggregate aggregate : current) {
                Double mass = aggregate.getDoubleValue(averageId);
                if (mass != null && mass > 0) {
                    currentSum += mass;
                    currentNonNull++;
                }
            }

            // Example: current masses 80 and 82 give 81. Previous masses 82 and 84 give 83, so the
            // difference is 81 - 83 = -2 before any unit conversion.
            double currentMassAverage = currentNonNull > 0 ? currentSum / currentNonNull : 0;
            // With no previous readings the difference is 0. With previous readings but no current
            // ones, it is also 0.
            double difference = previousNonNull > 0 && currentNonNull > 0 ? (currentMassAverage - previousSum / previousNonNull) : 0;
            // Metric -> Imperial
            if (preferencesUtils.getUserPreferredMeasurementSystem() != MeasurementSystem.METRIC) {
                difference = ConversionUtils.kgToPounds(difference);
                currentMassAverage = ConversionUtils.kgToPounds(currentMassAverage);
            }

            AverageModuleDataItem update = averageItems.get(1);
            // No unit suffix is added here, unlike the body fat header. The difference uses
            // signedDecimalFormat so its sign is shown.
            update.setSecondaryValue(signedDecimalFormat.format(difference));
            update.setPrimaryValue(decimalFormat.format(currentMassAverage));

            if (pagingModule != null) {
                TrendsModule weightsModule = (TrendsModule) pagingModule;
                // Passes 1 and 1 for the value item, where setPeriod passes 0 and 1 for the header
                // item.
                weightsModule.updateAverageList(averageItems, 1, 1);
            }
        }
    }

    ////////////////////////
    // Analytics Tracking /////////////////////////////////////////////////////////////////////////
    ////////////////////////

    @Override
    public String getAnalyticsCategory() {
        return "change_aggregate_view_weight";
    }
}
