/*
 * Serializes a series with the Gson instance set up for this entity, using the object's runtime
 * class so that the implementation's annotated fields are written.
 */
package com.ua.zenvenix.internal.alldayactivitytimeseries;

import com.google.gson.Gson;
import com.ua.zenvenix.internal.AbstractGsonWriter;
import com.ua.zenvenix.internal.net.GsonFactory;

import java.io.OutputStreamWriter;

public class AllDayActivityTimeSeriesJsonWriter extends AbstractGsonWriter<AllDayActivityTimeSeries> {

    public AllDayActivityTimeSeriesJsonWriter() {
        super(GsonFactory.newAllDayActivityTimeSeriesInstance());
    }

    @Override
    protected void write(AllDayActivityTimeSeries object, Gson gson, OutputStreamWriter osw) {
        // object.getClass() is passed because the interface type itself has no fields for Gson to
        // serialize.
        gson.toJson(object, object.getClass(), osw);
    }
}
