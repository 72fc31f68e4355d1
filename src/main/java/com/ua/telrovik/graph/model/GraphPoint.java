package com.ua.telrovik.graph.model;

/**
 * One point of a graph: x (a time or a position) and its value.
 */
public class GraphPoint {

    private final double x;
    private final double y;

    public GraphPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
