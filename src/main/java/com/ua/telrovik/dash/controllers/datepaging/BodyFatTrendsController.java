/*
 * Builds the body fat percentage trend for the dashboard. updateViews starts a loader for body
 * mass summaries over the current fetch window. The inner callbacks receive the aggregates already
 * split into previous and current periods. The current period becomes points on the "primary"
 * series, and both periods are averaged into the second header item, while setPeriod rewrites the
 * labels of the first. The averageItems list is built once and then changed in place, and changes
 * are pushed to pagingModule only when one is set.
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

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Controller for the Body Trends modules. Delegates data retrieval and injects data into the view logic.
 */
public class BodyFatTrendsController extends TrendsController {
    /**
     * Derived from the hash of the simple class name, so every instance of this class uses the
     * same loader id.
     */
    private static final int LOADER_ID = BodyFatTrendsController.class.getSimpleName().hashCode();
    private final String title;
    private final AggregateLoaderCallbacks loaderCallbacks;

    private ArrayList<AverageModuleDataItem> averageItems;

    @Inject
    public BodyFatTrendsController(@ForApplication Context context, LoaderManager loaderManager, ActigraphyCacheManager cacheManager) {
        super(context, loaderManager, cacheManager);
        setTitleResId(R.color.ua_weight_blue);
        this.title = context.getString(R.string.weights_body_fat_trends_title);
        // The callbacks write into averageItems, so initAverageItems must have run before any load
        // finishes.
        this.loaderCallbacks = new BodyFatAggregateCallbacks();
        initAverageItems();
    }

    @Override
    protected void clearData() {
        // Registers the "primary" series with 10 ticks, interval 1 and a percentage unit label.
        // buildFatPercentPoints appends its points under the same key, so the two names must
        // match.
        registerGraphBuilder("primary", new GraphData.ChartConfigBuilder()
                .setTickCount(10)
                .setUnits(BaseApplication.getResourceString(R.string.body_fat_trends_units))
                .setInterval(1L)
                .setColorResId(R.color.white));
    }

    @Override
    protected void updateViews() {
        long startMillis = getFetchStartMillis();
        long endMillis = getFetchEndMillis();

        // The request covers getFetchStartMillis to getFetchEndMillis with the current range name
        // and the "body_mass_summary" type. Its results arrive in BodyFatAggregateCallbacks.
        Bundle args = loaderCallbacks.createArguments(startMillis, endMillis,
                DateRangeProvider.get().toString(), "body_mass_summary");
        startLoader(LOADER_ID, loaderCallbacks, args);
    }

    private void buildFatPercentPoints(List<Aggregate> aggregates) {
        final String massId;
        final String fatId;
        // Yearly views read the period-average fields and shorter periods read the end-of-period
        // fields. onAggregatesSplit makes the same choice, so the graph and the header read the
        // same values.
        if (getPeriod() == DatePagingModule.ActivePeriod.YEAR) {
            massId = com.ua.zenvenix.datapoint.BaseDataTypes.FIELD_MASS_AVG.getId();
            fatId = com.ua.zenvenix.datapoint.BaseDataTypes.FIELD_FAT_MASS_AVG.getId();
        } else {
            massId = com.ua.zenvenix.datapoint.BaseDataTypes.FIELD_MASS_END.getId();
            fatId = com.ua.zenvenix.datapoint.BaseDataTypes.FIELD_FAT_MASS_END.getId();
        }
        List<GraphPoint> points = new ArrayList<>();
        for (Aggregate aggregate : aggregates) {
            // The x position comes from daysOrMonthsFrom applied to the aggregate's local date.
            int index = daysOrMonthsFrom(aggregate.getLocalDate());

            Double mass = aggregate.getDoubleValue(massId);
            Double fat = aggregate.getDoubleValue(fatId);
            // Aggregates with either value missing or not positive are skipped, so they leave a
            // gap instead of a zero point. Example: fat 18 and mass 80 give 18 / 80 * 100 = 22.5.
            if (mass != null && mass > 0 && fat != null && fat > 0) {
                points.add(new GraphPoint(index, fat / mass * 100));
            }
        }
        // The points are appended before buildGraphData assembles the graph from the registered
        // series.
        appendSeriesData(points, "primary");
        buildGraphData();
    }

