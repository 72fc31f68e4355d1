/*
 * Drives the dashboard's sleep trends module: it loads "sleep_summary" aggregates for the fetch
 * window, plots sleep time as the "primary" series and keeps a list of averages that the module
 * shows. updateViews starts the loader. Its TrendsLoaderCallbacks subclass receives the rows in
 * two lists, charts the current list and recomputes the comparison in item 1. setPeriod rewrites
 * the labels of item 0 for week, month or year. Both paths change the shared averageItems list and
 * push it to the module when one is attached.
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
import com.ua.telrovik.graph.Actigraphy.util.TimeFormatter;
import com.ua.telrovik.util.StringUtils;
import com.ua.zenvenix.datapoint.BaseDataTypes;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SleepTrendsController extends TrendsController {

    /**
     * The id is the hash of the class's simple name, so every instance uses the same loader id in
     * its LoaderManager.
     */
    private static final int aggregateLoaderId = SleepTrendsController.class.getSimpleName().hashCode();
    private final AggregateLoaderCallbacks callbacks;
    private final String title;
    /**
     * The constructor fills this with two items: index 0 holds the period header and the
     * last-period and current-period labels, and index 1 holds the total comparison values;
     * setPeriod and the callbacks address them by these indexes.
     */
    private ArrayList<AverageModuleDataItem> averageItems;

    private static final int DEFAULT_RANGE_DAYS = 10;

    @Inject
    public SleepTrendsController(@ForApplication Context context, LoaderManager loaderManager, ActigraphyCacheManager cacheManager) {
        super(context, loaderManager, cacheManager);
        setTitleResId(R.color.ua_sleep_blue);
        this.title = context.getString(R.string.sleep_trends_title);
        callbacks = new SleepAggregateCallbacks();
        // setPeriod and the callbacks read items 0 and 1 by index, so the list is built here in
        // the constructor.
        initAverageItems();
    }

    @Override
    protected boolean isFetchWindowExtended() {
        return true;
    }

    @Override
    protected void updateViews() {
        final long startDate = getFetchStartMillis();
        final long endDate = getFetchEndMillis();
        final Bundle args = callbacks.createArguments(startDate, endDate, DateRangeProvider.get().toString(), "sleep_summary");
        startLoader(aggregateLoaderId, callbacks, args);
    }

    @Override
    protected void clearData() {
        registerGraphBuilder("primary",
                new GraphData.ChartConfigBuilder()
                        .setDefaultRange(DEFAULT_RANGE_DAYS)
                        .setUnitLabel(BaseApplication.getAppString(R.string.actigraphy_hrs))
                        .setDefaultMax(32400)
                        .setLabelFormat(GraphData.LabelFormat.TIME)
                        .setStep(1L)
                        .setLineColorRes(R.color.white));
    }

    private void bindAggregates(List<Aggregate> allAggregates) {
        List<GraphPoint> data = new ArrayList<>();
        // YEAR uses the average sleep-time field and every other period the summed field; only
        // positive values become points, so a row at offset 3 with 27000 gives the point (3,
        // 27000) while a row with 0 or no value leaves a gap. Rows sharing an offset are not
        // merged here.
        String sleepField = getPeriod() == DatePagingModule.ActivePeriod.YEAR ? BaseDataTypes.FIELD_SLEEP_TIME_AVG.getId()
                : BaseDataTypes.FIELD_SLEEP_TIME_SUM.getId();
        for (Aggregate curr : allAggregates) {
            int daysFromToday = daysOrMonthsFrom(curr.getLocalDate());
            Long seconds = curr.getLongValue(sleepField);
            if (seconds != null && seconds.intValue() > 0) {
                data.add(new GraphPoint(daysFromToday, seconds.longValue()));
            }
        }
        setSeriesData(data, "primary");
        buildGraphData();
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int updateDateLabel() {
        return R.color.sleep_trends_axes_color;
    }

    private void initAverageItems() {

        averageItems = new ArrayList<>();
        AverageModuleDataItem currentAverageItem = new AverageModuleDataItem(
                BaseApplication.getAppString(R.string.sleep_average_weekly_header),
                BaseApplication.getAppString(R.string.average_header_last_week),
                BaseApplication.getAppString(R.string.trends_period_current_weekly),
                true
        );
        averageItems.add(currentAverageItem);

        AverageModuleDataItem totalAverageItem = new AverageModuleDataItem(
                BaseApplication.getAppString(R.string.sleep_average_total),
                TimeFormatter.format(0), TimeFormatter.format(0), false
        );

        averageItems.add(totalAverageItem);
    }

    @Override
    public void setPeriod(DatePagingModule.ActivePeriod newPeriod) {
        super.setPeriod(newPeriod);
        // Only item 0's labels change here; item 1's values are left for the loader callback to
        // refresh.
        AverageModuleDataItem current = averageItems.get(0);

        String header;
        String titleLeft, titleRight;
        switch (newPeriod) {
            case WEEK:
                header = context.getString(R.string.sleep_average_weekly_header);
                titleRight = context.getString(R.string.trends_period_current_weekly);
                titleLeft = context.getString(R.string.average_header_last_week);
                break;
            case MONTH:
                header = context.getString(R.string.sleep_average_monthly_header);
                titleRight = context.getString(R.string.trends_period_current_monthly);
                titleLeft = context.getString(R.string.average_header_last_month);
                break;
            case YEAR:
                header = context.getString(R.string.sleep_average_yearly_header);
                titleRight = context.getString(R.string.trends_period_current_yearly);
                titleLeft = context.getString(R.string.average_header_last_year);
                break;
            default:
                // Any other period returns after the base update without touching the labels or
                // notifying the module.
                return;
        }

        current.setLabel(header);

        current.setPrimaryValue(titleLeft);
        current.setSecondaryValue(titleRight);

        // The module is notified only if one is attached; otherwise the new labels are kept in
        // averageItems.
        if (pagingModule != null) {
            ((TrendsModule) pagingModule).updateAverageList(averageItems, 0, 1);
        }
    }

    @Override
    public ArrayList<AverageModuleDataItem> resetRangeToToday() {
        // Returns the live list rather than a copy, so callers see later label and value updates,
        // and any change they make reaches this controller too.
        return averageItems;
    }

    @Override
    public String getAnalyticsCategory() {
        return "change_aggregate_view_sleep_duration";
    }

    private class SleepAggregateCallbacks extends TrendsController.TrendsLoaderCallbacks {

        @Override
        protected void onAggregatesSplit(List<Aggregate> twoWeekAggregates, List<Aggregate> currentWeekAggregates) {
            // Only the current list is charted; both lists feed the comparison below.
            bindAggregates(currentWeekAggregates); // Fill in the graph view.

            // The comparison always uses the summed sleep field, whatever the period, whereas
            // bindAggregates switches to the average field for YEAR.
            String sleepField = BaseDataTypes.FIELD_SLEEP_TIME_SUM.getId();
            double lastWeekAverage = 0;
            double lastWeekTotal = 0;
            double currentWeekAverage = 0;

            int lastWeekDaysWithSleep = 0;
            int currentWeekDaysWithSleep = 0;

            // Rows with a null or non-positive value are left out of both total and count, so each
            // average covers only days with recorded sleep.
            for (Aggregate aggregate : twoWeekAggregates) {
                Double value = aggregate.getDoubleValue(sleepField);
                if (value != null && value > 0) {
                    lastWeekTotal += value;
                    lastWeekDaysWithSleep++;
                }
            }

            for (Aggregate aggregate : currentWeekAggregates) {
                Double value = aggregate.getDoubleValue(sleepField);
                if (value != null && value > 0) {
                    currentWeekAverage += value;
                    currentWeekDaysWithSleep++;
                }
            }

            if (currentWeekDaysWithSleep > 0) {
                currentWeekAverage /= currentWeekDaysWithSleep;
            }

            double difference = 0;

            // With no earlier data, lastWeekAverage and difference stay 0. Example: current values
            // 25200 and 28800 average 27000, and an earlier total of 79200 over 3 days averages
            // 26400. The primary value is then the sign helper's result for 27000 against 26400
            // followed by the formatted 600, and the secondary value is the formatted 27000.
            if (lastWeekDaysWithSleep > 0) {
                lastWeekAverage = lastWeekTotal / lastWeekDaysWithSleep;
                difference = currentWeekAverage - lastWeekAverage;
            }
            AverageModuleDataItem currentAverageItem = averageItems.get(1);
            // The averages are truncated to int for the sign comparison, and the shown magnitude
            // comes from Math.abs, so a negative difference gets its sign only from the helper.
            currentAverageItem.setPrimaryValue(
                    StringUtils.getPlusMinusSignForIntComparison((int) currentWeekAverage, (int) lastWeekAverage) +
                            TimeFormatter.format((int) Math.abs(difference))
            );
            currentAverageItem.setSecondaryValue(
                    TimeFormatter.format((int) currentWeekAverage)
            );
            if (pagingModule != null) {
                ((TrendsModule) pagingModule).updateAverageList(averageItems, 1, 1);
            }
        }
    }
}
