package com.ua.telrovik.dash.model;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What a dashboard graph view draws: its series, its axes and labels, its period and its goal.
 * Built with {@link ChartConfigBuilder}; colours given to the builder are colour resources.
 */
public class GraphData {

    public enum GraphPeriod {
        DAILY, WEEKLY, MONTHLY, YEARLY
    }

    public enum LabelFormat {
        DECIMAL, PERCENT, STRING, TIME
    }

    /**
     * ABSOLUTE runs the y axis from the set minimum to the set maximum; RELATIVE fits it to the
     * points.
     */
    public enum AxisType {
        ABSOLUTE, RELATIVE
    }

    public static final int NO_GOAL = Integer.MIN_VALUE;
    private static final int DEFAULT_Y_LABEL_COUNT = 5;

    private List<GraphSeries> series = new ArrayList<GraphSeries>();
    private List<GraphLegend> legends = new ArrayList<GraphLegend>();
    private GraphPeriod period;
    private LocalDate startDate;
    private int pointCount;
    private int todayIndex = -1;
    private double goal = NO_GOAL;
    private boolean goalAsLabel;
    private Double minValue;
    private Double maxValue;
    private AxisType axisType = AxisType.RELATIVE;
    private LabelFormat labelFormat = LabelFormat.DECIMAL;
    private int yLabelCount;
    private int xLabelCount;
    private List<String> xLabels;
    private List<String> xSubLabels;
    private List<String> yLabels;
    private String unit;
    private long xInterval = 1;
    private int barsPerXValue = 1;
    private int plotColorRes = -1;
    private int labelHighlightColorRes = -1;
    private int xSubLabelColorRes = -1;
    private boolean showLabels = true;
    private boolean showAxes = true;

    public List<GraphSeries> getSeries() {
        return series;
    }

    public List<GraphSeries> getDataSets() {
        return series;
    }

    public GraphLegend getLegend() {
        return legends.isEmpty() ? null : legends.get(0);
    }

    public GraphPeriod getPeriod() {
        return period;
    }

    public LocalDate getStartDate() {
        return startDate;
    }

    public LocalDate getEndDate() {
        if (startDate == null) {
            return null;
        }
        int last = Math.max(getXValueCount() - 1, 0);
        return period == GraphPeriod.YEARLY ? startDate.plusMonths(last) : startDate.plusDays(last);
    }

    public int getXValueCount() {
        if (pointCount > 0) {
            return pointCount;
        }
        if (xLabelCount > 0) {
            return xLabelCount;
        }
        return (int) getMaxX() + 1;
    }

    public long getXInterval() {
        return xInterval;
    }

    public long getXStartValue() {
        return 0;
    }

    public double getMinX() {
        return 0;
    }

    public double getMaxX() {
        double max = 0;
        for (GraphSeries s : series) {
            for (GraphPoint point : s.points) {
                max = Math.max(max, point.getX());
            }
        }
        return pointCount > 0 ? pointCount - 1 : max;
    }

    public int getBarsPerXValue() {
        return barsPerXValue;
    }

    public double getGoal() {
        return goal;
    }

    public void setGoalLine(double goal) {
        this.goal = goal;
    }

    public boolean shouldDrawYLabelAtGoal() {
        return goalAsLabel;
    }

    public double getMinValue() {
        if (minValue != null && (axisType == AxisType.ABSOLUTE || maxValue != null)) {
            return minValue;
        }
        double min = minValue != null ? minValue : 0;
        for (GraphSeries s : series) {
            for (GraphPoint point : s.points) {
                min = Math.min(min, point.getY());
            }
        }
        return min;
    }

    public double getMaxValue() {
        if (maxValue != null && axisType == AxisType.ABSOLUTE) {
            return maxValue;
        }
        double max = maxValue != null ? maxValue : 0;
        for (GraphSeries s : series) {
            for (GraphPoint point : s.points) {
                max = Math.max(max, point.getY());
            }
        }
        if (goal != NO_GOAL) {
            max = Math.max(max, goal);
        }
        // An empty graph still spans one unit so that its labels differ.
        return max > getMinValue() ? max : getMinValue() + 1;
    }

    public double getMinY() {
        return getMinValue();
    }

    public double getMinYValue() {
        return getMinValue();
    }

    public double getBaseValue() {
        return getMinValue();
    }

    public int getYLabelCount() {
        if (yLabels != null && !yLabels.isEmpty() && labelFormat == LabelFormat.STRING) {
            return yLabels.size();
        }
        return yLabelCount > 0 ? yLabelCount : DEFAULT_Y_LABEL_COUNT;
    }

    public LabelFormat getYLabelFormat() {
        return labelFormat;
    }

    public List<String> getYLabelStrings() {
        return yLabels != null ? yLabels : Collections.<String>emptyList();
    }

    public String getUnit() {
        return unit;
    }

    public List<String> getXLabels() {
        return xLabels;
    }

