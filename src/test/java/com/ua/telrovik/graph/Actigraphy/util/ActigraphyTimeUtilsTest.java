package com.ua.telrovik.graph.Actigraphy.util;

import static com.ua.telrovik.graph.Actigraphy.ActigraphyDays.at;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ua.telrovik.R;
import com.ua.telrovik.graph.Actigraphy.ActigraphyLabel;
import com.ua.telrovik.graph.Actigraphy.PieSlice;
import com.ua.telrovik.graph.Actigraphy.models.TimeSegment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;

/** Where the times of a day fall on the 24-hour activity ring. */
public class ActigraphyTimeUtilsTest {
    private static final long HOUR = 60L * 60 * 1000;
    private final Calendar scratch = Calendar.getInstance();

    @Test
    public void timesAreMeasuredFromMidnightAndPlacedClockwiseFromTheBottom() {
        assertEquals(8.5 * HOUR, ActigraphyTimeUtils.toDayTime(scratch, at(8, 30)), 0);
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(at(15, 0));
        // Sleep begun the evening before lies before the day's midnight; a workout past midnight beyond it.
        assertEquals(-2 * HOUR, ActigraphyTimeUtils.toDayTimeFrom(scratch, at(-2, 0), day));
        assertEquals(25 * HOUR, ActigraphyTimeUtils.toDayTimeFrom(scratch, at(25, 0), day));
        assertEquals(90f, ActigraphyTimeUtils.toChartPosition(0), 0.001);
        assertEquals(180f, ActigraphyTimeUtils.toChartPosition(6 * HOUR), 0.001);
        assertEquals(270f, ActigraphyTimeUtils.toChartPosition(12 * HOUR), 0.001);
    }

    @Test
    public void stepSegmentsLeaveOutEmptyEpochsAndLastToTheNextEpochOrTheEnd() {
        List<TimeSegment> segments = ActigraphyTimeUtils.createStepSegments(
                new long[]{at(8, 0), at(8, 30), at(9, 0)}, new double[]{100, 0, 50}, scratch, at(9, 15));
        assertEquals(2, segments.size());
        assertEquals(8 * HOUR, segments.get(0).getStart());
        assertEquals(HOUR / 2, segments.get(0).getDuration());
        assertEquals(9 * HOUR, segments.get(1).getStart());
        assertEquals(HOUR / 4, segments.get(1).getDuration());

        List<PieSlice> slices = ActigraphyTimeUtils.toPieSlices(segments);
        assertEquals(210f, slices.get(0).getStartAngle(), 0.001);
        assertEquals(7.5f, slices.get(0).getSweep(), 0.001);
        assertEquals(R.color.ua_activity_red, slices.get(0).getColorId());
        assertTrue(slices.get(0).isIndented());
    }

    @Test
    public void sleepSegmentsAreColouredByLevelFromTheDaysMidnight() {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(at(12, 0));
        List<TimeSegment> segments = ActigraphyTimeUtils.createSleepSegments(
                new ArrayList<>(Arrays.asList(at(-1, 0), at(1, 0), at(6, 0))),
                new ArrayList<>(Arrays.asList(2d, 3d, 1d)), at(7, 0), scratch, day);
        List<PieSlice> slices = ActigraphyTimeUtils.toPieSlices(segments);
        assertEquals(3, slices.size());
        assertEquals(75f, slices.get(0).getStartAngle(), 0.001);
        assertEquals(30f, slices.get(0).getSweep(), 0.001);
        assertEquals(R.color.light_sleep, slices.get(0).getColorId());
        assertEquals(R.color.deep_sleep, slices.get(1).getColorId());
        assertEquals(R.color.awake_color, slices.get(2).getColorId());
        assertEquals(15f, slices.get(2).getSweep(), 0.001);
    }

    @Test
    public void hourLabelsLeaveRoomForTheStepLabel() {
        assertEquals(4, ActigraphyTimeUtils.createLabels(-1f).size());
        List<ActigraphyLabel> labels = ActigraphyTimeUtils.createLabels(275f);
        assertEquals(3, labels.size());
        for (ActigraphyLabel label : labels) {
            assertFalse("noon is covered", label.getPosition() == 270);
        }
        // Just under a full turn past midnight's 90 degrees is still next to it.
        assertEquals(3, ActigraphyTimeUtils.createLabels(440f).size());
    }
}
