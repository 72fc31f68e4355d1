package com.ua.telrovik.util;

import android.content.Context;
import android.text.format.DateUtils;

import com.ua.zenvenix.user.User;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.Date;

/**
 * One date, shown in the locale's forms, and how long ago it was.
 */
public class DateFormatter implements Serializable {

    private final Date date;

    public DateFormatter(Date date) {
        this.date = date;
    }

    public DateFormatter(long time) {
        this(new Date(time));
    }

    public DateFormatter(Long time) {
        this(new Date(time));
    }

    public Date getDate() {
        return date;
    }

    /**
     * The date in the locale's medium form, such as Jan 5, 2017.
     */
    public String format(Context context) {
        return android.text.format.DateFormat.getMediumDateFormat(context).format(date);
    }

    public static String format(Date date) {
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);
    }

    /**
     * How long ago the date was: "5 minutes ago", "yesterday", or a date.
     */
    public String getFormattedTime(Context context) {
        return DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /**
     * True when less than the given milliseconds have passed since the date.
     */
    public boolean isWithin(long millis) {
        return System.currentTimeMillis() - date.getTime() < millis;
    }

    public boolean isWithinMillis(long millis) {
        return isWithin(millis);
    }

    public static int calculateAge(User user) {
        return ProfileUtils.getAge(user.getBirthdate());
    }
}
