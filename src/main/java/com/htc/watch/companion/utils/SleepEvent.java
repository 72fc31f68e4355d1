/*
 * Mutable state-and-time pair; its time holds milliseconds until scrubSleepEvents rewrites it to
 * seconds.
 */
package com.htc.watch.companion.utils;

import com.ua.zenvenix.sleep.Sleep;

public class SleepEvent {
    public Sleep.State state;
    public long time;

    public SleepEvent(Sleep.State state, long time) {
        this.state = state;
        this.time = time;
    }
}
