/*
 * Collects the inputs for a sleep record through chained setters and turns them into a
 * SleepPostImpl in build(). Each setter only stores a value, and build() fills the missing pieces
 * in a fixed order: an external id, sorted events, start and end times taken from the events, and
 * then the aggregates, which need both times set. Per-state totals given through setters win over
 * totals derived from events. The builder is also Parcelable, so its Parcel constructor and
 * writeToParcel must read and write the same fields in the same order.
 */
package com.ua.zenvenix.sleep;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.actigraphy.datasource.DataSource;
import com.ua.zenvenix.alldayactivitytimeseries.TimeZones;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

public class SleepBuilderImpl implements SleepBuilder {

    DataSource dataSource;
    String externalId;
    Date startDateTime;
    Date endDateTime;

    TimeZones timeZones;
    BaseSleepImpl.TimeSeries timeSeries;

    /**
     * A value of -1 means unset. createAggregates uses any value of 0 or more as given and
     * otherwise falls back to the total it derives from the events, so an explicit 0 overrides a
     * nonzero derived total.
     */
    int timeAwakeSeconds = -1;
    int lightSleepSeconds = -1;
    int deepSleepSeconds = -1;
    int timesAwakened = -1;
    int timeToSleepSeconds = -1;

    /**
     * Filled only by createAggregates during build, before the builder is handed to the
     * SleepPostImpl constructor.
     */
    SleepPostImpl.PostAggregates aggregates;

    public SleepBuilderImpl() {
    }

