/*
 * Turns sleep records from the device into SleepEvent objects. Each record's type code 3, 2 or 1
 * maps to deep sleep, light sleep or awake. Its time, counted in seconds, becomes a millisecond
 * timestamp through the caller's Calendar. The list method converts records in input order and
 * drops any with an unmapped type.
 */
package com.htc.watch.companion.utils;

import com.htc.watch.companion.data.DataSleep;
import com.ua.dalnelia.DeviceLog;
import com.ua.zenvenix.sleep.Sleep;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DataSleepConverter extends SleepConverter<DataSleep.SleepInfo> {
    public static final String TAG = DataSleepConverter.class.getSimpleName();

    /**
     * The passed Calendar is changed in place, and the event time is read back from it, so after a
     * call the caller's Calendar holds the last converted time. For any other type code the
     * Calendar is left untouched and null is returned.
     */
    @Override
    public SleepEvent convertToSleepEvent(Calendar calendar, DataSleep.SleepInfo sleepInfo){
        SleepEvent event = null;
        if (sleepInfo.type == 3) {
            // The seconds value is widened to long before multiplying, so a large second count
            // does not overflow int arithmetic.
            calendar.setTimeInMillis(((long)sleepInfo.time) * ONE_SECOND_IN_MILLISECONDS);
            DeviceLog.info("%s %s", new Object[] {TAG, "deep sleep : " + sleepInfo.time + ", time : " + calendar.getTime()});
            event = new SleepEvent(Sleep.State.DEEP_SLEEP, calendar.getTimeInMillis());
        } else if (sleepInfo.type == 2) {
            calendar.setTimeInMillis(((long)sleepInfo.time) * ONE_SECOND_IN_MILLISECONDS);
            DeviceLog.info("%s %s", new Object[] {TAG, "light sleep : " + sleepInfo.time + ", time : " + calendar.getTime()});
            event = new SleepEvent(Sleep.State.LIGHT_SLEEP, calendar.getTimeInMillis());
        } else if (sleepInfo.type == 1) {
            calendar.setTimeInMillis(((long)sleepInfo.time) * ONE_SECOND_IN_MILLISECONDS);
            DeviceLog.info("%s %s", new Object[] {TAG, "wake time : " + sleepInfo.time + ", time : " + calendar.getTime()});
            event = new SleepEvent(Sleep.State.AWAKE, calendar.getTimeInMillis());
        }

        return event;
    }

    @Override
    public List<SleepEvent> convertToSleepEvents(Calendar calendar, List<DataSleep.SleepInfo> sleepInfos) {
        // Output keeps the input order. An empty input list gives an empty result, and one
        // Calendar instance is reused across all records.
        List<SleepEvent> events = new ArrayList<SleepEvent>();
        for (DataSleep.SleepInfo sleep: sleepInfos) {
            // Unknown types give no event and are left out.
            SleepEvent event = convertToSleepEvent(calendar, sleep);
            if (event != null) {
                events.add(event);
            }
        }

        return events;
    }

}
