/*
 * Shows one day's sleep as a draggable, filled line chart, with a loading spinner, an empty state
 * and a shop button. updateData turns each non-placeholder sleep Metric into a sorted slice of
 * SleepSegments, and getPlottedValues maps each segment's state value to chart level 3, 2 or 1.
 * adjustGraphSizeAndPlot then pads the range to whole hours and at least seven hours, stores its
 * ends in firstInterval and secondInterval for the axis label formatter, and draws the slices
 * joined by transparent bridges. The date last handled is kept in currentDate, so a repeat call
 * for that date does nothing.
 */
package com.ua.telrovik.dash.modules.details;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.ua.telrovik.R;
import com.ua.telrovik.dash.model.SleepSegment;
import com.ua.telrovik.data.actigraphycache.model.Actigraphy;
import com.ua.telrovik.data.actigraphycache.model.Metric;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.ui.widget.ProgressBar;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.ExternalAppUtils;
import com.ua.telrovik.util.LocaleUtils;
import com.ua.zenvenix.sleep.Sleep;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

/**
 * This module will display the graph of the sleep duration per day.
 */
public class SleepDurationGraphModule extends FrameLayout {

    /**
     * Milliseconds in one hour. The chart range bounds are floored to this unit and padded in
     * whole multiples of it.
     */
    private static final long ONE_HOUR_MS = 3600000L;
    /**
     * Smallest x range the chart shows: seven hours in milliseconds.
     */
    private static final long MIN_CHART_SIZE = ONE_HOUR_MS * 7;
    /**
     * Thirty minutes in milliseconds. In English locales, an axis label this close to either end
     * of the plotted range gets an am/pm suffix.
     */
    private static final long HALF_AN_HOUR = 1800000;

    /**
     * Static, so every instance shares it. It holds the outcome of the latest updateData call,
     * from any instance, that got past the date check.
     */
    public static boolean hasPlottedData = false;

    private LineChart cubicChart;

    /**
     * Date string last handled by updateData. A call with an equal date is skipped without
     * redrawing, even if its data differ.
     */
    private String currentDate = "";
    private XAxis xAxis;
    /**
     * Chooses the empty-state text and whether the shop button shows. updateData sets it on every
     * call, before any visibility change.
     */
    private boolean isBandPaired;

    @InjectView(R.id.empty_state)
    LinearLayout emptyState;
    @InjectView(R.id.empty_text)
    TextView emptyText;
    @InjectView(R.id.shop_band)
    Button emptyShopButton;

    @InjectView(R.id.sleep_duration_graph_loading_progress_bar) ProgressBar progressBar;
    @InjectView(R.id.sleep_graph_labels) View graphLabels;

    /**
     * Lower and upper bounds of the plotted range in epoch milliseconds. adjustGraphSizeAndPlot
     * writes them, and the axis formatter reads them each time it draws labels, so the labels
     * follow the latest plot.
     */
    private long firstInterval = 0;
    private long secondInterval = 0;

    public SleepDurationGraphModule(Context context) {
        super(context);
        init();
    }

