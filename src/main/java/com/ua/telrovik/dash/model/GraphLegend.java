package com.ua.telrovik.dash.model;

/**
 * A legend entry of a graph: its text, its colour and its vertical offset in pixels.
 */
public class GraphLegend {

    private final String text;
    private final int color;
    private final int yOffset;

    public GraphLegend(String text, int color, int yOffset) {
        this.text = text;
        this.color = color;
        this.yOffset = yOffset;
    }

    public String getText() {
        return text;
    }

    public int getColor() {
        return color;
    }

    public int getYOffset() {
        return yOffset;
    }
}
