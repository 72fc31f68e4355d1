package com.ua.zenvenix.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An ISO 8601 period of years, months, weeks and days, such as P1D or P1M.
 */
public class Period implements Parcelable {

    private static final Pattern FORMAT = Pattern.compile("P(?:(\\d+)Y)?(?:(\\d+)M)?(?:(\\d+)W)?(?:(\\d+)D)?");

    public static final Period ONE_DAY = new Period(0, 0, 0, 1);
    public static final Period ONE_WEEK = new Period(0, 0, 1, 0);
    public static final Period ONE_MONTH = new Period(0, 1, 0, 0);
    public static final Period ONE_YEAR = new Period(1, 0, 0, 0);

    public static final Parcelable.Creator<Period> CREATOR = new Parcelable.Creator<Period>() {
        @Override
        public Period createFromParcel(Parcel source) {
            return new Period(source.readInt(), source.readInt(), source.readInt(), source.readInt());
        }

        @Override
        public Period[] newArray(int size) {
            return new Period[size];
        }
    };

    private final int years;
    private final int months;
    private final int weeks;
    private final int days;

    public Period(int years, int months, int weeks, int days) {
        this.years = years;
        this.months = months;
        this.weeks = weeks;
        this.days = days;
    }

    /**
     * Reads the ISO form; text that is not a period throws IllegalArgumentException.
     */
    public static Period parse(String text) {
        Matcher m = text == null ? null : FORMAT.matcher(text.trim().toUpperCase(java.util.Locale.US));
        if (m == null || !m.matches() || text.trim().length() < 2) {
            throw new IllegalArgumentException("Not an ISO 8601 period: " + text);
        }
        return new Period(group(m, 1), group(m, 2), group(m, 3), group(m, 4));
    }

    private static int group(Matcher m, int index) {
        return m.group(index) == null ? 0 : Integer.parseInt(m.group(index));
    }

    public int getYears() {
        return years;
    }

    public int getMonths() {
        return months;
    }

    public int getWeeks() {
        return weeks;
    }

    public int getDays() {
        return days;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("P");
        if (years != 0) sb.append(years).append('Y');
        if (months != 0) sb.append(months).append('M');
        if (weeks != 0) sb.append(weeks).append('W');
        if (days != 0 || sb.length() == 1) sb.append(days).append('D');
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Period && toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(years);
        dest.writeInt(months);
        dest.writeInt(weeks);
        dest.writeInt(days);
    }
}
