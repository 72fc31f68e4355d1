package com.ua.zenvenix.sleep;

import android.os.Parcelable;

import com.ua.zenvenix.actigraphy.datasource.DataSource;

import java.util.Date;
import java.util.TimeZone;

/**
 * Builds a sleep to send: its span, zone and states; totals not given are worked out from the
 * states. Durations are in seconds, epochs in seconds.
 */
public interface SleepBuilder extends Parcelable {

    SleepBuilder setDataSource(DataSource dataSource);

    /**
     * @deprecated use {@link #setExternalId}
     */
    @Deprecated
    SleepBuilder setReferenceKey(String externalId);

    SleepBuilder setExternalId(String externalId);

    SleepBuilder setTimeZone(long epochSeconds, String timeZone);

    /**
     * @deprecated use {@link #setTimeZone(long, String)}
     */
    @Deprecated
    SleepBuilder setStartTimeZone(TimeZone timeZone);

    SleepBuilder setStartDateTime(Date date);

    SleepBuilder setEndDateTime(Date date);

    /**
     * @deprecated use {@link #setAwake}
     */
    @Deprecated
    SleepBuilder setTotalTimeAwake(int timeAwakeSeconds);

    SleepBuilder setAwake(int timeAwakeSeconds);

    /**
     * @deprecated use {@link #setLightSleep}
     */
    @Deprecated
    SleepBuilder setTotalLightSleep(int lightSleepSeconds);

    SleepBuilder setLightSleep(int lightSleepSeconds);

    /**
     * @deprecated use {@link #setDeepSleep}
     */
    @Deprecated
    SleepBuilder setTotalDeepSleep(int deepSleepSeconds);

    SleepBuilder setDeepSleep(int deepSleepSeconds);

    SleepBuilder setTimesAwakened(int times);

    SleepBuilder setTimeToSleep(int seconds);

    SleepBuilder addEvent(long epoch, Sleep.State state);

    SleepPostImpl build();
}
