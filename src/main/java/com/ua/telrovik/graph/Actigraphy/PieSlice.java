package com.ua.telrovik.graph.Actigraphy;

/**
 * One arc of a ring: where it starts and how far it turns (degrees, as Canvas draws arcs), its
 * colour resource, whether its outer edge is pulled in by the ring's indent, and what it stands for.
 */
public class PieSlice {
    private final float startAngle;
    private final float sweep;
    private final int colorId;
    private final boolean indented;
    private final Object data;

    public PieSlice(float startAngle, float sweep, int colorId, boolean indented, Object data) {
        this.startAngle = startAngle;
        this.sweep = sweep;
        this.colorId = colorId;
        this.indented = indented;
        this.data = data;
    }

    public float getStartAngle() {
        return startAngle;
    }

    public float getSweep() {
        return sweep;
    }

    public int getColorId() {
        return colorId;
    }

    public boolean isIndented() {
        return indented;
    }

    public Object getData() {
        return data;
    }
}
