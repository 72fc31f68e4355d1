/*
 * Serializes an AllDayActivityTimeSeries to JSON on an output writer, using the same GsonFactory
 * configuration as the matching parser.
 */
package com.ua.zenvenix.alldayactivitytimeseries;

import com.google.gson.Gson;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.internal.AbstractGsonWriter;
import com.ua.zenvenix.net.json.GsonFactory;

import java.io.OutputStreamWriter;

public class AllDayActivityTimeSeriesJsonWriter extends AbstractGsonWriter<AllDayActivityTimeSeries> {

    public AllDayActivityTimeSeriesJsonWriter() {
        super(GsonFactory.newAllDayActivityTimeSeriesInstance());
    }

    @Override
    protected void write(AllDayActivityTimeSeries entity, Gson gson, OutputStreamWriter out) throws UaException {
        // Passing the runtime class rather than the interface type makes Gson serialize the fields
        // of the actual implementation.
        gson.toJson(entity, entity.getClass(), out);
    }
}
