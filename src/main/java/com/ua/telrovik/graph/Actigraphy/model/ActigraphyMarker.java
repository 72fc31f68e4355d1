package com.ua.telrovik.graph.Actigraphy.model;

/**
 * One half hour's step bar: its half hour of the day, its height as a share of the day's highest
 * bar, and its colour resource.
 */
public class ActigraphyMarker {
    private final int index;
    private final float level;
    private final int colorRes;

    public ActigraphyMarker(int index, float level, int colorRes) {
        this.index = index;
        this.level = level;
        this.colorRes = colorRes;
    }

    public int getIndex() {
        return index;
    }

    public float getLevel() {
        return level;
    }

    public int getColorRes() {
        return colorRes;
    }
}
