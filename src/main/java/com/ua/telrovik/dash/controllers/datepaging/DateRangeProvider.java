package com.ua.telrovik.dash.controllers.datepaging;

import com.ua.zenvenix.internal.Period;

/**
 * The aggregate period of the range that a date-paging controller is loading (daily for a week
 * or a month, monthly for a year): the controller sets it as it reloads, and its loaders ask the
 * aggregate cache for the rows of that period, the period under which the cache stores them.
 */
final class DateRangeProvider {

    private static Period current = Period.ONE_DAY;

    private DateRangeProvider() {
    }

    static void set(Period period) {
        current = period;
    }

    static Period get() {
        return current;
    }
}
