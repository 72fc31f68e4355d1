package com.ua.telrovik.graph.Actigraphy.util;

import android.annotation.SuppressLint;

import com.ua.zenvenix.actigraphy.Actigraphy;

import org.joda.time.LocalDate;
import org.joda.time.Months;
import org.joda.time.Years;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Date arithmetic of the activity tracker's pages and graphs, in the device's time zone: days,
 * weeks (from the locale's first day of the week), months and years.
 */
@SuppressLint("SimpleDateFormat")
public final class ActigraphyDataUtil {

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * Labels a week graph by its first day; formats a time in millis.
     */
    public static final DateFormat weekLabelFormat = new SimpleDateFormat("MMM d");
    private static final DateFormat rangeFormat = new SimpleDateFormat("MMM d");

    private ActigraphyDataUtil() {
    }

    private static Calendar calendarAt(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public static Date truncateToDay(Date date) {
        return calendarAt(date).getTime();
    }

    public static Date normalizeDate(Date date) {
        return truncateToDay(date);
    }

    public static Date toRangeStart(Date date) {
        return truncateToDay(date);
    }

    /**
     * The first day after the date's week, month or year: a load of the periods up to it takes in
     * the date's own period.
     */
    public static Date trimToWeek(Date date) {
        return after(getStartOfWeek(date), Calendar.WEEK_OF_YEAR);
    }

    public static Date trimToMonth(Date date) {
        return after(getStartOfMonth(date), Calendar.MONTH);
    }

    public static Date trimToYear(Date date) {
        return after(getStartOfYear(date), Calendar.YEAR);
    }

    private static Date after(Date start, int period) {
        Calendar calendar = calendarAt(start);
        calendar.add(period, 1);
        return calendar.getTime();
    }

    public static Date getStartOfWeek(Date date) {
        Calendar calendar = calendarAt(date);
        int offset = (calendar.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek() + 7) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, -offset);
        return calendar.getTime();
    }

    public static Date getStartOfMonth(Date date) {
        Calendar calendar = calendarAt(date);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    public static Date getStartOfYear(Date date) {
        Calendar calendar = calendarAt(date);
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        return calendar.getTime();
    }

    public static Date getGraphWeekStart(Date date) {
        return getStartOfWeek(date);
    }

    public static Date getGraphMonthStart(Date date) {
        return getStartOfMonth(date);
    }

    public static Date weekStart(Date date) {
        return getStartOfWeek(date);
    }

    /**
     * The last day of the date's week.
     */
    public static Date weekEnd(Date date) {
        Calendar calendar = calendarAt(getStartOfWeek(date));
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        return calendar.getTime();
    }

    public static Date minusMonths(Date date, int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, -months);
        return calendar.getTime();
    }

    public static Date minusYears(Date date, int years) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.YEAR, -years);
        return calendar.getTime();
    }

    /**
     * Whole months from start to end, e.g. Jan 15 to Mar 14 is 1.
     */
    public static int monthsBetween(Date start, Date end) {
        return Months.monthsBetween(LocalDate.fromDateFields(start), LocalDate.fromDateFields(end)).getMonths();
    }

    public static int yearsBetween(Date start, Date end) {
        return Years.yearsBetween(LocalDate.fromDateFields(start), LocalDate.fromDateFields(end)).getYears();
    }

    /**
     * "Mar 3 - Mar 9".
     */
    public static String formatDateRange(Date start, Date end) {
        return rangeFormat.format(start) + " - " + rangeFormat.format(end);
    }

    /**
     * Orders a date on a year graph by its month: year * 12 + month (0-based).
     */
    public static double toYearOrderTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH);
    }

    /**
     * True when some entry of the list holds aggregates.
     */
    public static boolean hasData(List<Actigraphy> actigraphies) {
        if (actigraphies != null) {
            for (Actigraphy actigraphy : actigraphies) {
                if (actigraphy != null && actigraphy.getActigraphyAggregates() != null) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when now falls in the day from dayStart (inclusive) to dayEnd (exclusive); the time zone
     * is the day's own and does not move the instants.
     */
    public static boolean isToday(TimeZone timeZone, long dayStart, long dayEnd) {
        long now = System.currentTimeMillis();
        long end = dayEnd > dayStart ? dayEnd : dayStart + DAY_MILLIS;
        return now >= dayStart && now < end;
    }

    /**
     * A calendar in the day's time zone (the device's when it is null) set to the day's start.
     */
    public static Calendar getDayCalendar(TimeZone timeZone, long dayStart, long dayEnd) {
        Calendar calendar = Calendar.getInstance(timeZone != null ? timeZone : TimeZone.getDefault());
        calendar.setTimeInMillis(dayStart);
        return calendar;
    }
}
