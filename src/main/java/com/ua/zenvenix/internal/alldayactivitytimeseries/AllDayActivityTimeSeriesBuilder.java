/*
 * Contract for assembling an all-day activity series step by step: each setter or adder returns
 * the same builder so calls can be chained, and build produces the finished series.
 */
package com.ua.zenvenix.internal.alldayactivitytimeseries;

import com.ua.zenvenix.actigraphy.datasource.DataSource;
import com.ua.zenvenix.device.Device;

public interface AllDayActivityTimeSeriesBuilder {

    public AllDayActivityTimeSeriesBuilder setExternalId(String externalId);

    public AllDayActivityTimeSeriesBuilder setInterval(long interval);

    public AllDayActivityTimeSeriesBuilder addSteps(long epoch, int value);

    public AllDayActivityTimeSeriesBuilder addDistance(long epoch, double value);

    public AllDayActivityTimeSeriesBuilder addEnergyExpended(long epoch, double value);

    public AllDayActivityTimeSeriesBuilder addTimeZone(long epoch, String value);
    
    public AllDayActivityTimeSeriesBuilder setDevice(Device device);

    public AllDayActivityTimeSeriesBuilder setDataSource(DataSource dataSource);
    
    /**
     * The implementation in this package requires setInterval before build whenever any steps,
     * distance or energy samples were added.
     */
    public AllDayActivityTimeSeries build();
}
