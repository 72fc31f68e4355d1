/*
 * Converts SleepDetailInfo records, whose times are in seconds, into SleepEvent objects with
 * millisecond times, ready for scrubSleepEvents.
 */
package com.htc.watch.companion.utils;

import com.htc.watch.appmessages.active.SleepDataInfo;
import com.ua.dalnelia.DeviceLog;
import com.ua.zenvenix.sleep.Sleep;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SleepDetailInfoConverter extends SleepConverter<SleepDataInfo.SleepDetailInfo>{
    public static final String TAG = SleepDetailInfoConverter.class.getSimpleName();

    @Override
    public SleepEvent convertToSleepEvent(Calendar c, SleepDataInfo.SleepDetailInfo input) {
        SleepEvent event = null;

        if (input.deep_sleep != 0) {
            c.setTimeInMillis(input.deep_sleep * ONE_SECOND_IN_MILLISECONDS);
            DeviceLog.info("%s %s", TAG, "deep sleep : " + input.deep_sleep + ", time : " + c.getTime());
            event = new SleepEvent(Sleep.State.DEEP_SLEEP,c.getTimeInMillis());
        }
        else if (input.light_sleep != 0) {
            c.setTimeInMillis(input.light_sleep * ONE_SECOND_IN_MILLISECONDS);
            DeviceLog.info("%s %s", TAG, "light sleep : " + input.light_sleep + ", time : " + c.getTime());
            event = new SleepEvent(Sleep.State.LIGHT_SLEEP, c.getTimeInMillis());
        }
        else if (input.wake != 0) {
            c.setTimeInMillis(input.wake * ONE_SECOND_IN_MILLISECONDS);
            DeviceLog.info("%s %s", TAG, "wake time : " + input.wake + ", time : " + c.getTime());
            event = new SleepEvent(Sleep.State.AWAKE, c.getTimeInMillis());
        }

        return event;
    }

    @Override
    public List<SleepEvent> convertToSleepEvents(Calendar c, List<SleepDataInfo.SleepDetailInfo> input) {
        List<SleepEvent> sleepEvents = new ArrayList<>();

        for (SleepDataInfo.SleepDetailInfo sleepDetailInfo : input) {
            SleepEvent event = convertToSleepEvent(c, sleepDetailInfo);
            if (event != null) {
                sleepEvents.add(event);
            }
        }

        return sleepEvents;
    }
}
