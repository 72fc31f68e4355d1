/*
 * Stand-in for the GPS location library (com.ua.gps, outside code that no registry serves): a plain
 * working replacement, written from its callers in the band companion, with only the members they call.
 * Tells whether a phone-side track can be trusted for a workout: the band must have been connected
 * for at least the given percentage of the time between start and end. It counts as connected
 * until a DISCONNECTED event, and again from the next CONNECTED one.
 */
package com.ua.gps.model.event;

import java.util.List;

public class EventFilter {

    public boolean isValid(int minConnectedPercent, long start, long end, List<ConnectionEvent> events) {
        if (end <= start) {
            return false;
        }
        long disconnected = 0;
        long since = -1;
        if (events != null) {
            for (ConnectionEvent event : events) {
                long time = Math.max(start, Math.min(end, event.getTime()));
                if (event.getType() == ConnectionEvent.Type.DISCONNECTED && since < 0) {
                    since = time;
                } else if (event.getType() == ConnectionEvent.Type.CONNECTED && since >= 0) {
                    disconnected += time - since;
                    since = -1;
                }
            }
        }
        if (since >= 0) {
            disconnected += end - since;
        }
        return (end - start - disconnected) * 100 >= (long) minConnectedPercent * (end - start);
    }
}
