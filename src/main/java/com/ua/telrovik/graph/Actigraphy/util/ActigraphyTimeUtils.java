package com.ua.telrovik.graph.Actigraphy.util;

import com.ua.telrovik.R;
import com.ua.telrovik.graph.Actigraphy.ActigraphyLabel;
import com.ua.telrovik.graph.Actigraphy.LabelOptions;
import com.ua.telrovik.graph.Actigraphy.PieSlice;
import com.ua.telrovik.graph.Actigraphy.models.TimeSegment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Places times of a day on the 24-hour ring. A day time is milliseconds from the day's midnight; a
 * chart position is degrees as Canvas draws arcs, with midnight at the bottom (90) and noon at
 * the top (270), turning clockwise. Epoch times are milliseconds.
 */
public class ActigraphyTimeUtils {
    public static final long DAY_MS = 24L * 60 * 60 * 1000;
    static final float MIDNIGHT_POSITION = 90f;
    /** An hour label closer than this (degrees) to the step label's position is left out. */
    static final float LABEL_GAP = 20f;

    /**
     * What a segment holds, and how its slice shows: a workout by default.
     */
    public static class ChartPoint {
        public double value;
        public int colorRes = R.color.ua_workouts_orange;
        public boolean indented;

        public ChartPoint() {
        }

        ChartPoint(double value, int colorRes, boolean indented) {
            this.value = value;
            this.colorRes = colorRes;
            this.indented = indented;
        }
    }

    /** Milliseconds of the time from the midnight of its own day (calendar is scratch). */
    public static long toDayTime(Calendar calendar, long time) {
        calendar.setTimeInMillis(time);
        return toDayTimeFrom(calendar, time, calendar);
    }

    /** Milliseconds of the time from the midnight of from's day: negative before it, over a day after. */
    public static long toDayTimeFrom(Calendar calendar, long time, Calendar from) {
        calendar.setTimeInMillis(from.getTimeInMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return time - calendar.getTimeInMillis();
    }

    public static float toChartPosition(long dayTime) {
        return MIDNIGHT_POSITION + dayTime * 360f / DAY_MS;
    }

    /**
     * One segment per epoch with steps, lasting to the next epoch, the last one to endTime.
     */
    public static List<TimeSegment> createStepSegments(long[] epochTimes, double[] values, Calendar calendar, long endTime) {
        List<TimeSegment> segments = new ArrayList<>();
        for (int i = 0; i < epochTimes.length; i++) {
            long end = i + 1 < epochTimes.length ? epochTimes[i + 1] : endTime;
            if (values[i] > 0 && end > epochTimes[i]) {
                segments.add(new TimeSegment(toDayTime(calendar, epochTimes[i]), end - epochTimes[i],
                        new ChartPoint(values[i], R.color.ua_activity_red, true)));
            }
        }
        return segments;
    }

    /**
     * One segment per sleep epoch, measured from the midnight of the actigraphy's day, lasting to
     * the next epoch, the last one to endTime; coloured by level: 3 deep, 2 light, else awake.
     */
    public static List<TimeSegment> createSleepSegments(ArrayList<Long> epochTimes, ArrayList<Double> values,
                                                        long endTime, Calendar calendar, Calendar dayCalendar) {
        List<TimeSegment> segments = new ArrayList<>();
        for (int i = 0; i < epochTimes.size(); i++) {
            long start = epochTimes.get(i);
            long end = i + 1 < epochTimes.size() ? epochTimes.get(i + 1) : endTime;
            double level = values.get(i);
            int color = level == 3 ? R.color.deep_sleep : level == 2 ? R.color.light_sleep : R.color.awake_color;
            if (end > start) {
                segments.add(new TimeSegment(toDayTimeFrom(calendar, start, dayCalendar), end - start,
                        new ChartPoint(level, color, false)));
            }
        }
        return segments;
    }

    public static List<PieSlice> toPieSlices(List<TimeSegment> segments) {
        List<PieSlice> slices = new ArrayList<>();
        for (TimeSegment segment : segments) {
            ChartPoint point = segment.getPoint();
            slices.add(new PieSlice(toChartPosition(segment.getStart()), segment.getDuration() * 360f / DAY_MS,
                    point.colorRes, point.indented, point));
        }
        return slices;
    }

    /**
     * The ring's hour labels (midnight, 6, noon, 18), leaving out one that the step label at
     * stepsValue would cover; a negative stepsValue (no steps yet) covers none.
     */
    public static List<ActigraphyLabel> createLabels(float stepsValue) {
        List<ActigraphyLabel> labels = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("h a");
        Calendar calendar = new GregorianCalendar(2000, 0, 1);
        for (int hour = 0; hour < 24; hour += 6) {
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            float position = toChartPosition(hour * DAY_MS / 24);
            float gap = Math.abs(((stepsValue - position) % 360 + 540) % 360 - 180);
            if (stepsValue < 0 || gap >= LABEL_GAP) {
                labels.add(new ActigraphyLabel(format.format(calendar.getTime()), (int) position, new LabelOptions()));
            }
        }
        return labels;
    }
}
