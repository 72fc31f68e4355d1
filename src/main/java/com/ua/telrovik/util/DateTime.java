package com.ua.telrovik.util;

import android.text.format.DateUtils;

import com.ua.telrovik.config.BaseApplication;
import com.ua.zenvenix.user.User;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A moment in the device's time zone, with its calendar fields (the month counts from 0, as
 * Calendar and the SDK's LocalDate do), and the texts that the screens show for dates.
 */
public class DateTime {

    private final long time;
    private final Calendar calendar = Calendar.getInstance();

    public DateTime(long time) {
        this.time = time;
        calendar.setTimeInMillis(time);
    }

    public DateTime(Date date) {
        this(date.getTime());
    }

    public long getTime() {
        return time;
    }

    public int getYear() {
        return calendar.get(Calendar.YEAR);
    }

    public int getMonth() {
        return calendar.get(Calendar.MONTH);
    }

    public int getDay() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * True when more than the given milliseconds have passed since this moment.
     */
    public boolean isTimeLongerThan(int millis) {
        return System.currentTimeMillis() - time > millis;
    }

    public static int getAge(User user) {
        return ProfileUtils.getAge(user.getBirthdate());
    }

    /**
     * A date in the locale's long form without the weekday, for a birth date.
     */
    public static String getDisplayDate(long time) {
        return DateUtils.formatDateTime(BaseApplication.getInstance(), time,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
    }

    /**
     * Today, yesterday, or the weekday with the month and day.
     */
    public static String getDashboardDisplayDate(Date date) {
        if (DateUtils.isToday(date.getTime())) {
            return BaseApplication.getInstance().getString(com.ua.telrovik.R.string.today);
        }
        if (DateUtils.isToday(date.getTime() + DateUtils.DAY_IN_MILLIS)) {
            return BaseApplication.getInstance().getString(com.ua.telrovik.R.string.yesterday);
        }
        return new SimpleDateFormat("EEEE, MMM d", Locale.getDefault()).format(date);
    }

    public static String getMonthWithDay(long time) {
        return new SimpleDateFormat("MMM d", Locale.getDefault()).format(new Date(time));
    }
}
