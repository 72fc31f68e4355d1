package com.ua.telrovik.dash.controllers.datepaging;

import org.joda.time.DateTimeZone;

/**
 * The time zone in which the date-paging controllers ask for their daily aggregates: the
 * device's current one.
 */
final class DateRangeProvider {

    private DateRangeProvider() {
    }

    static DateTimeZone get() {
        return DateTimeZone.getDefault();
    }
}