    public List<String> getLabels() {
        return xLabels != null ? xLabels : Collections.<String>emptyList();
    }

    public int getLabelCount() {
        return getLabels().size();
    }

    public List<String> getXSubLabels() {
        return xSubLabels;
    }

    public int getXSubLabelColorRes() {
        return xSubLabelColorRes;
    }

    public int getHighlightedIndex() {
        return todayIndex;
    }

    public int getPlotColorRes() {
        return plotColorRes;
    }

    public int getLabelHighlightColorRes() {
        return labelHighlightColorRes;
    }

    public boolean shouldDrawXLabels() {
        return showLabels;
    }

    public boolean shouldDrawXLabelLines() {
        return showAxes;
    }

    /**
     * Collects a graph's settings and points; build() makes a GraphData of them. The builder is
     * kept and built again as its points change.
     */
    public static class ChartConfigBuilder {

        private final List<GraphPoint> points = new ArrayList<GraphPoint>();
        private final List<GraphSeries> summaries = new ArrayList<GraphSeries>();
        private final List<GraphLegend> legends = new ArrayList<GraphLegend>();
        private GraphPeriod period;
        private LocalDate startDate;
        private int pointCount;
        private int todayIndex = -1;
        private double goal = NO_GOAL;
        private boolean goalAsLabel;
        private Double minValue;
        private Double maxValue;
        private AxisType axisType = AxisType.RELATIVE;
        private LabelFormat labelFormat = LabelFormat.DECIMAL;
        private int yLabelCount;
        private int xLabelCount;
        private List<String> xLabels;
        private List<String> yLabels;
        private String unit;
        private long xInterval = 1;
        private int barsPerXValue = 1;
        private int colorRes = -1;
        private int highlightColorRes = -1;
        private boolean showLabels = true;
        private boolean showAxes = true;

        public GraphData build() {
            GraphData data = new GraphData();
            data.series = new ArrayList<GraphSeries>(summaries);
            if (!points.isEmpty()) {
                // -1: the line graph draws the points' series in the graph's plot colour.
                data.series.add(new GraphSeries(new ArrayList<GraphPoint>(points), -1, null));
            }
            data.legends = new ArrayList<GraphLegend>(legends);
            data.period = period;
            data.startDate = startDate;
            data.pointCount = pointCount;
            data.todayIndex = todayIndex;
            data.goal = goal;
            data.goalAsLabel = goalAsLabel;
            data.minValue = minValue;
            data.maxValue = maxValue;
            data.axisType = axisType;
            data.labelFormat = labelFormat;
            data.yLabelCount = yLabelCount;
            data.xLabelCount = xLabelCount;
            data.xLabels = xLabels;
            data.yLabels = yLabels;
            data.unit = unit;
            data.xInterval = xInterval;
            data.barsPerXValue = barsPerXValue;
            data.plotColorRes = colorRes;
            data.labelHighlightColorRes = highlightColorRes;
            data.showLabels = showLabels;
            data.showAxes = showAxes;
            return data;
        }

        // Points and series

        public ChartConfigBuilder addPoints(List<GraphPoint> newPoints) {
            if (newPoints != null) {
                points.addAll(newPoints);
            }
            return this;
        }

        public ChartConfigBuilder setPoints(List<GraphPoint> newPoints) {
            clearPoints();
            return addPoints(newPoints);
        }

        public ChartConfigBuilder setData(List<GraphPoint> newPoints) {
            return setPoints(newPoints);
        }

        /**
         * Puts the points in at the given position of the points already held.
         */
        public ChartConfigBuilder setPointsAt(List<GraphPoint> newPoints, int index) {
            if (newPoints != null) {
                points.addAll(Math.max(0, Math.min(index, points.size())), newPoints);
            }
            return this;
        }

        public ChartConfigBuilder clearPoints() {
            points.clear();
            return this;
        }

        public ChartConfigBuilder setSummary(GraphSeries series) {
            if (series != null) {
                summaries.add(series);
            }
            return this;
        }

        public ChartConfigBuilder clearSeries() {
            summaries.clear();
            return this;
        }

        public ChartConfigBuilder reset() {
            points.clear();
            summaries.clear();
            return this;
        }

        public ChartConfigBuilder addLegend(GraphLegend legend) {
            legends.add(legend);
            return this;
        }

        // Period

        public ChartConfigBuilder setPeriod(GraphPeriod period) {
            this.period = period;
            return this;
        }

        public ChartConfigBuilder setStartDate(LocalDate startDate) {
            this.startDate = startDate;
            return this;
        }

        public ChartConfigBuilder setPointCount(int pointCount) {
            this.pointCount = pointCount;
            return this;
        }

        public ChartConfigBuilder setDefaultRange(int days) {
            return setPointCount(days);
        }

        /**
         * A daily graph's span between its x labels, in its points' units (half-hour slots: 12
         * for six hours), so that its labels run from midnight to midnight.
         */
        public ChartConfigBuilder setVisibleHours(int hours) {
            return setXInterval(hours);
        }

