package com.ua.telrovik.graph.model;

/**
 * Where the y labels of a graph stand.
 */
public enum GraphLabelPosition {
    NONE, LEFT, RIGHT
}
