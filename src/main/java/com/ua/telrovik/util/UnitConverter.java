package com.ua.telrovik.util;

import android.util.Pair;

import com.ua.telrovik.ui.widget.TextView;
import com.ua.zenvenix.LocalDate;

import java.util.Calendar;

/**
 * The older screens' names for ConversionUtils' conversions: weights, heights, energy, durations
 * and dates; and the digits of a weight picked one digit at a time.
 */
public class UnitConverter {

    public static double round(double value, int decimalPlace) {
        return ConversionUtils.round(value, decimalPlace);
    }

    public static double toNearestDecimal(double value) {
        return ConversionUtils.round(value, 1);
    }

    public static double kilogramsToPounds(double kilograms) {
        return ConversionUtils.kgToPounds(kilograms);
    }

    public static double toImperialWeight(double kilograms) {
        return ConversionUtils.kgToPounds(kilograms);
    }

    public static double poundsToKilograms(double pounds) {
        return ConversionUtils.poundsToKg(pounds);
    }

    public static double toMetricWeight(double pounds) {
        return ConversionUtils.poundsToKg(pounds);
    }

    public static Pair<Integer, Integer> metersToFeetAndInches(double meters) {
        return ConversionUtils.metersToFeetInches(meters);
    }

    public static Pair<Integer, Integer> toImperialHeight(double meters) {
        return ConversionUtils.metersToFeetInches(meters);
    }

    public static double feetAndInchesToMeters(Pair<Integer, Integer> feetAndInches) {
        return ConversionUtils.feetInchesToMeters(feetAndInches);
    }

    public static double toMeters(Pair<Integer, Integer> feetAndInches) {
        return ConversionUtils.feetInchesToMeters(feetAndInches);
    }

    public static double energyToCalories(double joules) {
        return ConversionUtils.joulesToKilocalories(joules);
    }

    public static double convertCalories(double joules) {
        return ConversionUtils.joulesToKilocalories(joules);
    }

    public static String formatDuration(double seconds) {
        return ConversionUtils.secToTime(seconds);
    }

    public static String formatTime(double seconds) {
        return ConversionUtils.secToTime(seconds);
    }

    public static String formatDate(Calendar calendar) {
        return ConversionUtils.calendarDateToString(calendar);
    }

    /**
     * Shows a moment as month and day, hour, minute and AM or PM in the four views.
     */
    public static void displayTime(double millis, TextView date, TextView hour, TextView minute, TextView amPm) {
        ConversionUtils.updateTimeForTextViews(date.getContext(), (long) millis, date, hour, minute, amPm);
    }

    public static LocalDate toDate(DateFormatter date) {
        return date == null ? null : ConversionUtils.dateToLocalDate(date.getDate());
    }

    public static DateFormatter toDateFormatter(LocalDate date) {
        return date == null ? null : new DateFormatter(ConversionUtils.localDateToCalendar(date).getTime());
    }

    /**
     * The digit of a weight between 0.0 and 999.9 at a place: 0 is hundreds, 1 tens, 2 ones,
     * 3 tenths. For 152.4, place 2 gives 2 and place 3 gives 4.
     */
    public static int digitOf(double weight, int place) {
        long tenths = Math.round(weight * 10);
        for (int i = place; i < 3; i++) {
            tenths /= 10;
        }
        return (int) (tenths % 10);
    }
}
