package com.ua.zenvenix.sleep;

import com.ua.zenvenix.Entity;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.actigraphy.datasource.DataSource;
import com.ua.zenvenix.alldayactivitytimeseries.TimeZones;

import java.util.Date;
import java.util.List;

/**
 * A night's (or a nap's) sleep: its span, the states it went through, and its totals.
 */
public interface Sleep extends Entity<EntityRef<Sleep>> {

    /**
     * A sleep state; its value is the one that sleep metrics' series carry.
     */
    enum State {
        AWAKE(1), LIGHT_SLEEP(2), DEEP_SLEEP(3);

        public final int value;

        State(int value) {
            this.value = value;
        }
    }

    /**
     * A sleep's totals, in seconds.
     */
    interface Aggregates {

        Integer getTotalSleep();

        Integer getLightSleep();

        Integer getDeepSleep();

        Integer getTimeAwake();

        Integer getTimeToSleep();

        Integer getTimesAwakened();
    }

    @Override
    SleepRef getRef();

    String getReferenceKey();

    Date getStartDateTime();

    Date getEndDateTime();

    TimeZones getTimeZones();

    List<SleepStateEntry> getEvents();

    Aggregates getAggregates();

    EntityRef<DataSource> getDataSourceRef();
}
