package com.ua.telrovik.graph.model;

/**
 * Why a graph has nothing to draw, if it has not.
 */
public enum GraphEmptyReason {
    NONE, EMPTY
}
