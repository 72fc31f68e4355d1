package com.ua.telrovik.dashboard.activities;

/**
 * The span one page of the activity tracker shows.
 */
public enum ActigraphyPeriod {
    DAY, WEEK, MONTH, YEAR
}
