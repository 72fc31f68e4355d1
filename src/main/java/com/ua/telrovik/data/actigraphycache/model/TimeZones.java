/*
 * Holds a copy of a source time-zone series as two parallel arrays, where index i pairs epochs[i]
 * with designations[i], filled by reading each source index in turn.
 */
package com.ua.telrovik.data.actigraphycache.model;

public class TimeZones {
    public long[] epochs;
    public String[] designations;

    public TimeZones() {
    }

    public TimeZones(com.ua.zenvenix.alldayactivitytimeseries.TimeZones timeZones) {
        int size = timeZones.getSize();
        epochs = new long[size];
        designations = new String[size];
        for (int i = 0; i < size; i++) {
            epochs[i] = timeZones.getTimeZoneEpoch(i);
            designations[i] = timeZones.getTimeZone(i);
        }
    }
}
