package com.ua.telrovik.dash.model;

import com.ua.zenvenix.sleep.Sleep;

/**
 * A stretch of one sleep state, from its start time (epoch millis) for its duration (millis).
 * Segments order by start time.
 */
public class SleepSegment implements Comparable<SleepSegment> {

    private final long startTime;
    private final int state;
    private long duration;

    public SleepSegment(long startTime, int state) {
        this.startTime = startTime;
        this.state = state;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * The state whose value the segment was made with; an unknown value reads as awake.
     */
    public Sleep.State getState() {
        for (Sleep.State candidate : Sleep.State.values()) {
            if (candidate.value == state) {
                return candidate;
            }
        }
        return Sleep.State.AWAKE;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public int compareTo(SleepSegment other) {
        return startTime < other.startTime ? -1 : (startTime == other.startTime ? 0 : 1);
    }
}
