/*
 * Drives a steps trend screen with two cache loaders over the same fetch window: one for daily
 * step summaries and one for daily distance summaries. When a load finishes, TrendsLoaderCallbacks
 * splits the aggregates into history and current lists. The steps callback plots the current days
 * on the "primary" series and fills step totals and averages. The distance callback fills distance
 * totals and averages, converted to miles or kilometres. Six AverageModuleDataItem entries are
 * shared by setPeriod and both callbacks, and each writer touches fixed indexes of that list.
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
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.datapoint.BaseDataTypes;
import com.ua.zenvenix.util.Convert;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class StepsTrendsController extends TrendsController {

    private final static String ANALYTICS_CATEGORY = "change_aggregate_view_step_count";

    /**
     * Each loader ID is the hash of the class name plus a suffix. The two suffixes keep the steps
     * and distance loaders apart, so both can run together under one LoaderManager.
     */
    private final static int stepsLoaderId = (StepsTrendsController.class.getSimpleName() + "_steps").hashCode();
    private final static int distanceLoaderId = (StepsTrendsController.class.getSimpleName() + "_distance").hashCode();
    private final AggregateLoaderCallbacks stepsCallbacks;
    private final AggregateLoaderCallbacks distanceCallbacks;
    private final String title;
    private SharedPreferencesUtils preferences;

    /**
     * The list holds steps items at indexes 0 to 2 and distance items at indexes 3 to 5. Indexes 0
     * and 3 are headers set by setPeriod, 1 and 2 are set by the steps callback, and 4 and 5 by
     * the distance callback.
     */
    private ArrayList<AverageModuleDataItem> averageItems;

    @Inject
    public StepsTrendsController(@ForApplication Context context, LoaderManager loaderManager,
                                 ActigraphyCacheManager actigraphyCacheManager, SharedPreferencesUtils preferences) {
        super(context, loaderManager, actigraphyCacheManager);
        // preferences must be assigned before createAverageItems runs, because getDistanceUnit
        // reads the measurement system while the distance items are built.
        this.preferences = preferences;

        // The value passed to setTitleResId is a color resource.
        setTitleResId(R.color.steps_trends_red);
        title = context.getString(R.string.steps_trends_title);
        stepsCallbacks = new StepsTrendsCallbacks();
        distanceCallbacks = new DistanceTrendsCallbacks();
        createAverageItems();
    }

    @Override
    protected boolean isFetchWindowExtended() {
        return true;
    }

    @Override
    protected void clearData() {
        // The "primary" series shows at most 10 items with a step-count unit label.
        // applyStepAggregates later appends its points to this series.
        registerGraphBuilder("primary",
                new GraphData.ChartConfigBuilder()
                        .maxItems(10)
                        .unit(BaseApplication.getStringResource(R.string.actigraphy_tracker_steps))
                        .interval(1L)
                        .labelColor(R.color.white));
    }

    @Override
    protected void updateViews() {
        // Both loaders use the same start and end, so the step and distance figures cover
        // identical days.
        long start = getFetchStartMillis();
        long end = getFetchEndMillis();
        Bundle args = stepsCallbacks.createArguments(start, end,
                DateRangeProvider.get().toString(), "steps_summary");
        startLoader(stepsLoaderId, stepsCallbacks, args);
        // The distance arguments are built with stepsCallbacks.createArguments, but with the
        // "distance_summary" key. They are delivered to distanceCallbacks under the distance
        // loader ID.
        args = stepsCallbacks.createArguments(start, end,
                DateRangeProvider.get().toString(), "distance_summary");
        startLoader(distanceLoaderId, distanceCallbacks, args);
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int updateDateLabel() {
        // Returns a color resource.
        return R.color.steps_trends_axes_color;
    }

    @Override
    public ArrayList<AverageModuleDataItem> resetRangeToToday() {
        // Returns the live list that the callbacks mutate, not a copy.
        return averageItems;
    }

    /**
     * Only current-period aggregates are passed in here. Each day is placed by daysOrMonthsFrom,
     * and days whose step value is null or not positive get no point, which leaves gaps in the
     * graph. For example, a day with 0 steps is skipped.
     */
    private void applyStepAggregates(List<Aggregate> aggregates) {
        final List<GraphPoint> data = new ArrayList<GraphPoint>();
        // The value is read from the first field of the steps summary type. The callbacks instead
        // read FIELD_STEPS_SUM.
        final String stepsField = BaseDataTypes.TYPE_STEPS_SUMMARY.getFields().get(0).getId();

        Long steps;
        int position;
        for (Aggregate summary : aggregates) {
            position = daysOrMonthsFrom(summary.getLocalDate());
            steps = summary.getLongValue(stepsField);
            if (steps != null && steps.intValue() > 0) {
                data.add(new GraphPoint(position, steps.longValue()));
            }
        }

        // The points are appended first, and then the graph is rebuilt from every registered
        // series.
        appendSeriesData(data, "primary");
        buildGraphData();
    }

    @Override
    public void setPeriod(DatePagingModule.ActivePeriod period) {
        // The parent's period is always updated. For periods other than WEEK, MONTH or YEAR, the
        // method returns before changing any labels.
        super.setPeriod(period);
        int stepTitompRes;
        int distanceTitleRes;
        int currentPeriod;

        switch (period) {
            case WEEK:
                stepTitompRes = R.string.steps_average_header_weekly;
                distanceTitleRes = R.string.distance_average_header_weekly;
                currentPeriod = R.string.trends_period_current_weekly;
                break;
            case MONTH:
                stepTitompRes = R.string.steps_average_header_monthly;
                distanceTitleRes = R.string.distance_average_header_monthly;
                currentPeriod = R.string.trends_period_current_monthly;
                break;
            case YEAR:
                stepTitompRes = R.string.steps_average_header_yearly;
                distanceTitleRes = R.string.distance_average_header_yearly;
                currentPeriod = R.string.trends_period_current_yearly;
                break;
            default:
                return;
        }

        // Only the two header items (steps at index 0, distance at index 3) change with the
        // period.
        AverageModuleDataItem steps = averageItems.get(0);
        steps.setLabel(context.getString(stepTitompRes));
        steps.setSecondaryValue(context.getString(currentPeriod));
        AverageModuleDataItem distance = averageItems.get(3);
        distance.setLabel(context.getString(distanceTitleRes));
        distance.setSecondaryValue(context.getString(currentPeriod));
        // This is skipped while no module is attached; the labels are still kept in the list.
        if (pagingModule != null) {
            TrendsModule module = (TrendsModule) pagingModule;
            module.updateAverageList(averageItems, 0, 4);
        }
    }

    /**
     * This runs from the constructor. The headers start with the weekly strings until setPeriod
     * replaces them.
     */
    private void createAverageItems() {
        averageItems = new ArrayList<AverageModuleDataItem>();
        averageItems.add(new AverageModuleDataItem(
                BaseApplication.getStringResource(R.string.steps_average_header_weekly),
                BaseApplication.getStringResource(R.string.average_header_last_week),
                BaseApplication.getStringResource(R.string.trends_period_current_weekly), true));
        averageItems.add(new AverageModuleDataItem(
                BaseApplication.getStringResource(R.string.steps_total_title), "0", "0", false));
        averageItems.add(new AverageModuleDataItem(
                BaseApplication.getStringResource(R.string.steps_average_title), "0", "0", false));

        averageItems.add(new AverageModuleDataItem(
                BaseApplication.getStringResource(R.string.distance_average_header_weekly), 
                BaseApplication.getStringResource(R.string.average_header_last_week), 
                BaseApplication.getStringResource(R.string.trends_period_current_weekly), true));
        // The two distance rows get the unit chosen at construction time. DistanceTrendsCallbacks
        // overwrites it on every load.
        averageItems.add(new AverageModuleDataItem(
                BaseApplication.getStringResource(R.string.distance_total_title), "0", "0",  
                getDistanceUnit(), false));
        averageItems.add(new AverageModuleDataItem(
                BaseApplication.getStringResource(R.string.distance_average_title),  "0", "0", 
                getDistanceUnit(), false));
    }

    /**
     * Picks miles when the preferred system is IMPERIAL and kilometres otherwise. It is called
     * with values read from the distance summaries.
     */
    private double convertDistance(double distance) {
        if (preferences.getUserPreferredMeasurementSystem() == MeasurementSystem.IMPERIAL) {
            return Convert.meterToMile(distance);
        } else {
            return Convert.meterToKilometer(distance);
        }
    }

    private String getDistanceUnit() {
        if (preferences.getUserPreferredMeasurementSystem() == MeasurementSystem.IMPERIAL) {
            return context.getResources().getString(R.string.mile);
        } else {
            return context.getResources().getString(R.string.kilometer);
        }
    }

    /**
     * Example: history days of 8000, 0 and 6000 steps give a total of 14000 over 2 counted days.
     * Current days of 10000 and 9000 give 19000 over 2 days, which is a daily average of 9500. The
     * total change is 5000, shown as "+5,000". The average change is 9500 − 7000 = 2500, shown as
     * "+2,500".
     */
    private class StepsTrendsCallbacks extends TrendsLoaderCallbacks {
        @Override
        protected void onAggregatesSplit(List<Aggregate> history, List<Aggregate> current) {
            // The graph is updated before the summary rows are computed.
            applyStepAggregates(current);
            final String stepsField = BaseDataTypes.FIELD_STEPS_SUM.getId();

            long totalSteps = 0;
            int daySampleSize = 0;
            // Days with null or zero steps are left out of both the total and the day count, so
            // they do not pull the average down.
            for (Aggregate aggregate : history) {
                Long steps = aggregate.getLongValue(stepsField);
                if (steps != null && steps > 0) {
                    totalSteps += steps;
                    daySampleSize++;
                }
            }

            long totalStepsCurrent = 0;
            int daySampleSizeCurrent = 0;
            for (Aggregate aggregate : current) {
                Long steps = aggregate.getLongValue(stepsField);
                if (steps != null && steps > 0) {
                    totalStepsCurrent += steps;
                    daySampleSizeCurrent++;
                }
            }

            // This compares raw totals, even when the two periods contain different numbers of
            // counted days.
            long stepsChange = totalStepsCurrent - totalSteps;
            long dailyAverage = 0;
            long stepsAverageChange = 0;
            if (daySampleSizeCurrent > 0) {
                // Integer division truncates the result; for example, 10001 steps over 2 days
                // gives 5000.
                dailyAverage = totalStepsCurrent / daySampleSizeCurrent;
            }
            // With no history days, the average change stays 0 instead of equalling the current
            // average.
            if (daySampleSize > 0) {
                long averageStepsBefore = totalSteps / daySampleSize;
                stepsAverageChange = dailyAverage - averageStepsBefore;
            }

            // Each row holds a signed change as its primary value and the current figure as its
            // secondary value.
            AverageModuleDataItem totalStepsItem = averageItems.get(1);
            totalStepsItem.setPrimaryValue(signedIntegerFormat.format(stepsChange));
            totalStepsItem.setSecondaryValue(integerFormat.format(totalStepsCurrent));

            AverageModuleDataItem averageStepsItem = averageItems.get(2);
            averageStepsItem.setPrimaryValue(signedIntegerFormat.format(stepsAverageChange));
            averageStepsItem.setSecondaryValue(integerFormat.format(dailyAverage));

            if (pagingModule != null) {
                TrendsModule module = (TrendsModule) pagingModule;
                module.updateAverageList(averageItems, 1, 2);
            }
        }
    }

    /**
     * Follows the same steps as the steps callback, but uses doubles and does not touch the graph.
     * Example in metric: history of 5000 and 3000 gives an average of 4000. A single current day
     * of 6000 gives an average of 6000. The total change is −2000, which converts to "-2" km, and
     * the average change is +2000, which converts to "+2" km.
     */
    private class DistanceTrendsCallbacks extends TrendsLoaderCallbacks {
        @Override
        protected void onAggregatesSplit(List<Aggregate> history, List<Aggregate> current) {
            final String distanceField = BaseDataTypes.FIELD_DISTANCE_SUM.getId();

            double totalDistance = 0;
            int daySampleSize = 0;
            for (Aggregate aggregate : history) {
                Double distance = aggregate.getDoubleValue(distanceField);
                if (distance != null && distance > 0) {
                    totalDistance += distance;
                    daySampleSize++;
                }
            }

            double totalDistanceCurrent = 0;
            int daySampleSizeCurrent = 0;
            for (Aggregate aggregate : current) {
                Double distance = aggregate.getDoubleValue(distanceField);
                if (distance != null && distance > 0) {
                    totalDistanceCurrent += distance;
                    daySampleSizeCurrent++;
                }
            }

            double distanceChange = totalDistanceCurrent - totalDistance;
            double dailyAverage = 0;
            double distanceAverageChange = 0;
            if (daySampleSizeCurrent > 0) {
                dailyAverage = totalDistanceCurrent / daySampleSizeCurrent;
            }
            if (daySampleSize > 0) {
                double averageDistanceBefore = totalDistance / daySampleSize;
                distanceAverageChange = dailyAverage - averageDistanceBefore;
            }

            // Conversion happens after totals and averages are computed. It only rescales the
            // values, so the differences keep their meaning.
            distanceChange = convertDistance(distanceChange);
            totalDistanceCurrent = convertDistance(totalDistanceCurrent);
            dailyAverage = convertDistance(dailyAverage);
            // decimalFormat keeps at most one decimal place, for example 6.0 becomes "6".
            String totalDistanceCurrentFormatted = String.format(decimalFormat.format(totalDistanceCurrent));
            String averageDistanceCurrentFormatted = String.format(decimalFormat.format(dailyAverage));

            distanceAverageChange = convertDistance(distanceAverageChange);
            // The unit is read again on each load, so a change to the measurement preference shows
            // up on the next load.
            String distanceUnit = getDistanceUnit();

            AverageModuleDataItem totalDistanceItem = averageItems.get(4);
            totalDistanceItem.setUnit(distanceUnit);
            totalDistanceItem.setPrimaryValue(signedDecimalFormat.format(distanceChange));
            totalDistanceItem.setSecondaryValue(totalDistanceCurrentFormatted);

            AverageModuleDataItem averageDistanceItem = averageItems.get(5);
            averageDistanceItem.setUnit(distanceUnit);
            averageDistanceItem.setPrimaryValue(signedDecimalFormat.format(distanceAverageChange));
            averageDistanceItem.setSecondaryValue(averageDistanceCurrentFormatted);
            if (pagingModule != null) {
                TrendsModule module = (TrendsModule) pagingModule;
                module.updateAverageList(averageItems, 4, 2);
            }
        }
    }

    @Override
    public String getAnalyticsCategory() {
        return ANALYTICS_CATEGORY;
    }
}
