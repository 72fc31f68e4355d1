/*
 * Callable that records a rest day for one date, with a fixed unspecified reason, attached to the
 * manual data source from the base class; call() simply delegates to createRestDay.
 */
package com.ua.telrovik.observables;

import com.ua.zenvenix.LocalDate;
import com.ua.zenvenix.actigraphy.datasource.DataSource;
import com.ua.zenvenix.restday.RestDay;
import com.ua.zenvenix.restday.RestDayImpl;
import com.ua.zenvenix.restday.RestDayManager;

import javax.inject.Inject;

public class CreateRestDayCallable extends BaseDataSourceCallable<RestDay> {

    private static final String UNSPECIFIED_REASON = "unspecified";
    @Inject
    RestDayManager restDayManager;
    private LocalDate date;

    public CreateRestDayCallable(LocalDate date) {
        this.date = date;
    }

    @Override
    public RestDay call() throws Exception {
        return createRestDay();
    }

    public RestDay createRestDay() throws Exception {
        // Errors from fetching or creating the data source propagate, so in that case no rest day
        // is created.
        DataSource dataSource = getOrCreateManualDataSource();

        RestDayImpl restDay = new RestDayImpl();
        restDay.setDate(date);
        restDay.setReason(UNSPECIFIED_REASON);
        restDay.setDataSource(dataSource);

        return restDayManager.createRestDay(restDay);
    }
}
