/*
 * Shows a date-paged dashboard graph of nutrition ratings. clearData registers the "primary" chart
 * with y labels chosen by the user's weight goal. updateViews starts a loader over the current
 * fetch window, and NutritionLoaderCallbacks maps the result cursor into Aggregate rows.
 * buildRatings then turns those rows into points for the "primary" series and rebuilds the graph.
 * The weight goal is read once in the constructor, so a later preference change is not seen by an
 * existing instance.
 */
package com.ua.telrovik.dash.controllers.datepaging;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import nl.qbusict.cupboard.CupboardFactory;

import com.ua.telrovik.R;
import com.ua.telrovik.config.qualifier.ForApplication;
import com.ua.telrovik.dash.model.GraphData;
import com.ua.telrovik.dash.model.GraphPoint;
import com.ua.telrovik.dash.modules.dashboard.DatePagingModule;
import com.ua.telrovik.data.actigraphycache.ActigraphyCacheManager;
import com.ua.telrovik.data.actigraphycache.AggregateLoaderCallbacks;
import com.ua.telrovik.data.actigraphycache.model.Aggregate;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.datapoint.BaseDataTypes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class NutritionTrendsController extends BaseDatePagingController {
    /**
     * Built from String.hashCode of the simple class name, which is specified by Java, so the id
     * stays the same across runs.
     */
    private static final int LOADER_ID = NutritionTrendsController.class.getSimpleName().hashCode();
    /**
     * Used as the chart's y label count, matching the four labels across the fixed 0 to 3 range.
     */
    private static final int MAX_RATING = 4;

    private final String title;
    private final AggregateLoaderCallbacks loaderCallbacks;
    /**
     * Decides both the label set in clearData and whether buildRatings inverts the rating values.
     */
    private boolean gainWeightGoal;

    @Inject
    public NutritionTrendsController(@ForApplication Context context, LoaderManager loaderManager,
                                     ActigraphyCacheManager cacheManager, SharedPreferencesUtils mSharedPreferencesUtils) {
        super(context, loaderManager, cacheManager);
        setTitleResId(R.color.ua_nutrition_green);
        this.title = context.getString(R.string.simple_nutrition_trends_title);
        loaderCallbacks = new NutritionLoaderCallbacks();
        // Read only here, so the value is fixed for the life of this controller.
        gainWeightGoal = mSharedPreferencesUtils.isUserGoalToGainWeight();
    }

    @Override
    protected void clearData() {
        List<String> yLabels;
        // The two label arrays go with the inverted or plain values that buildRatings plots.
        if (gainWeightGoal) {
            yLabels = Arrays.asList(context.getResources().getStringArray(R.array.simple_nutrition_rating_graph_ylabels_heavy_goal));
        } else {
            yLabels = Arrays.asList(context.getResources().getStringArray(R.array.simple_nutrition_rating_graph_ylabels_light_goal));
        }
        // The y range is fixed at 0 to 3 with an x step of one bucket, so points from buildRatings
        // must already be on that scale.
        registerGraphBuilder("primary", new GraphData.ChartConfigBuilder()
                .setLabelCount(MAX_RATING)
                .setXInterval(1L)
                .setAxisType(GraphData.AxisType.ABSOLUTE)
                .setLabelFormat(GraphData.LabelFormat.STRING)
                .setYLabels(yLabels)
                .setMinY(0.0)
                .setMaxY(3.0)
                .setLineColor(R.color.ua_nutrition_green)
                .setHighlightColor(R.color.ua_red));
    }

    @Override
    protected void updateViews() {
        final long from = getFetchStartMillis();
        final long to = getFetchEndMillis();
        // The bundle carries the fetch window, the current date range as a string, and the
        // aggregate name to query.
        final Bundle args = loaderCallbacks.createArguments(from, to, DateRangeProvider.get().toString(), "nutrition_rating_summary");
        startLoader(LOADER_ID, loaderCallbacks, args);
    }

    @Override
    public String getTitle() {
        return title;
    }

    private void buildRatings(List<Aggregate> aggregates) {
        List<GraphPoint> points = new ArrayList<GraphPoint>();
        String rating;

        // The year view reads the average rating field, and every other period reads the end
        // rating field.
        if (getPeriod() == DatePagingModule.ActivePeriod.YEAR) {
            rating = BaseDataTypes.FIELD_ENERGY_CONSUMED_RATING_AVG.getId();
        } else {
            rating = BaseDataTypes.FIELD_ENERGY_CONSUMED_RATING_END.getId();
        }

        for (final Aggregate aggregate : aggregates) {
            // x is the offset from daysOrMonthsFrom for the aggregate's local date, in days or
            // months depending on the period.
            final int x = daysOrMonthsFrom(aggregate.getLocalDate());
            Double ratingEndDouble = aggregate.getDoubleValue(rating);
            // Null or non-positive ratings are skipped, so those buckets get no point rather than
            // a zero. With a gain goal, a rating of 1 plots at 3 and a rating of 3 plots at 1.
            if (ratingEndDouble != null && ratingEndDouble > 0) {
                // For a weight-gain goal the rating scale is inverted
                points.add(gainWeightGoal ? new GraphPoint(x, 4 - aggregate.getDoubleValue(rating)) : new GraphPoint(x, aggregate.getDoubleValue(rating)));
            }
        }
        // Replaces the "primary" series with the new points before the graph data is rebuilt from
        // it.
        setSeriesData(points, "primary");
        buildGraphData();
    }

    @Override
    public String getAnalyticsCategory() {
        return "change_aggregate_view_nutrition";
    }

    /**
     * The inner class uses the outer controller's context and buildRatings. It is created in the
     * constructor after super has run.
     */
    private class NutritionLoaderCallbacks extends AggregateLoaderCallbacks {
        public NutritionLoaderCallbacks() {
            super(context);
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            cursor.moveToFirst();
            // Cupboard maps each cursor row into an Aggregate, after the cursor has been moved to
            // its first row.
            final List<Aggregate> aggregates = CupboardFactory.cupboard().withCursor(cursor).list(Aggregate.class);
            // Runs on every finished load, so each reload rebuilds the graph from the latest rows.
            buildRatings(aggregates);
        }
    }
}
