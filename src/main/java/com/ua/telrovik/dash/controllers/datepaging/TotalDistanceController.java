/*
 * Shows a bar graph of daily distance within the paged date range. updateViews starts one cache
 * loader for distance summaries. When the load finishes, TotalDistanceCallbacks reads the rows
 * into Aggregate objects and passes them to applyDistanceAggregates. That method converts each day
 * to miles or kilometres and appends the points to the "primary" series registered in clearData.
 * The user's measurement preference is read both when the series is registered and when each point
 * is converted.
 */
package com.ua.telrovik.dash.controllers.datepaging;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import nl.qbusict.cupboard.CupboardFactory;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.qualifier.ForApplication;
import com.ua.telrovik.dash.model.GraphData;
import com.ua.telrovik.dash.model.GraphPoint;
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

public class TotalDistanceController extends BaseDatePagingController {

    /**
     * The loader ID is the hash of the class name, so this controller's loader stays separate from
     * those keyed by other class names.
     */
    private static final int loaderId = TotalDistanceController.class.getSimpleName().hashCode();
    private static final int maxItems = 5;

    private final AggregateLoaderCallbacks callbacks;
    private final String title;
    private SharedPreferencesUtils preferences;

    @Inject
    public TotalDistanceController(@ForApplication Context context, LoaderManager loaderManager,
                                   ActigraphyCacheManager actigraphyCacheManager, SharedPreferencesUtils preferences) {
        super(context, loaderManager, actigraphyCacheManager);

        // The value passed to setTitleResId is a color resource.
        setTitleResId(R.color.ua_activity_red);
        this.preferences = preferences;
        title = context.getString(R.string.steps_total_distance_title);
        callbacks = new TotalDistanceCallbacks();
    }

    @Override
    protected void clearData() {
        // The unit label is fixed when the series is registered. Points are converted using the
        // preference at load time.
        String unit = preferences.getUserPreferredMeasurementSystem() == MeasurementSystem.IMPERIAL ?
                BaseApplication.getStringResource(R.string.mile) : BaseApplication.getStringResource(R.string.kilometer);
        registerGraphBuilder("primary",
                new GraphData.ChartConfigBuilder()
                        .maxItems(maxItems)
                        .unit(unit)
                        .interval(1L)
                        .minValue(0.0d)
                        .barColor(R.color.ua_red));
    }

    @Override
    protected void updateViews() {
        long start = getFetchStartMillis();
        long end = getFetchEndMillis();
        Bundle args = callbacks.createArguments(start, end,
                DateRangeProvider.get().toString(), "distance_summary");
        startLoader(loaderId, callbacks, args);
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * Unlike the steps graph, every aggregate produces a point, including days with zero distance.
     * Each point is placed by daysOrMonthsFrom on the day or month axis.
     */
    private void applyDistanceAggregates(List<Aggregate> aggregates) {
        final List<GraphPoint> data = new ArrayList<GraphPoint>();
        final String distanceField = BaseDataTypes.TYPE_DISTANCE_SUMMARY.getFields().get(0).getId();

        for (Aggregate summary : aggregates) {
            int position = daysOrMonthsFrom(summary.getLocalDate());

            double distance = summary.getDoubleValue(distanceField);
            // This starting value is always replaced by one of the two branches below.
            double distanceInUserPreferredUnits = 0f;
            if (preferences.getUserPreferredMeasurementSystem() == MeasurementSystem.IMPERIAL) {
                distanceInUserPreferredUnits = Convert.meterToMile(distance);
            } else {
                distanceInUserPreferredUnits = Convert.meterToKilometer(distance);
            }
            data.add(new GraphPoint(position, distanceInUserPreferredUnits));
        }

        // The points are appended first, and then the graph is rebuilt.
        appendSeriesData(data, "primary");
        buildGraphData();
    }

    private class TotalDistanceCallbacks extends AggregateLoaderCallbacks {

        public TotalDistanceCallbacks() {
            super(TotalDistanceController.this.context);
        }

        @Override
        public void onLoadFinished(Loader<Cursor> fragmentLoader, Cursor cursor) {
            loadAggregates(fragmentLoader, cursor);
        }

        public void loadAggregates(Loader<Cursor> loader, Cursor cursor) {
            // The cursor is rewound to its first row before Cupboard reads the rows into Aggregate
            // objects.
            cursor.moveToFirst();
            List<Aggregate> aggregates = CupboardFactory.cupboard().withCursor(cursor).list(Aggregate.class);
            applyDistanceAggregates(aggregates);
        }
    }

    @Override
    public String getAnalyticsCategory() {
        return "change_aggregate_view_step_distance";
    }
}
