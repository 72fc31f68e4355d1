package com.ua.telrovik.graph.Actigraphy;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ua.telrovik.R;
import com.ua.zenvenix.LocalDate;
import com.ua.zenvenix.actigraphy.ActigraphyAggregatesImpl;
import com.ua.zenvenix.actigraphy.ActigraphyImpl;
import com.ua.zenvenix.actigraphy.ActigraphyMetricsImpl;
import com.ua.zenvenix.actigraphy.AggregateValueImpl;
import com.ua.zenvenix.actigraphy.MetricImpl;
import com.ua.zenvenix.actigraphy.WorkoutSummaryImpl;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Test data: one day of activity as the SDK delivers it. 10 March 2026, local time: steps 100 at
 * 8:00, 0 at 8:30 and 50 at 9:00 (metric to 9:15); sleep from 23:00 the evening before, light,
 * deep from 1:00, awake from 6:00, to 7:00; a run (type 16) from 18:00 to 19:00.
 */
public final class ActigraphyDays {
    public static final int YEAR = 2026;
    public static final int MONTH = Calendar.MARCH;
    public static final int DAY = 10;

    private ActigraphyDays() {
    }

    /** The time on the test day at hour:minute; an hour below 0 or above 23 runs into the days around it. */
    public static long at(int hour, int minute) {
        return new GregorianCalendar(YEAR, MONTH, DAY, 0, 0).getTimeInMillis() + (hour * 60L + minute) * 60 * 1000;
    }

    public static MetricImpl metric(long start, long end, long[] epochTimes, double[] values) {
        MetricImpl metric = new MetricImpl();
        metric.setStartDateTime(new Date(start));
        metric.setEndDateTime(new Date(end));
        metric.setEpochTimes(epochTimes);
        metric.setValues(values);
        return metric;
    }

    public static ActigraphyImpl day(MetricImpl[] sleep) throws Exception {
        ActigraphyImpl actigraphy = new ActigraphyImpl();
        actigraphy.setDate(new LocalDate(YEAR, MONTH, DAY));
        actigraphy.setStartDateTime(new Date(at(0, 0)));
        actigraphy.setEndDateTime(new Date(at(24, 0)));
        MetricImpl steps = metric(at(8, 0), at(9, 15), new long[]{at(8, 0), at(8, 30), at(9, 0)}, new double[]{100, 0, 50});
        actigraphy.setMetrics(new ActigraphyMetricsImpl(null, null, new MetricImpl[]{steps}, sleep, null));
        ActigraphyAggregatesImpl aggregates = new ActigraphyAggregatesImpl(value(1200), null, null, value(300), null, value(150));
        Field heartRate = ActigraphyAggregatesImpl.class.getDeclaredField("heartRateResting");
        heartRate.setAccessible(true);
        AggregateValueImpl resting = new AggregateValueImpl();
        resting.setLatest(60d);
        heartRate.set(aggregates, resting);
        actigraphy.setAggregates(aggregates);
        actigraphy.setWorkoutSummaries(new WorkoutSummaryImpl[]{
                new WorkoutSummaryImpl(16, "run", null, new Date(at(18, 0)), new Date(at(19, 0)))});
        return actigraphy;
    }

    public static ActigraphyImpl day() throws Exception {
        return day(new MetricImpl[]{metric(at(-1, 0), at(7, 0), new long[]{at(-1, 0), at(1, 0), at(6, 0)},
                new double[]{2, 3, 1})});
    }

    /** The steps that a screen's actigraphy wheel shows, or null while it shows none. */
    public static String stepsShown(Activity screen) {
        return centerCount(screen, R.string.actigraphy_steps);
    }

    /** The count on a screen's actigraphy wheel page whose label is the given string, or null. */
    public static String centerCount(Activity screen, int labelId) {
        ViewGroup pages = (ViewGroup) screen.findViewById(R.id.actigraphy_center_view_pager);
        for (int i = 0; pages != null && i < pages.getChildCount(); i++) {
            View page = pages.getChildAt(i);
            if (screen.getString(labelId).equals(((FitTextView) page.findViewById(R.id.actigraphy_center_workout_label)).getText())) {
                return ((FitTextView) page.findViewById(R.id.actigraphy_center_total_count)).getText();
            }
        }
        return null;
    }

    private static AggregateValueImpl value(double sum) {
        AggregateValueImpl value = new AggregateValueImpl();
        value.setSum(sum);
        return value;
    }
}
