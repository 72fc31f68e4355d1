package com.ua.telrovik.graph.Actigraphy.model;

import static com.ua.telrovik.graph.Actigraphy.ActigraphyDays.at;
import static com.ua.telrovik.graph.Actigraphy.ActigraphyDays.metric;
import static org.junit.Assert.assertEquals;

import com.ua.telrovik.graph.Actigraphy.ActigraphyDays;
import com.ua.telrovik.graph.Actigraphy.util.TimeFormatter;
import com.ua.zenvenix.actigraphy.MetricImpl;

import java.util.Date;
import java.util.List;

import org.junit.Test;

/** The 24x7 activity tracker's day graph: half-hour step bars, the night, workouts, and today's end. */
public class ActigraphyTrackerDataTest {

    @Test
    public void aPastDayShowsHalfHourStepsTheNightAndTheWorkout() throws Exception {
        ActigraphyTrackerData data = new ActigraphyTrackerData(ActigraphyDays.day(), at(30, 0));

        List<ActigraphyMarker> markers = data.getStepMarkers();
        assertEquals(100f, data.getMaxSteps(), 0);
        assertEquals(2, markers.size());
        assertEquals(16, markers.get(0).getIndex());
        assertEquals(1f, markers.get(0).getLevel(), 0);
        assertEquals(18, markers.get(1).getIndex());
        assertEquals(0.5f, markers.get(1).getLevel(), 0);

        assertEquals(-1f, data.getSleepOffset(), 0.001);
        assertEquals(8f, data.getSleepDuration(), 0.001);
        List<SleepSegment> sleep = data.getSleepSegments();
        assertEquals(3, sleep.size());
        assertEquals(2, sleep.get(0).getLevel());
        assertEquals(2f, sleep.get(0).getDuration(), 0.001);
        assertEquals(3, sleep.get(1).getLevel());
        assertEquals(5f, sleep.get(1).getDuration(), 0.001);
        assertEquals(TimeFormatter.TIME_FORMAT.format(new Date(at(7, 0))), data.getSleepEndLabel());

        assertEquals(18f, data.getWorkouts().get(0).getStart(), 0.001);
        assertEquals(1f, data.getWorkouts().get(0).getDuration(), 0.001);

        assertEquals(24f, data.getCurrentTime(), 0);
        assertEquals(0f, data.getAwakeStart(), 0);
        assertEquals(TimeFormatter.TIME_FORMAT.format(new Date(at(23, 59))), data.getEndLabel());
    }

    @Test
    public void todayEndsNowAndAGapBetweenSleepsIsAwake() throws Exception {
        MetricImpl[] night = {
                metric(at(-1, 0), at(1, 0), new long[]{at(-1, 0)}, new double[]{3}),
                metric(at(2, 0), at(3, 0), new long[]{at(2, 0)}, new double[]{2})};
        ActigraphyTrackerData data = new ActigraphyTrackerData(ActigraphyDays.day(night), at(12, 30));

        assertEquals(12.5f, data.getCurrentTime(), 0.001);
        assertEquals(12.5f, data.getAwakeStart(), 0.001);
        assertEquals(TimeFormatter.TIME_FORMAT.format(new Date(at(12, 30))), data.getEndLabel());

        List<SleepSegment> sleep = data.getSleepSegments();
        assertEquals(3, sleep.size());
        assertEquals(1, sleep.get(1).getLevel());
        assertEquals(1f, sleep.get(1).getDuration(), 0.001);
        assertEquals(4f, data.getSleepDuration(), 0.001);
    }
}