    @Override
    public String getTitle() {
        return this.title;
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
        // Index 0 holds the period header texts and index 1 the body fat values, which start as
        // "0". setPeriod and the callbacks depend on these positions.
        averageItems = new ArrayList<>();
        AverageModuleDataItem week = new AverageModuleDataItem(
                BaseApplication.getResourceString(R.string.body_fat_average_header_weekly),
                BaseApplication.getResourceString(R.string.average_header_last_week),
                BaseApplication.getResourceString(R.string.trends_period_current_weekly), true);
        averageItems.add(week);
        AverageModuleDataItem last = new AverageModuleDataItem(
                BaseApplication.getResourceString(R.string.body_fat_average_title),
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

        // Only WEEK, MONTH and YEAR change the labels. Any other period returns early, leaving the
        // header item untouched and pagingModule not notified.
        switch (period) {
            case WEEK:
                titleThisWeek = context.getString(R.string.body_fat_average_header_weekly);
                titleLastWeek = context.getString(R.string.trends_period_current_weekly);
                titleComparison = context.getString(R.string.average_header_last_week);
                break;
            case MONTH:
                titleThisWeek = context.getString(R.string.body_fat_average_header_monthly);
                titleLastWeek = context.getString(R.string.trends_period_current_monthly);
                titleComparison = context.getString(R.string.average_header_last_month);
                break;
            case YEAR:
                titleThisWeek = context.getString(R.string.body_fat_average_header_yearly);
                titleLastWeek = context.getString(R.string.trends_period_current_yearly);
                titleComparison = context.getString(R.string.average_header_last_year);
                break;
            default:
                return;
        }

        // The header item is changed in place, so the labels stay stored even when no module is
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

    private class BodyFatAggregateCallbacks extends TrendsLoaderCallbacks {
        @Override
        protected void onAggregatesSplit(List<Aggregate> previous, List<Aggregate> current) {
            // Graph Points
            buildFatPercentPoints(current);

            // Header Information
            final String massId, fatId;
            if (getPeriod() == DatePagingModule.ActivePeriod.YEAR) {
                massId = com.ua.zenvenix.datapoint.BaseDataTypes.FIELD_MASS_AVG.getId();
                fatId = com.ua.zenvenix.datapoint.BaseDataTypes.FIELD_FAT_MASS_AVG.getId();
            } else {
                massId = com.ua.zenvenix.datapoint.BaseDataTypes.FIELD_MASS_END.getId();
                fatId = com.ua.zenvenix.datapoint.BaseDataTypes.FIELD_FAT_MASS_END.getId();
            }

            double previousSum = 0;
            int previousNonNull = 0;
            for (Aggregate aggregate : previous) {
                Double mass = aggregate.getDoubleValue(massId);
                Double fat = aggregate.getDoubleValue(fatId);
                // Unlike the graph, this loop accepts a fat value of 0 when mass is positive. Such
                // a reading counts as 0% in the average even though no point is drawn for it.
                if (mass != null && fat != null && mass > 0) {
                    previousSum += fat / mass * 100;
                    previousNonNull++;
                }
            }
            double currentSum = 0;
            int currentNonNull = 0;
            for (Aggregate aggregate : current) {
                Double mass = aggregate.getDoubleValue(massId);
                Double fat = aggregate.getDoubleValue(fatId);
                if (mass != null && fat != null && mass > 0) {
                    currentSum += fat / mass * 100;
                    currentNonNull++;
                }
            }

            // This is the mean of the per-aggregate percentages, not total fat over total mass.
            // Example: 22.0 and 23.0 give 22.5. With no usable current readings the value is 0.
            final double currentFatPercent = currentNonNull > 0 ? currentSum / currentNonNull : 0;
            // With no previous readings the difference is 0. With previous readings but no current
            // ones, it is also 0. Example: current 22.5 against previous 23.0 gives -0.5%.
            final double difference = previousNonNull > 0 && currentNonNull > 0 ? (currentFatPercent - previousSum / previousNonNull) : 0;

            AverageModuleDataItem update = averageItems.get(1);
            // The difference goes through signedDecimalFormat so its sign is shown, and both
            // values get a % suffix.
            update.setSecondaryValue(signedDecimalFormat.format(difference)+"%");
            update.setPrimaryValue(decimalFormat.format(currentFatPercent)+"%");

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
        return "change_aggregate_view_body_fat";
    }

}
