package com.ua.telrovik.graph.model;

/**
 * What span a graph shows: a week, a month or a year of days, or a weight log.
 */
public enum GraphDataType {
    WEEKLY, MONTHLY, YEARLY, LOG_WEIGHT
}
