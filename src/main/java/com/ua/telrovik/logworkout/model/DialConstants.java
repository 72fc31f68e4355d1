package com.ua.telrovik.logworkout.model;

import android.content.res.Resources;

/**
 * One row of a dial (its kind, colours and whether its value is shown), and the sizes that every
 * dial shares: the width of a tick in pixels and how many units half a dial shows.
 */
public class DialConstants {

    /** The width of one tick, 12dp. */
    public static int tickWidth = Math.round(12 * Resources.getSystem().getDisplayMetrics().density);

    /** Units (minutes, distance ticks) across half the screen of the duration and distance dials. */
    public static final int UNITS_PER_DIAL_WIDTH = 20;

    /** Minutes across half the screen of the start time dial. */
    public static final int START_TIME_TIMEZONE = 20;

    public final DialItemType type;
    public int backgroundColor;
    public int textColor;
    public boolean labelVisible;

    public DialConstants(DialItemType type) {
        this.type = type;
    }
}
