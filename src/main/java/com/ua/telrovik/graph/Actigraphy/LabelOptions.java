package com.ua.telrovik.graph.Actigraphy;

/**
 * How a text label on the ring is drawn: which side of its point the text stands, and whether it
 * is drawn at all.
 */
public class LabelOptions {
    public enum Alignment { LEFT, CENTER, RIGHT }

    public Alignment alignment = Alignment.CENTER;
    public boolean enabled = true;
}
