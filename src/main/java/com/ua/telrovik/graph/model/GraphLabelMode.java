package com.ua.telrovik.graph.model;

/**
 * Whether the y labels start at zero or fit the values.
 */
public enum GraphLabelMode {
    ABSOLUTE, RELATIVE
}