    @Override
    public SleepBuilder setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
        return this;
    }

    /**
     * @deprecated use {@link #setExternalId(String)}
     */
    @Override
    @Deprecated
    public SleepBuilder setReferenceKey(String externalId) {
        this.externalId = externalId;
        return this;
    }

    @Override
    public SleepBuilder setExternalId(String externalId) {
        this.externalId = externalId;
        return this;
    }

    @Override
    public SleepBuilder setTimeZone(long epochSeconds, String timeZone) {
        // Replaces any earlier zones with a single entry keyed by the given epoch seconds.
        Map<Long, String> defaultTimezone = new HashMap<>();
        defaultTimezone.put(epochSeconds, timeZone);
        this.timeZones = new TimeZones(defaultTimezone);
        return this;
    }

    /**
     * @deprecated use {@link #setTimeZone(long, String)}
     */
    @Override
    @Deprecated
    public SleepBuilder setStartTimeZone(TimeZone timeZone) {
        // Keys the zone at the current time in seconds rather than at the sleep's start.
        return setTimeZone(System.currentTimeMillis() / 1000, timeZone.getID());
    }

    @Override
    public SleepBuilder setStartDateTime(Date date) {
        this.startDateTime = date;
        return this;
    }

    @Override
    public SleepBuilder setEndDateTime(Date date) {
        this.endDateTime = date;
        return this;
    }

    /**
     * @deprecated use {@link #setAwake(int)}
     * @see #setAwake(int)
     */
    @Override
    @Deprecated
    public SleepBuilder setTotalTimeAwake(int timeAwakeSeconds) {
        this.timeAwakeSeconds = timeAwakeSeconds;
        return this;
    }

    @Override
    public SleepBuilder setAwake(int timeAwakeSeconds) {
        this.timeAwakeSeconds = timeAwakeSeconds;
        return this;
    }

    /**
     * @deprecated use {@link #setLightSleep(int)}
     */
    @Override
    @Deprecated
    public SleepBuilder setTotalLightSleep(int lightSleepSeconds) {
        this.lightSleepSeconds = lightSleepSeconds;
        return this;
    }

    @Override
    public SleepBuilder setLightSleep(int lightSleepSeconds) {
        this.lightSleepSeconds = lightSleepSeconds;
        return this;
    }

    /**
     * @deprecated use {@link #setDeepSleep(int)}
     */
    @Override
    @Deprecated
    public SleepBuilder setTotalDeepSleep(int deepSleepSeconds) {
        this.deepSleepSeconds = deepSleepSeconds;
        return this;
    }

    @Override
    public SleepBuilder setDeepSleep(int deepSleepSeconds) {
        this.deepSleepSeconds = deepSleepSeconds;
        return this;
    }

    @Override
    public SleepBuilder setTimesAwakened(int times) {
        this.timesAwakened = times;
        return this;
    }

    @Override
    public SleepBuilder setTimeToSleep(int seconds) {
        this.timeToSleepSeconds = seconds;
        return this;
    }

    @Override
    public SleepBuilder addEvent(long epoch, Sleep.State state) {

        if (timeSeries == null) {
            // Created lazily, so a null time series later tells build that no events were added.
            timeSeries = new BaseSleepImpl.TimeSeries();
        }
        // Events are kept in call order here; build sorts them before they are used.
        timeSeries.events.add(new SleepStateEntry(epoch, state));

        return this;

    }

    /**
     * Derives per-state totals in seconds by treating each event's state as lasting until the next
     * event, and the last event's state as lasting until endDateTime. Time before the first
     * non-AWAKE event counts as time to sleep, not as awake time. Example: start 1000 and events
     * AWAKE@1000, LIGHT@1300, AWAKE@1900, DEEP@2000 with end 2600 give time to sleep 300, light
     * 600, awake 100 with one awakening, and deep 600. Both dates must be set, which build ensures
     * before calling this.
     */
    protected void createAggregates() {

        int totalTimeAwake = 0;
        int totalLightSleep = 0;
        int totalDeepSleep = 0;
        int times = 0;
        int timeToSleep = 0;

        if (timeSeries != null && !timeSeries.events.isEmpty()) {

            // iterate sleep events
            SleepStateEntry lastEvent = timeSeries.events.get(0);
            int numEvents = timeSeries.events.size();

            // If the first event is already a sleep state, counting starts at once and the time to
            // sleep stays 0.
            boolean started = timeSeries.events.get(0).state != Sleep.State.AWAKE;
            for (int i = 1; i < numEvents; i++) {

                SleepStateEntry nextEvent = timeSeries.events.get(i);
                if (started) {
                    long period = (nextEvent.epoch - lastEvent.epoch);

                    switch (lastEvent.state) {
                        case LIGHT_SLEEP:
                            totalLightSleep += period;
                            break;
                        case DEEP_SLEEP:
                            totalDeepSleep += period;
                            break;
                        case AWAKE:
                            // Each AWAKE period after sleep began counts as one awakening.
                            times++;
                            totalTimeAwake += period;
                            break;
                        default:
                            break;
                    }
                }
                else if (nextEvent.state != Sleep.State.AWAKE) {
                    started = true;
                    // Measured from startDateTime in seconds, since event epochs are in seconds
                    // and Date holds milliseconds.
                    timeToSleep = (int)(nextEvent.epoch - (startDateTime.getTime() / 1000));
                }
                lastEvent = nextEvent;
            }
            // The final state runs until endDateTime, so this period is 0 when build took the end
            // from the last event. It is added even if sleep never started, so a series of only
            // AWAKE events yields one awakening covering the time from the last event to the end.
            long period = (endDateTime.getTime() / 1000) - lastEvent.epoch;
            switch (lastEvent.state) {
                case LIGHT_SLEEP:
                    totalLightSleep += period;
                    break;
                case DEEP_SLEEP:
                    totalDeepSleep += period;
                    break;
                case AWAKE:
                    times++;
                    totalTimeAwake += period;
                    break;
                default:
                    break;
            }


        } else if (endDateTime != null && startDateTime != null) {
            // Without events the whole span counts as light sleep; for example, an eight-hour span
            // gives 28800 seconds.
            totalLightSleep = (int) ((endDateTime.getTime() - startDateTime.getTime()) / 1000);
        }

        SleepPostImpl.PostAggregates agg = new SleepPostImpl.PostAggregates();
        agg.setTimeToSleep(timeToSleepSeconds >= 0 ? timeToSleepSeconds : timeToSleep);
        agg.setTimesAwakened(this.timesAwakened >= 0 ? this.timesAwakened : times);
        agg.setTimeAwake(this.timeAwakeSeconds >= 0 ? this.timeAwakeSeconds : totalTimeAwake);
        agg.setLightSleep(this.lightSleepSeconds >= 0 ? this.lightSleepSeconds : totalLightSleep);
        agg.setDeepSleep(this.deepSleepSeconds >= 0 ? this.deepSleepSeconds : totalDeepSleep);
        // Total sleep is light plus deep from the final values, so awake time and time to sleep
        // are excluded.
        agg.setTotalSleep(agg.getLightSleep() + agg.getDeepSleep());
        this.aggregates = agg;

    }

    /**
     * Steps run in this order because the aggregate pass reads the sorted events and both dates.
     * Calling createAggregates with events present but no start date would fail on startDateTime.
     */
    @Override
    public SleepPostImpl build() {

        // generate an external id if none was set
        if (this.externalId == null) {
            this.externalId = UUID.randomUUID().toString();
        }

        if (timeSeries != null) {

            // Sort timeseries
            Collections.sort(timeSeries.events);

            // When time to sleep was given as a positive number, the start is set that many
            // seconds before the first LIGHT_SLEEP or DEEP_SLEEP event. For example, a first light
            // sleep at 5000 with 600 seconds gives a start of 4400 seconds, stored as 4400000 ms.
            if (startDateTime == null) {
                if (timeToSleepSeconds > 0){
                    for (SleepStateEntry s: timeSeries.events){
                        if (s.state == Sleep.State.LIGHT_SLEEP || s.state == Sleep.State.DEEP_SLEEP){
                            startDateTime = new Date((s.epoch - timeToSleepSeconds) * 1000);
                            break;
                        }
                    }
                }
                // Reached when no time to sleep was given, it was 0, or no event is a sleep state.
                if (startDateTime == null) {
                    // set the startDateTime from the timeseries
                    startDateTime = new Date(timeSeries.events.get(0).epoch * 1000);
                }
            }

            if (endDateTime == null) {
                // set the endDateTime from the timeseries
                endDateTime = new Date(timeSeries.events.get(timeSeries.events.size() - 1).epoch * 1000);
            }

        } else if (startDateTime == null || endDateTime == null) {
            // Without events there is nothing to take the dates from, so both must have been set.
            throw new IllegalStateException("start datetime and end datetime must be specified if no time series data is set.");
        }

        // Create aggregation numbers
        createAggregates();

        return new SleepPostImpl(this);
    }

    /** Parcelable **/
    public static final Parcelable.Creator<SleepBuilderImpl> CREATOR = new Parcelable.Creator<SleepBuilderImpl>() {
        public SleepBuilderImpl createFromParcel(Parcel source) {
            return new SleepBuilderImpl(source);
        }

        public SleepBuilderImpl[] newArray(int size) {
            return new SleepBuilderImpl[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding or reordering a field in
     * one method needs the same change in the other, or later values are read into the wrong
     * fields.
     */
    private SleepBuilderImpl(Parcel in) {
        this.dataSource = in.readParcelable(DataSource.class.getClassLoader());
        this.externalId = in.readString();
        this.startDateTime = (Date) in.readValue(Date.class.getClassLoader());
        this.endDateTime = (Date) in.readValue(Date.class.getClassLoader());
        this.timeZones = in.readParcelable(TimeZones.class.getClassLoader());
        this.timeSeries = in.readParcelable(BaseSleepImpl.TimeSeries.class.getClassLoader());
        this.aggregates = in.readParcelable(SleepImpl.Aggregates.class.getClassLoader());
        this.timeAwakeSeconds = in.readInt();
        this.lightSleepSeconds = in.readInt();
        this.deepSleepSeconds = in.readInt();
        this.timesAwakened = in.readInt();
        this.timeToSleepSeconds = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes fields in the order the Parcel constructor reads them, including the -1 unset
        // markers, so a restored builder can still tell set totals from unset ones.
        dest.writeParcelable(this.dataSource, 0);
        dest.writeString(this.externalId);
        dest.writeValue(this.startDateTime);
        dest.writeValue(this.endDateTime);
        dest.writeParcelable(this.timeZones, 0);
        dest.writeParcelable(this.timeSeries, 0);
        dest.writeParcelable(this.aggregates, 0);
        dest.writeInt(this.timeAwakeSeconds);
        dest.writeInt(this.lightSleepSeconds);
        dest.writeInt(this.deepSleepSeconds);
        dest.writeInt(this.timesAwakened);
        dest.writeInt(this.timeToSleepSeconds);
    }
}
