/*
 * Collects the values for an all-day activity series and hands itself to the series constructor,
 * which reads these package-private fields directly. Each metric keeps two parallel lists, one for
 * epochs and one for values, created together on the first add and appended together on every
 * later add, so both lists always have the same length. One interval is shared by the steps,
 * distance and energy series. build checks the interval, fills in an external id if needed, and
 * then copies the lists into the new series.
 */
package com.ua.zenvenix.internal.alldayactivitytimeseries;

import com.ua.zenvenix.actigraphy.datasource.DataSource;
import com.ua.zenvenix.device.Device;
import com.ua.zenvenix.util.DoubleList;
import com.ua.zenvenix.util.IntList;
import com.ua.zenvenix.util.LongList;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AllDayActivityTimeSeriesBuilderImpl implements AllDayActivityTimeSeriesBuilder {
    String externalId;

    /**
     * Boxed so that null means "never set"; an interval of 0 still counts as set.
     */
    Long interval;

    LongList stepEpochs;
    IntList stepValues;

    LongList distanceEpochs;
    DoubleList distanceValues;

    LongList energyExpendedEpochs;
    DoubleList energyExpendedValues;

    LongList timeZoneEpochs;
    List<String> timeZoneDesignations;

    Device device;
    DataSource dataSource;

    @Override
    public AllDayActivityTimeSeriesBuilder setExternalId(String externalId) {
        this.externalId = externalId;
        return this;
    }

    @Override
    public AllDayActivityTimeSeriesBuilder setInterval(long interval) {
        this.interval = Long.valueOf(interval);
        return this;
    }

    @Override
    public AllDayActivityTimeSeriesBuilder addSteps(long epoch, int value) {
        // Both lists are created together, so the epoch list being non-null is enough to know that
        // the value list exists too.
        if (stepEpochs == null) {
            stepEpochs = new LongList();
            stepValues = new IntList();
        }
        stepEpochs.add(epoch);
        stepValues.add(value);
        return this;
    }

    @Override
    public AllDayActivityTimeSeriesBuilder addDistance(long epoch, double value) {
        if (distanceEpochs == null) {
            distanceEpochs = new LongList();
            distanceValues = new DoubleList();
        }
        distanceEpochs.add(epoch);        
        distanceValues.add(value);
        return this;
    }

    @Override
    public AllDayActivityTimeSeriesBuilder addEnergyExpended(long epoch, double value) {
        if (energyExpendedEpochs == null) {
            energyExpendedEpochs = new LongList();
            energyExpendedValues = new DoubleList();
        }
        energyExpendedEpochs.add(epoch);
        energyExpendedValues.add(value);
        return this;
    }

    @Override
    public AllDayActivityTimeSeriesBuilder addTimeZone(long epoch, String value) {
        // Time zones use an ordinary list because the designations are strings rather than
        // primitive numbers.
        if (timeZoneEpochs == null) {
            timeZoneEpochs = new LongList();
            timeZoneDesignations = new ArrayList<String>();
        }
        timeZoneEpochs.add(epoch);
        timeZoneDesignations.add(value);
        return this;
    }

    @Override
    public AllDayActivityTimeSeriesBuilder setDevice(Device device) {
        this.device = device;
        return this;
    }
    
    @Override
    public AllDayActivityTimeSeriesBuilder setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
        return this;
    }

    @Override
    public AllDayActivityTimeSeries build() {
        // Time zones alone need no interval. For example, addSteps(1000, 5) followed by build
        // without setInterval throws, while addTimeZone alone builds without an interval.
        if ((stepEpochs != null || distanceEpochs != null || energyExpendedEpochs != null)
                && interval == null) {
            throw new IllegalArgumentException("interval must be set.");
        }
        // The generated id is written back into the builder, so a second build call reuses the
        // same id.
        if (externalId == null) {
            externalId = UUID.randomUUID().toString();
        }
        return new AllDayActivityTimeSeriesImpl(this);
    }
}
