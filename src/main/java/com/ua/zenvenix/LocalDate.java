package com.ua.zenvenix;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

/**
 * A calendar date without time or zone. The month is zero-based, as in java.util.Calendar; the
 * text form is yyyy-MM-dd.
 */
public class LocalDate implements Parcelable {

    public static final Parcelable.Creator<LocalDate> CREATOR = new Parcelable.Creator<LocalDate>() {
        @Override
        public LocalDate createFromParcel(Parcel source) {
            return new LocalDate(source.readInt(), source.readInt(), source.readInt());
        }

        @Override
        public LocalDate[] newArray(int size) {
            return new LocalDate[size];
        }
    };

    private final int year;
    private final int month;
    private final int dayOfMonth;

    public LocalDate(int year, int month, int dayOfMonth) {
        this.year = year;
        this.month = month;
        this.dayOfMonth = dayOfMonth;
    }

    public static LocalDate fromCalendar(Calendar calendar) {
        return new LocalDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Reads yyyy-MM-dd; a longer text such as a date-time keeps its first ten characters. Null
     * or unreadable text gives null.
     */
    public static LocalDate fromString(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = text.trim().split("[T ]")[0].split("-");
        if (parts.length != 3) {
            return null;
        }
        try {
            return new LocalDate(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    /**
     * This date at local midnight, in the given calendar's zone.
     */
    public Calendar toCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, dayOfMonth);
        return calendar;
    }

    @Override
    public String toString() {
        return String.format(java.util.Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LocalDate)) {
            return false;
        }
        LocalDate other = (LocalDate) o;
        return year == other.year && month == other.month && dayOfMonth == other.dayOfMonth;
    }

    @Override
    public int hashCode() {
        return (year * 12 + month) * 31 + dayOfMonth;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(year);
        dest.writeInt(month);
        dest.writeInt(dayOfMonth);
    }
}
