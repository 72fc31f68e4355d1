package com.ua.telrovik.dash.widgets;

/**
 * The two sizes of the dashboard wheel: the home screen's and the detail pages' header.
 */
public enum WheelSize {
    LARGE_WHEEL,
    SMALL_WHEEL
}