        public ChartConfigBuilder setTodayIndex(int todayIndex) {
            this.todayIndex = todayIndex;
            return this;
        }

        // Bars and x axis

        public ChartConfigBuilder setMaxBars(int maxBars) {
            return setPointCount(maxBars);
        }

        public ChartConfigBuilder maxItems(int maxItems) {
            return setPointCount(maxItems);
        }

        public ChartConfigBuilder setSegmentCount(int segmentCount) {
            return setPointCount(segmentCount);
        }

        public ChartConfigBuilder setXLabelCount(int count) {
            this.xLabelCount = count;
            return this;
        }

        public ChartConfigBuilder setXLabels(List<String> labels) {
            this.xLabels = labels;
            return this;
        }

        public ChartConfigBuilder setXInterval(long interval) {
            this.xInterval = interval;
            return this;
        }

        public ChartConfigBuilder setInterval(long interval) {
            return setXInterval(interval);
        }

        public ChartConfigBuilder interval(long interval) {
            return setXInterval(interval);
        }

        public ChartConfigBuilder setStep(long step) {
            return setXInterval(step);
        }

        public ChartConfigBuilder setXStep(long step) {
            return setXInterval(step);
        }

        public ChartConfigBuilder setShowLabels(boolean showLabels) {
            this.showLabels = showLabels;
            return this;
        }

        public ChartConfigBuilder setShowAxes(boolean showAxes) {
            this.showAxes = showAxes;
            return this;
        }

        public ChartConfigBuilder enableGrid() {
            return setShowAxes(true);
        }

        // Y axis

        public ChartConfigBuilder setAxisType(AxisType axisType) {
            this.axisType = axisType;
            return this;
        }

        public ChartConfigBuilder setMinValue(double minValue) {
            this.minValue = minValue;
            return this;
        }

        public ChartConfigBuilder minValue(double minValue) {
            return setMinValue(minValue);
        }

        public ChartConfigBuilder setMinY(double minY) {
            return setMinValue(minY);
        }

        public ChartConfigBuilder setMaxValue(double maxValue) {
            this.maxValue = maxValue;
            return this;
        }

        public ChartConfigBuilder setDefaultMax(double max) {
            return setMaxValue(max);
        }

        public ChartConfigBuilder setMaxY(double maxY) {
            return setMaxValue(maxY);
        }

        public ChartConfigBuilder setGoalValue(double goal) {
            this.goal = goal;
            return this;
        }

        /**
         * Draws the goal as the top y label instead of as a line of its own.
         */
        public ChartConfigBuilder setGoalPercent(double goalPercent) {
            this.goalAsLabel = true;
            return this;
        }

        public ChartConfigBuilder setYLabelCount(int count) {
            this.yLabelCount = count;
            return this;
        }

        public ChartConfigBuilder setTickCount(int count) {
            return setYLabelCount(count);
        }

        public ChartConfigBuilder setLabelCount(int count) {
            return setYLabelCount(count);
        }

        public ChartConfigBuilder setYLabels(List<String> labels) {
            this.yLabels = labels;
            this.labelFormat = LabelFormat.STRING;
            return this;
        }

        public ChartConfigBuilder setLabelFormat(LabelFormat labelFormat) {
            this.labelFormat = labelFormat;
            return this;
        }

        public ChartConfigBuilder setUnitLabel(String unit) {
            this.unit = unit;
            return this;
        }

        public ChartConfigBuilder setUnits(String unit) {
            return setUnitLabel(unit);
        }

        public ChartConfigBuilder unit(String unit) {
            return setUnitLabel(unit);
        }

        public ChartConfigBuilder setYAxisLabel(String unit) {
            return setUnitLabel(unit);
        }

        public ChartConfigBuilder setTitle(String title) {
            return setUnitLabel(title);
        }

        // Colours (resources)

        public ChartConfigBuilder setColor(int colorRes) {
            this.colorRes = colorRes;
            return this;
        }

        public ChartConfigBuilder setColorResId(int colorRes) {
            return setColor(colorRes);
        }

        public ChartConfigBuilder setLineColor(int colorRes) {
            return setColor(colorRes);
        }

        public ChartConfigBuilder setLineColorRes(int colorRes) {
            return setColor(colorRes);
        }

        public ChartConfigBuilder setFillColorRes(int colorRes) {
            return setColor(colorRes);
        }

        public ChartConfigBuilder barColor(int colorRes) {
            return setColor(colorRes);
        }

        public ChartConfigBuilder setHighlightColor(int colorRes) {
            this.highlightColorRes = colorRes;
            return this;
        }

        public ChartConfigBuilder setLabelColor(int colorRes) {
            return setHighlightColor(colorRes);
        }

        public ChartConfigBuilder labelColor(int colorRes) {
            return setHighlightColor(colorRes);
        }

        public ChartConfigBuilder setStrokeWidth(int strokeWidth) {
            return this;
        }
    }
}
