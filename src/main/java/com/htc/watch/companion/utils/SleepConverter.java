/*
 * Base for turning device sleep records into SleepEvent lists, with a shared pass that
 * reclassifies short awake gaps and converts times to seconds.
 */
package com.htc.watch.companion.utils;

import com.ua.zenvenix.sleep.Sleep;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public abstract class SleepConverter<T> {
    public static final long ONE_SECOND_IN_MILLISECONDS = 1000L;
    public static final int RESTLESS_SLEEP_THRESHOLD = 60; // in seconds

    public abstract SleepEvent convertToSleepEvent(Calendar c, T input);

    public abstract List<SleepEvent> convertToSleepEvents(Calendar c, List<T> input);

    /**
     * Changes the given events in place and returns a new list of them, so input times must still
     * be in milliseconds; a second pass would divide them again. The next event is compared while
     * still in milliseconds, since each is converted only on its own turn. Example: an awake
     * event, not first or last, at 90,500 ms followed at 140,000 ms becomes light sleep with time
     * 90.
     */
    public List<SleepEvent> scrubSleepEvents(List<SleepEvent> sleepEvents) {
        List<SleepEvent> events = new ArrayList<>();

        for (int i=0; i < sleepEvents.size(); i++) {
            SleepEvent sleepEvent = sleepEvents.get(i);

            switch(sleepEvent.state) {

                case AWAKE:
                    // restless sleep: an awake event (not the first) followed within 60 seconds by the next event counts as light sleep
                    if (sleepEvents.size() - 1 >= i + 1 && i > 0 && sleepEvents.get(i + 1).time - sleepEvent.time <= RESTLESS_SLEEP_THRESHOLD * ONE_SECOND_IN_MILLISECONDS) {
                        sleepEvent.state = Sleep.State.LIGHT_SLEEP;
                    }
                    break;
            }

            // convert milliseconds to seconds
            sleepEvent.time = sleepEvent.time / ONE_SECOND_IN_MILLISECONDS;

            events.add(sleepEvent);
        }

        return events;
    }
}
