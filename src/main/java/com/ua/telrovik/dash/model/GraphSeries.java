package com.ua.telrovik.dash.model;

import com.ua.zenvenix.datapoint.DataType;

import java.util.List;

/**
 * The points of one data type drawn in one colour.
 */
public class GraphSeries {

    public final List<GraphPoint> points;
    public final int color;
    public final DataType dataType;

    public GraphSeries(List<GraphPoint> points, int color, DataType dataType) {
        this.points = points;
        this.color = color;
        this.dataType = dataType;
    }
}
