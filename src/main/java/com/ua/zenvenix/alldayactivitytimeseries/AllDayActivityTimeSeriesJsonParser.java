/*
 * Turns a JSON stream into an AllDayActivityTimeSeries. It reads the stream with a Gson instance
 * built by GsonFactory. read is the hook this parser overrides from AbstractGsonParser.
 */
package com.ua.zenvenix.alldayactivitytimeseries;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.internal.AbstractGsonParser;
import com.ua.zenvenix.net.json.GsonFactory;

public class AllDayActivityTimeSeriesJsonParser extends AbstractGsonParser<AllDayActivityTimeSeries> {

    public AllDayActivityTimeSeriesJsonParser() {
        super(GsonFactory.newAllDayActivityTimeSeriesInstance());
    }

    @Override
    protected AllDayActivityTimeSeries read(Gson gson, JsonReader reader) throws UaException {
        // The concrete class is named so that Gson has an instantiable type to build; the result
        // is returned as the interface.
        AllDayActivityTimeSeries allDayActivityTimeSeries = gson.fromJson(reader, AllDayActivityTimeSeriesImpl.class);
        return allDayActivityTimeSeries;
    }
}
