package com.ua.telrovik.time;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date formats from the app's pattern strings, in the device's locale.
 */
public class DateFormatUtils {

    public static String getDatePattern(Context context, int patternId) {
        return context.getString(patternId);
    }

    /**
     * The locale's best pattern with the fields of the given one, in the locale's order.
     */
    public static String getLocalizedPattern(Context context, int patternId) {
        return DateFormat.getBestDateTimePattern(Locale.getDefault(), getDatePattern(context, patternId));
    }

    public static SimpleDateFormat getDateFormat(Context context, int patternId) {
        return new SimpleDateFormat(getDatePattern(context, patternId), Locale.getDefault());
    }

    public static SimpleDateFormat createDateFormat(Context context, int patternId) {
        return getDateFormat(context, patternId);
    }

    public static SimpleDateFormat getSimpleDateFormat(Context context, int patternId) {
        return getDateFormat(context, patternId);
    }
}
