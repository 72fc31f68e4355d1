/*
 * Supplies the daily steps bar graph on a dashboard details screen. createView inflates the layout
 * and binds barGraphView, and it must run before update, which would otherwise find the field
 * null. update turns the first step metric of today's actigraphy into half-hour bar points
 * positioned from the start of the day. It passes them, with fixed axis, title, color and period
 * settings, to the graph view.
 */
package com.ua.telrovik.dash.modules.details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dash.model.GraphData;
import com.ua.telrovik.dash.model.GraphPoint;
import com.ua.telrovik.dash.views.graph.BarGraphView;
import com.ua.telrovik.data.actigraphycache.model.Actigraphy;
import com.ua.telrovik.data.actigraphycache.model.Metric;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.Minutes;

public class StepDetailsGraphModule extends BaseDashboardDailySubmodule {

    private static final int xLabelCount = 5;
    private static final int yLabelCount = 9;
    private static final int visibleHours = 12;
    /**
     * Static, so the time zone set in update is shared by every instance of this module.
     */
    private static final DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault());

    @InjectView(R.id.step_details_graph) protected BarGraphView barGraphView;

    @Inject
    public StepDetailsGraphModule() {

    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching, so the caller adds the returned view to the parent.
        View view = inflater.inflate(R.layout.module_step_details_graph, parent, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void update(Actigraphy today, Actigraphy yesterday, LocalDate currentDate) {
        GraphData.ChartConfigBuilder builder = new GraphData.ChartConfigBuilder()
                .setXLabelCount(xLabelCount)
                .setYLabelCount(yLabelCount)
                .setVisibleHours(visibleHours)
                .setTitle(BaseApplication.getResourceString(R.string.actigraphy_tracker_steps))
                .setPeriod(GraphData.GraphPeriod.DAILY)
                .setColor(R.color.ua_activity_red);
        List<GraphPoint> graphPoints = new ArrayList<>();
        // With no data for today, or no step metric, an empty point list is still set, which
        // replaces whatever the graph showed before.
        if (today != null) {
            TimeZone timeZone = TimeZone.getTimeZone(today.timeZones.designations[0]);
            timeFormat.setTimeZone(timeZone);
            List<Metric> stepMetrics = today.actigraphyMetrics.steps;
            if (stepMetrics != null && !stepMetrics.isEmpty()) {
                Metric metric = stepMetrics.get(0);
                // Each value covers half an hour. Values that start before midnight of the
                // actigraphy day are skipped, so the first plotted value lands at slot 0.
                LocalDateTime startDate = new LocalDateTime(metric.startDate);
                // Only the hour is zeroed, so any minutes or seconds carried in today.date stay
                // part of the reference point.
                LocalDateTime parsedDate = LocalDateTime.parse(today.date).withHourOfDay(0);
                // Example: a metric starting at 02:00 gives 120 / 30 = 4, so values[0] is drawn at
                // slot 4. A start at 23:00 the evening before gives -60 / 30 = -2, so values[0]
                // and values[1] are dropped and values[2] lands at slot 0. Integer division
                // truncates toward zero, so -45 minutes gives -1.
                int offset = Minutes.minutesBetween(parsedDate, startDate).getMinutes() / 30;
                int start = 0;
                if (offset < 0) {
                    start = -offset;
                }
                for (int i = start; i < metric.values.length; i++) {
                    graphPoints.add(new GraphPoint(i + offset, metric.values[i]));
                }
            }
        }
        builder.setData(graphPoints);
        barGraphView.setGraphData(builder.build());
    }
}