    public SleepDurationGraphModule(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SleepDurationGraphModule(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Configures the chart once for every day: dragging without zoom, and no legend, description
     * or right axis. The left axis is hidden and fixed to 0.5–3.1, and the line paint gets a
     * vertical gradient shader. The view ends in the loading state until updateData runs.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.module_sleep_duration_graph, this, true);
        cubicChart = (LineChart) findViewById(R.id.sleep_graph);
        emptyState = (LinearLayout) findViewById(R.id.empty_state);
        emptyText = (TextView) findViewById(R.id.empty_text);
        emptyShopButton = (Button) findViewById(R.id.shop_band);

        cubicChart.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ua_sleep_blue));
        cubicChart.setTouchEnabled(true);
        cubicChart.setDragEnabled(true);
        cubicChart.setScaleEnabled(false);
        cubicChart.setPinchZoom(false);
        cubicChart.getLegend().setEnabled(false);
        cubicChart.setDescription(null);
        cubicChart.getAxisRight().setEnabled(false);
        cubicChart.setAutoScaleMinMaxEnabled(false);

        Paint paint = cubicChart.getRenderer().getPaintRender();
        int gradientSize = getResources().getDimensionPixelOffset(R.dimen.daily_sleep_graph_size);

        // Skipped in the layout editor preview, where no gradient is built.
        if (!isInEditMode()) {
            int[] colors = {
                    getResources().getColor(R.color.ua_pink),
                    getResources().getColor(R.color.ua_graph_grad_1),
                    getResources().getColor(R.color.ua_graph_grad_2),
                    getResources().getColor(R.color.ua_graph_grad_3)
            };
            // The gradient runs from y 0 down to the daily_sleep_graph_size pixel offset and
            // repeats past it.
            paint.setShader(new LinearGradient(0, 0, 0, gradientSize,
                    colors,
                    null,
                    Shader.TileMode.REPEAT));
        }

        xAxis = cubicChart.getXAxis();
        xAxis.setTextColor(Color.WHITE);
        xAxis.setTextSize(7f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.enableGridDashedLine(10, 10, 0);
        xAxis.setDrawAxisLine(false);

        YAxis aY = cubicChart.getAxisLeft();
        // Forces three evenly spaced label positions, although the labels themselves are hidden
        // below.
        aY.setLabelCount(3, true);
        aY.setTextColor(Color.WHITE);
        aY.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        aY.setDrawGridLines(false);
        aY.setDrawAxisLine(false);
        aY.setDrawLabels(false);

        // The plotted levels are 1, 2 and 3, so this range leaves a small margin below 1 and above
        // 3.
        aY.setAxisMinimum(0.5f);
        aY.setAxisMaximum(3.1f);

        // progressBar and graphLabels are assigned only by this injection, which also wires the
        // shop click. showLoadingState uses both views, so it must come after this call.
        ButterKnife.inject(this);

        showLoadingState(true);
    }

    /**
     * Updates the sleep duration graph with new data.
     */
    public void updateData(@Nullable Actigraphy current, @Nullable Actigraphy previous, LocalDate date, boolean isPaired) {
        // Stored before the date check, so the pairing state stays current even when the same date
        // is requested again.
        isBandPaired = isPaired;
        // Only a date other than the last handled one is processed, and every processed case first
        // leaves the loading state.
        if (!currentDate.equals(date.toString())) {
            showLoadingState(false);
            if (current != null && current.actigraphyMetrics != null && current.actigraphyMetrics.sleep != null) {
                showEmptyState(false);
                currentDate = date.toString();

                // Clears the previous date's x bounds. adjustGraphSizeAndPlot sets new ones.
                xAxis.resetAxisMaximum();
                xAxis.resetAxisMinimum();
                // Turns x values, which are epoch milliseconds held as floats, into hour labels.
                xAxis.setValueFormatter(new IAxisValueFormatter() {
                    @Override
                    public String getFormattedValue(float v, AxisBase axis) {
                        String graphIntervalDate;
                        DateTime graphIntervalTime = new DateTime((long) v);
                        // Rounds to the nearest hour. With a 23:00 range start, the axis start at
                        // 22:57 reads "11 PM" in English, because it lies within half an hour of
                        // firstInterval.
                        graphIntervalTime = graphIntervalTime.hourOfDay().roundHalfEvenCopy();

                        if (LocaleUtils.isEnglishLocale()) {
                            double halfHourDifference1 = Math.abs(v - firstInterval);
                            double halfHourDifference2 = Math.abs(v - secondInterval);

                            // Example: for a 22:00 to 05:00 range, the labels near the ends read
                            // "10 PM" and "5 AM", and the ones between read "11", "12", "1" and so
                            // on.
                            boolean add12HourFormat = halfHourDifference1 < HALF_AN_HOUR || halfHourDifference2 < HALF_AN_HOUR;
                            if (add12HourFormat) {
                                graphIntervalDate = graphIntervalTime.toString(DateTimeFormat.forPattern("h a"));
                            } else {
                                // Away from the first and last interval, show only the hour without am/pm
                                graphIntervalDate = graphIntervalTime.toString(DateTimeFormat.forPattern("h"));
                            }
                        } else {
                            // Other locales use the hour of day from 1 to 24, with no suffix.
                            graphIntervalDate = graphIntervalTime.toString(DateTimeFormat.forPattern("k"));
                        }

                        return graphIntervalDate;
                    }

                    @Override
                    public int getDecimalDigits() {
                        return 0;
                    }
                });

                // A non-empty sleep list can still yield no slices when every metric is a
                // placeholder, which leads to the empty state.
                ArrayList<LinkedList<SleepSegment>> timeSlices = getAggregatedTimeSlices(current.actigraphyMetrics.sleep);
                if (timeSlices.size() > 0) {
                    adjustGraphSizeAndPlot(current, getPlottedValues(timeSlices));
                    hasPlottedData = true;
                } else {
                    showEmptyState(true);
                    hasPlottedData = false;
                }
            } else {
                // With no sleep metrics at all, the date is still recorded, so repeat calls for it
                // are skipped.
                showEmptyState(true);
                currentDate = date.toString();
                hasPlottedData = false;
            }
        }
    }

    /**
     * Builds one slice per non-placeholder metric, in three parts. First comes an awake segment
     * one second before startDate, then one segment per epoch with its value truncated to int,
     * then an awake segment at endDate. Each slice is sorted with SleepSegment's own ordering, and
     * each duration is the gap to the next start. Example: starts 0, 60000 and 60000 give
     * durations 60000, 0 and the fixed last one, and getPlottedValues later drops the zero.
     */
    private ArrayList<LinkedList<SleepSegment>> getAggregatedTimeSlices(@NonNull List<Metric> sleepData) {
        ArrayList<LinkedList<SleepSegment>> timeSlices = new ArrayList<>();
        LinkedList<SleepSegment> timeSlice = null;
        long[] timestamps;
        double[] measurements;

        for (Metric metric : sleepData) {
            // skip empty placeholder metrics
            if (metric.epochTimes.length == 1 && metric.epochTimes[0] == 0) {
                // A metric is skipped only when both checks hold. A single zero epoch with a
                // nonzero value is kept as data.
                if (metric.values.length == 1 && metric.values[0] == 0) {
                    continue;
                }
            }
            timeSlice = new LinkedList<>();
            timestamps = metric.epochTimes;
            measurements = metric.values;
            // pad the start of the interval with an awake segment
            timeSlice.add(new SleepSegment(metric.startDate.getTime() - 1000, Sleep.State.AWAKE.value));
            for (int i = 0; i < timestamps.length; i++) {
                // values is read at each epoch index, so it must be at least as long as
                // epochTimes.
                timeSlice.add(new SleepSegment(timestamps[i], (int) measurements[i]));
            }
            // pad the end of the interval with an awake segment
            timeSlice.add(new SleepSegment(metric.endDate.getTime(), Sleep.State.AWAKE.value));
            timeSlices.add(timeSlice);
        }

        if (timeSlices.size() > 0) {
            // sort each slice and compute the durations from consecutive start times
            for (LinkedList<SleepSegment> segments : timeSlices) {
                Collections.sort(segments);
                SleepSegment previous = null;
                for (SleepSegment seg : segments) {
                    if (previous != null) {
                        previous.setDuration(seg.getStartTime() - previous.getStartTime());
                    }
                    previous = seg;
                }
                // The final segment has no successor, so it gets a fixed two minutes (120000 ms)
                // instead of a gap.
                segments.getLast().setDuration(120000L);
            }
        }
        return timeSlices;
    }

    /**
     * Turns each slice's entries into a visible data set. Between two neighbouring slices, it
     * inserts a two-point set at level 3 from the previous slice's last x to the next slice's
     * first x, drawn with a transparent fill. Each entry list must be non-empty, since its first
     * and last entries are read.
     */
    private List<ILineDataSet> createDateSets(LinkedList<ArrayList<Entry>> dataPoints) {
        List<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        float lastTimestamp = 0;
        boolean firstSet = true;
        for (ArrayList<Entry> set : dataPoints) {
            if (!firstSet) {
                // add a transparent intermediate set to connect the data sets
                Entry startEntry = new Entry(lastTimestamp, 3);
                Entry endEntry = new Entry(set.get(0).getX(), 3);
                List<Entry> wall = new ArrayList<>();
                wall.add(startEntry);
                wall.add(endEntry);
                dataSets.add(createDataSet(wall, false));
            }
            dataSets.add(createDataSet(set, true));
            firstSet = false;
            lastTimestamp = set.get(set.size() - 1).getX();
        }
        return dataSets;
    }

    /**
     * Cubic mode with an intensity of 0 leaves no curvature between points. Both kinds of set are
     * filled, and only the drawable differs: fade_sleep_graph for data,
     * fade_sleep_graph_transparent for bridges.
     */
    private LineDataSet createDataSet(List<Entry> values,
                            boolean visible) {
        LineDataSet resultSet = new LineDataSet(values, "");
        resultSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        resultSet.setCubicIntensity(0.0f);
        resultSet.setDrawCircles(false);
        resultSet.setLineWidth(1.5f);
        resultSet.setDrawValues(false);
        resultSet.setHighlightEnabled(false);
        resultSet.setDrawFilled(true);
        if (visible) {
            resultSet.setFillDrawable(ContextCompat.getDrawable(getContext(), R.drawable.fade_sleep_graph));
        } else {
            resultSet.setFillDrawable(ContextCompat.getDrawable(getContext(), R.drawable.fade_sleep_graph_transparent));
        }
        return resultSet;
    }

    /**
     * Replaces the chart's data with all the sets, and turns off the drawing of point values.
     */
    private void setDataPoint(LinkedList<ArrayList<Entry>> dataPoints) {
        List<ILineDataSet> dataSets = createDateSets(dataPoints);
        LineData lineData = new LineData(dataSets);
        lineData.setValueTextSize(9);
        lineData.setDrawValues(false);
        cubicChart.setData(lineData);
    }

    /**
     * Gives one entry list per slice, in the same order. A segment with a nonzero duration adds
     * two points: value 1 spans its full duration at level 3, value 2 sits at level 2 from 20% to
     * 80% of it, and value 3 sits at level 1 from 10% to 90%. Other values add none. Example: a
     * value 2 segment at t lasting 600000 ms gives points at t+120000 and t+480000.
     */
    private LinkedList<ArrayList<Entry>> getPlottedValues(ArrayList<LinkedList<SleepSegment>> sleepSegmentSegments) {
        LinkedList<ArrayList<Entry>> sets = new LinkedList<>();

        for (LinkedList<SleepSegment> dat : sleepSegmentSegments) {
            sets.add(new ArrayList<Entry>());
            for (SleepSegment plotPoint : dat) {
                if (plotPoint.getDuration() == 0) {
                    continue;
                }

                switch (plotPoint.getState().value) {
                    case 1:
                        sets.getLast().add(new Entry(plotPoint.getStartTime(), 3));
                        sets.getLast().add(new Entry(plotPoint.getStartTime() + plotPoint.getDuration(), 3));
                        break;
                    case 2:
                        sets.getLast().add(new Entry(plotPoint.getStartTime() + (plotPoint.getDuration() * 0.20f), 2));
                        sets.getLast().add(new Entry(plotPoint.getStartTime() + (plotPoint.getDuration() * 0.80f), 2));
                        break;
                    case 3:
                        sets.getLast().add(new Entry(plotPoint.getStartTime() + (plotPoint.getDuration() * 0.10f), 1));
                        sets.getLast().add(new Entry(plotPoint.getStartTime() + (plotPoint.getDuration() * 0.90f), 1));
                        break;
                    default:
                        break;
                }
            }
        }

        return sets;
    }

    /**
     * Example: a first x at 23:40 and a last x at 02:10 become 23:00 and 03:00, since the end is
     * floored and one hour is added. That 4-hour span is below seven hours, so the 3 missing hours
     * split as 1 on the left and 2 on the right, giving 22:00 to 05:00.
     */
    private void adjustGraphSizeAndPlot(Actigraphy metricsActigraphy, LinkedList<ArrayList<Entry>> dataPoints) {
        long minChartTimestamp = (long) dataPoints.getFirst().get(0).getX();
        long maxChartTimestamp = (long) dataPoints.getLast().get(dataPoints.getLast().size() - 1).getX();

        minChartTimestamp = (minChartTimestamp / ONE_HOUR_MS) * ONE_HOUR_MS;
        maxChartTimestamp = ((maxChartTimestamp / ONE_HOUR_MS) * ONE_HOUR_MS) + ONE_HOUR_MS;

        long graphView = maxChartTimestamp - minChartTimestamp;
        if (graphView < MIN_CHART_SIZE) {
            // Both operands are whole hours in milliseconds, so the long division is exact before
            // the result is widened to double.
            double timePadding = (MIN_CHART_SIZE - graphView) / ONE_HOUR_MS;
            long leftTimePadding = (long) Math.floor(timePadding / 2d);
            long rightTimePadding = (long) Math.ceil(timePadding / 2d);
            minChartTimestamp = minChartTimestamp - (leftTimePadding * ONE_HOUR_MS);
            maxChartTimestamp = maxChartTimestamp + (rightTimePadding * ONE_HOUR_MS);
        }

        firstInterval = minChartTimestamp;
        secondInterval = maxChartTimestamp;

        int labels;
        // More than one sleep block makes the chart scroll within a fixed window; a single block
        // is shown whole.
        Metric metricToCompare = shouldBeScrollable(metricsActigraphy);
        if (metricToCompare != null) {
            long xRangeInMS;

            long smallestEpochMS = metricToCompare.epochTimes[0];
            long largestEpochMS = metricToCompare.epochTimes[metricToCompare.epochTimes.length - 1];
            // The window is the last block's epoch span, but never narrower than seven hours.
            if (largestEpochMS - smallestEpochMS > MIN_CHART_SIZE) {
                xRangeInMS = largestEpochMS - smallestEpochMS;
            } else {
                xRangeInMS = MIN_CHART_SIZE;
            }

            labels = 9;

            setDataPoint(dataPoints);

            // Setting both the minimum and the maximum visible range to the window width leaves
            // the rest reachable by dragging.
            cubicChart.setVisibleXRange(xRangeInMS, xRangeInMS);

            // The axis runs from two minutes before the range to ten minutes after it.
            xAxis.setAxisMinimum(minChartTimestamp - 120000L);
            xAxis.setAxisMaximum(maxChartTimestamp + 600000L);
        } else {
            // One label per hour, including both ends: a 22:00 to 05:00 range gives 8.
            labels = (int) ((maxChartTimestamp - minChartTimestamp) / ONE_HOUR_MS + 1L);

            setDataPoint(dataPoints);

            // Caps horizontal zoom at 1, so the whole range stays in view.
            cubicChart.getViewPortHandler().setMaximumScaleX(1);

            // The axis runs from three minutes before the range start to five minutes before its
            // end.
            xAxis.setAxisMinimum(minChartTimestamp - 180000L);
            xAxis.setAxisMaximum(maxChartTimestamp - 300000L);
        }

        // Forcing the count spaces the labels evenly between the axis bounds.
        xAxis.setLabelCount(labels, true);

        // Scrolls toward the last plotted point, which is the end of the latest block.
        cubicChart.moveViewToX(dataPoints.getLast().get(dataPoints.getLast().size() - 1).getX());

        cubicChart.notifyDataSetChanged();
        cubicChart.invalidate();
    }

    /**
     * Returns the last non-empty sleep block if there is more than one, otherwise null.
     */
    private Metric shouldBeScrollable(Actigraphy metricsActigraphy) {
        int numberOfDataBlocks = 0;
        Metric metricToCompare = new Metric();
        for (Metric metric : metricsActigraphy.actigraphyMetrics.sleep) {
            if (metric.epochTimes.length == 1 && metric.epochTimes[0] == 0) {
                if (metric.values.length == 1 && metric.values[0] == 0) {
                    continue;
                }
            }
            numberOfDataBlocks++;
            metricToCompare = metric;
        }

        return numberOfDataBlocks > 1 ? metricToCompare : null;
    }


    /**
     * Sets the loading state of the Sleep Duration Graph
     */
    public void showLoadingState(boolean loadingState) {
        // Loading hides the chart, the labels and the empty state. Leaving it shows the chart and
        // labels but leaves the empty state to showEmptyState.
        if (loadingState) {
            progressBar.setVisibility(View.VISIBLE);
            graphLabels.setVisibility(View.GONE);
            cubicChart.setVisibility(View.GONE);
            showEmptyState(false);
        } else {
            progressBar.setVisibility(View.GONE);
            graphLabels.setVisibility(View.VISIBLE);
            cubicChart.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Sets the empty state of the Sleep Duration Graph
     */
    private void showEmptyState(boolean isEmpty) {
        // With a paired band, the text asks the user to wear it and the shop button is hidden.
        // Unpaired, the text asks the user to connect a band and the shop button shows.
        if (isEmpty) {
            emptyState.setVisibility(View.VISIBLE);
            if (isBandPaired) {
                emptyText.setText(getContext().getString(R.string.sleep_wear_band));
                emptyShopButton.setVisibility(View.GONE);
            } else {
                emptyText.setText(getContext().getString(R.string.sleep_connect_band));
                emptyShopButton.setVisibility(View.VISIBLE);
            }
        } else {
            emptyState.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the band shop app, or the band web page if no shop app intent is available.
     */
    @OnClick(R.id.shop_band)
    public void shop() {
        // When getShopAppIntent returns null, this falls back to viewing the band web page.
        Intent bandIntent = ExternalAppUtils.getShopAppIntent(getContext().getString(R.string.ua_band_app_url));
        if (bandIntent == null) {
            bandIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getContext().getString(R.string.ua_band_url)));
        }
        getContext().startActivity(bandIntent);
    }

}
