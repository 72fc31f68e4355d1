package com.ua.telrovik.graph.model;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * The points and axes of one of the older graph views. The x axis runs from the start time in
 * steps of the x interval, one label a step; a graph given its end (setXMax) runs up to it instead.
 */
public class GraphData {

    private static final int DEFAULT_LABEL_COUNT = 5;

    private GraphDataType type;
    private ArrayList<GraphPoint> points;
    private double startTime;
    private long xInterval = 1;
    private int xCount;
    private Double xMax;
    private int yLabelCount;
    private SimpleDateFormat xLabelFormat;
    private GraphLabelPosition yLabelPosition = GraphLabelPosition.LEFT;
    private GraphDisplayMode xLabelsVisibility = GraphDisplayMode.SHOW;
    private GraphLabelMode labelMode = GraphLabelMode.ABSOLUTE;
    private GraphEmptyReason emptyReason = GraphEmptyReason.NONE;
    private String xUnit = "";
    private String yUnit = "";
    private int pointColor = -1;

    public GraphDataType getType() {
        return type;
    }

    public void setDataType(GraphDataType type) {
        this.type = type;
    }

    public ArrayList<GraphPoint> getPoints() {
        return points;
    }

    public void setPoints(ArrayList<GraphPoint> points) {
        this.points = points;
    }

    public void setStartTime(double startTime) {
        this.startTime = startTime;
    }

    public double getMinX() {
        return xMax != null ? xMax - getXStep() * Math.max(getXLabelCount() - 1, 0) : startTime;
    }

    public double getMaxX() {
        return xMax != null ? xMax : startTime + getXStep() * Math.max(getXLabelCount() - 1, 0);
    }

    public void setXMax(double xMax) {
        this.xMax = xMax;
    }

    public double getXStep() {
        return xInterval;
    }

    public void setXInterval(long xInterval) {
        this.xInterval = xInterval;
    }

    public int getXLabelCount() {
        return xCount > 0 ? xCount : DEFAULT_LABEL_COUNT;
    }

    public void setXCount(int xCount) {
        this.xCount = xCount;
    }

    public void setXAxisSteps(int steps) {
        setXCount(steps);
    }

    public int getYLabelCount() {
        return yLabelCount > 0 ? yLabelCount : DEFAULT_LABEL_COUNT;
    }

    public void setYLabelCount(int yLabelCount) {
        this.yLabelCount = yLabelCount;
    }

    public void setYAxisSteps(int steps) {
        setYLabelCount(steps);
    }

    public SimpleDateFormat getXLabelFormat() {
        return xLabelFormat;
    }

    public void setXLabelFormat(SimpleDateFormat xLabelFormat) {
        this.xLabelFormat = xLabelFormat;
    }

    public void setDateFormat(SimpleDateFormat dateFormat) {
        setXLabelFormat(dateFormat);
    }

    public GraphLabelPosition getYLabelPosition() {
        return yLabelPosition;
    }

    public void setYLabelPosition(GraphLabelPosition yLabelPosition) {
        this.yLabelPosition = yLabelPosition;
    }

    public void setLabelPosition(GraphLabelPosition position) {
        setYLabelPosition(position);
    }

    public GraphDisplayMode getXLabelsVisibility() {
        return xLabelsVisibility;
    }

    public GraphLabelMode getLabelMode() {
        return labelMode;
    }

    public void setLabelMode(GraphLabelMode labelMode) {
        this.labelMode = labelMode;
    }

    public GraphEmptyReason getEmptyReason() {
        return emptyReason;
    }

    public void setEmptyReason(GraphEmptyReason emptyReason) {
        this.emptyReason = emptyReason;
    }

    /**
     * The x axis's unit, drawn after its labels (the week label of the tracker).
     */
    public String getXUnit() {
        return xUnit;
    }

    public void setWeekLabel(String weekLabel) {
        this.xUnit = weekLabel;
    }

    public String getYUnit() {
        return yUnit;
    }

    public void setUnitLabel(String unit) {
        this.yUnit = unit;
    }

    public void setUnits(String unit) {
        setUnitLabel(unit);
    }

    public int getPointColor() {
        return pointColor;
    }

    public void setColor(int pointColor) {
        this.pointColor = pointColor;
    }
}
