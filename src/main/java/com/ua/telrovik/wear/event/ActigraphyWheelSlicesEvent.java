/*
 * Bus event wrapping one ActigraphyWheelSlices reference, set once in the constructor and read
 * back through getSlices.
 */
package com.ua.telrovik.wear.event;

import com.ua.telrovik.wear.common.ActigraphyWheelSlices;

public class ActigraphyWheelSlicesEvent {
    final ActigraphyWheelSlices slices;

    public ActigraphyWheelSlicesEvent(ActigraphyWheelSlices slices) {
        this.slices = slices;
    }

    public ActigraphyWheelSlices getSlices() {
        return slices;
    }
}
