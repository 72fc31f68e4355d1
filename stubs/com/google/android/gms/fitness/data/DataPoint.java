/* Stand-in for play-services-fitness's DataPoint (not served): one timed reading of a data set. */
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

public final class DataPoint {

    private final DataSource dataSource;
    private long startNanos;
    private long endNanos;
    private float[] floatValues;
    private int[] intValues;

    DataPoint(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public DataPoint setTimeInterval(long startTime, long endTime, TimeUnit timeUnit) {
        startNanos = timeUnit.toNanos(startTime);
        endNanos = timeUnit.toNanos(endTime);
        return this;
    }

    public DataPoint setFloatValues(float... values) {
        floatValues = values.clone();
        return this;
    }

    public DataPoint setIntValues(int... values) {
        intValues = values.clone();
        return this;
    }

    public long getStartTime(TimeUnit timeUnit) {
        return timeUnit.convert(startNanos, TimeUnit.NANOSECONDS);
    }

    /** The reading's value in the given field, by the field's place among the set values. */
    public Value getValue(Field field) {
        return intValues != null ? new Value(intValues[field.index]) : new Value(floatValues[field.index]);
    }
}
