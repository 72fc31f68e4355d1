package com.ua.telrovik.graph.model;

/**
 * Whether a part of a graph is drawn.
 */
public enum GraphDisplayMode {
    SHOW, HIDE
}
