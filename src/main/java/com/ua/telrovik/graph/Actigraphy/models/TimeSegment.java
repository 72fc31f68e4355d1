package com.ua.telrovik.graph.Actigraphy.models;

import com.ua.telrovik.graph.Actigraphy.util.ActigraphyTimeUtils;

/**
 * A span of the day: its start as milliseconds from the day's midnight, its length in
 * milliseconds, and what it holds (a step count, a sleep level, a workout).
 */
public class TimeSegment {
    private final long start;
    private final long duration;
    private final ActigraphyTimeUtils.ChartPoint point;

    public TimeSegment(long start, long duration, ActigraphyTimeUtils.ChartPoint point) {
        this.start = start;
        this.duration = duration;
        this.point = point;
    }

    public long getStart() {
        return start;
    }

    public long getDuration() {
        return duration;
    }

    public ActigraphyTimeUtils.ChartPoint getPoint() {
        return point;
    }
}
