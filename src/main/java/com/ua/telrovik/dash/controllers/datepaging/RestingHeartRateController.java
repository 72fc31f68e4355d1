/*
 * Drives the dashboard's resting heart rate module from cached actigraphy data through two loaders
 * on one LoaderManager. updateViews starts an aggregate loader for the current fetch window. When
 * it finishes, the cursor is mapped to Aggregate objects, reduced to one per day or month offset
 * and drawn as the "primary" series that clearData registers. Separately, attachModule starts a
 * loader for the most recent actigraphy record. The latest resting heart rate value and time from
 * that record are pushed into the attached module, which is then made visible.
 */
package com.ua.telrovik.dash.controllers.datepaging;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.util.SparseArrayCompat;
import android.view.View;

import nl.qbusict.cupboard.CupboardFactory;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.qualifier.ForApplication;
import com.ua.telrovik.dash.model.GraphData;
import com.ua.telrovik.dash.model.GraphPoint;
import com.ua.telrovik.dash.modules.dashboard.DatePagingModule;
import com.ua.telrovik.dash.modules.dashboard.RestingHeartRateDashboardModule;
import com.ua.telrovik.data.actigraphycache.ActigraphyCacheManager;
import com.ua.telrovik.data.actigraphycache.AggregateLoaderCallbacks;
import com.ua.telrovik.data.actigraphycache.MostRecentActigraphyLoaderCallbacks;
import com.ua.telrovik.data.actigraphycache.model.Actigraphy;
import com.ua.telrovik.data.actigraphycache.model.Aggregate;
import com.ua.telrovik.data.actigraphycache.model.AggregateValue;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

/**
 * The controller for the resting heart rate module on the dashboard
 */
public class RestingHeartRateController extends BaseDatePagingController {

    private final AggregateCallbacks aggregateCallbacks;

    private static final int DEFAULT_RANGE_DAYS = 5;

    /**
     * Both loader ids are hashes of two different strings built from the class name, one for the
     * aggregate loader and one for the latest-actigraphy loader; the values are fixed for the
     * class, so each restart of a loader reuses its id.
     */
    private static final int aggregateLoaderId = (RestingHeartRateController.class.getSimpleName() + "_aggregate").hashCode();
    private static final int actigraphyLoaderId = (RestingHeartRateController.class.getSimpleName() + "_actigraphy").hashCode();

    @Inject
    public RestingHeartRateController(@ForApplication Context context, LoaderManager loaderManager, ActigraphyCacheManager cacheManager) {
        super(context, loaderManager, cacheManager);
        // Created once per controller, so every updateViews call reuses the same callbacks object
        // for the aggregate loader.
        aggregateCallbacks = new AggregateCallbacks();
    }

    @Override
    protected void clearData() {
        // Sets the chart defaults for the "primary" series: the five-unit default range, step 1,
        // red line and fill, and a bpm unit label; bindAggregates later resets this same builder
        // before setting new points.
        registerGraphBuilder("primary",
                new GraphData.ChartConfigBuilder()
                        .setDefaultRange(DEFAULT_RANGE_DAYS)
                        .setStep(1L)
                        .setLineColorRes(R.color.ua_red)
                        .setFillColorRes(R.color.ua_red)
                        .setUnitLabel(BaseApplication.getAppString(R.string.bpm)));
    }

    @Override
    protected void updateViews() {
        final long startDate = getFetchStartMillis();
        final long endDate = getFetchEndMillis();
        // Asks for the "heart_rate_resting_summary" aggregate between the fetch start and end
        // millis, with the current DateRangeProvider value passed as text; the result arrives in
        // AggregateCallbacks.onLoadFinished.
        final Bundle args = aggregateCallbacks.createArguments(startDate, endDate, DateRangeProvider.get().toString(), "heart_rate_resting_summary");
        startLoader(aggregateLoaderId, aggregateCallbacks, args);
    }

    @Override
    public String getTitle() {
        return BaseApplication.getAppString(R.string.module_dashboard_resting_heart_rate);
    }

    @Override
    public void attachModule(DatePagingModule module) {
        super.attachModule(module);
        // Started only once a module is attached; its callback casts pagingModule to
        // RestingHeartRateDashboardModule, so this controller works only with that module type.
        startLoader(actigraphyLoaderId, new LatestActigraphyCallbacks(context), null);
    }

