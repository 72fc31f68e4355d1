/*
 * Turns a JSON stream into an all-day activity series with the Gson instance set up for this
 * entity, and always produces the concrete implementation class, because Gson cannot create an
 * interface.
 */
package com.ua.zenvenix.internal.alldayactivitytimeseries;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.ua.zenvenix.internal.AbstractGsonParser;
import com.ua.zenvenix.internal.net.GsonFactory;

public class AllDayActivityTimeSeriesJsonParser extends AbstractGsonParser<AllDayActivityTimeSeries> {

    public AllDayActivityTimeSeriesJsonParser() {
        super(GsonFactory.newAllDayActivityTimeSeriesInstance());
    }

    @Override
    protected AllDayActivityTimeSeries read(Gson gson, JsonReader reader) {
        return (AllDayActivityTimeSeries) gson.fromJson(reader, AllDayActivityTimeSeriesImpl.class);
    }

}
