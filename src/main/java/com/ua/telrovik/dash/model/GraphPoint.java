package com.ua.telrovik.dash.model;

import android.graphics.Paint;

/**
 * One point of a dashboard graph: its x position, its value, and optionally its own colour (0
 * uses the graph's) and paint style (a filled point unless given).
 */
public class GraphPoint {

    private final double x;
    private final double y;
    private final int color;
    private final Paint.Style style;

    public GraphPoint(double x, double y) {
        this(x, y, 0, Paint.Style.FILL);
    }

    public GraphPoint(double x, double y, int color) {
        this(x, y, color, Paint.Style.FILL);
    }

    public GraphPoint(double x, double y, int color, Paint.Style style) {
        this.x = x;
        this.y = y;
        this.color = color;
        this.style = style;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public int getColor() {
        return color;
    }

    public Paint.Style getStyle() {
        return style;
    }
}
