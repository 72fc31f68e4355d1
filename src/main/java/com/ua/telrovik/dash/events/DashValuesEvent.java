package com.ua.telrovik.dash.events;

/**
 * Posted by DynamicNumberPicker when its pickers change: the values of its first and third wheels.
 */
public class DashValuesEvent {
    public final int firstPickerValue;
    public final int secondPickerValue;

    public DashValuesEvent(int firstPickerValue, int secondPickerValue) {
        this.firstPickerValue = firstPickerValue;
        this.secondPickerValue = secondPickerValue;
    }
}
