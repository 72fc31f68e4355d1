package com.ua.telrovik.graph.Actigraphy;

/**
 * How FitTextView places its text: centred in the view, or against its right side.
 */
public enum ActigraphyState {
    CENTER, RIGHT
}