    private void bindAggregates(List<Aggregate> aggregates) {
        List<GraphPoint> data = buildChartPoints(aggregates);

        // The primary builder is reset before the new series is set, and buildGraphData then turns
        // the builder's state into the chart; the series colour here is ua_activity_red, not the
        // ua_red given at registration.
        getGraphBuilder("primary").reset();

        setSeriesDataAt(data, context.getResources().getColor(R.color.ua_activity_red), "primary");
        buildGraphData();
    }

    private List<GraphPoint> buildChartPoints(List<Aggregate> src) {
        List<GraphPoint> points = new ArrayList<>();
        // keeps only the most recent aggregate for each day or month
        SparseArrayCompat<Aggregate> uniqueAggregateMap = new SparseArrayCompat<>();
        for (Aggregate aggregate : src) {
            // Aggregates are keyed by their offset from today in days or months, so several rows
            // for the same day or month fall into one slot.
            int daysFromToday = daysOrMonthsFrom(aggregate.getLocalDate());
            Aggregate currentMax = uniqueAggregateMap.get(daysFromToday);
            if (currentMax == null) {
                uniqueAggregateMap.put(daysFromToday, aggregate);
            } else {
                DateTime maxUtc = new DateTime(currentMax.date);
                DateTime currUtc = new DateTime(aggregate.date);
                // An equal or later timestamp replaces the stored row, so among rows with the same
                // instant the last in list order wins; for example, rows for offset 2 at 08:00 and
                // 20:00 leave the 20:00 row.
                if (currUtc.isEqual(maxUtc) || currUtc.isAfter(maxUtc)) {
                    uniqueAggregateMap.put(daysFromToday, aggregate);
                } else {
                    uniqueAggregateMap.put(daysFromToday, currentMax);
                }
            }
        }

        // SparseArrayCompat keeps its keys in ascending order, so points come out sorted by
        // offset; a kept aggregate without a heart_rate_resting_avg value yields no point and
        // leaves a gap, rather than falling back to an older row for that slot.
        for (int i = 0; i < uniqueAggregateMap.size(); i++) {
            int index = uniqueAggregateMap.keyAt(i);
            Aggregate aggregate = uniqueAggregateMap.get(index);
            Double rate = aggregate.getDoubleValue("heart_rate_resting_avg");
            if (rate != null) {
                points.add(new GraphPoint(index, rate));
            }
        }
        return points;
    }

    @Override
    public String getAnalyticsCategory() {
        return "change_aggregate_view_rhr";
    }

    private class AggregateCallbacks extends AggregateLoaderCallbacks {

        public AggregateCallbacks() {
            super(context);
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            bindCursor(loader, data);
        }

        public void bindCursor(Loader<Cursor> loader, Cursor data) {
            // The cursor is rewound to its first row before Cupboard reads it, so mapping starts
            // from the top wherever the loader left the position; the raw List is then passed on
            // as List<Aggregate>.
            data.moveToFirst();
            List aggregates = CupboardFactory.cupboard().withCursor(data).list(Aggregate.class);
            bindAggregates(aggregates);
        }
    }

    private class LatestActigraphyCallbacks extends MostRecentActigraphyLoaderCallbacks {

        public LatestActigraphyCallbacks(Context context) {
            super(context);
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            bindActigraphy(loader, data);
        }

        public void bindActigraphy(Loader<Cursor> loader, Cursor data) {
            // Only the first row is read as Actigraphy. Each null check below (no row, no
            // aggregates, no resting value, no latest value or time) returns early and leaves the
            // module's visibility as it was.
            data.moveToFirst();
            Actigraphy actigraphy = CupboardFactory.cupboard().withCursor(data).get(Actigraphy.class);
            if (actigraphy == null) {
                return;
            }
            if (actigraphy.actigraphyAggregates == null) {
                return;
            }
            if (actigraphy.actigraphyAggregates.heartRateResting != null) {
                AggregateValue hr = actigraphy.actigraphyAggregates.heartRateResting;
                if (hr.latest != null && hr.latestDateTimeUtc != null) {
                    ((RestingHeartRateDashboardModule)pagingModule)
                            .setRestingHeartRateInfo(hr.latest, hr.latestDateTimeUtc);
                    pagingModule.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
