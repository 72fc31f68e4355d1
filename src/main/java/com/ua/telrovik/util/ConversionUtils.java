/*
 * Converts between date types and between metric and imperial units for height, weight and energy,
 * and formats seconds, dates and clock times for display. The shared formatters are built once,
 * when the class loads, from string resources of the running application instance, so that
 * instance must exist before first use. Unit conversions are pure arithmetic on doubles. Only
 * joulesToKilocalories rounds its result, and it does so through round. The time helpers read the
 * device's 12 or 24 hour setting, and updateTimeForTextViews combines them to fill four text
 * views.
 */
package com.ua.telrovik.util;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.Pair;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.graph.Actigraphy.util.TimeFormatter;
import com.ua.telrovik.time.DateFormatUtils;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.zenvenix.LocalDate;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ConversionUtils {

    /**
     * The pattern "#.0" always prints exactly one decimal and omits a leading zero, so 154.3234
     * gives "154.3" and 0.44 gives ".4".
     */
    public static final DecimalFormat decimalFormatter = new DecimalFormat("#.0");
    public static final SimpleDateFormat dateFormat = DateFormatUtils.getDateFormat(BaseApplication.getInstance().getBaseContext(), R.string.date_format_eee_mmm_d);
    public static final SimpleDateFormat monthFormat = DateFormatUtils.getDateFormat(BaseApplication.getInstance().getBaseContext(), R.string.date_format_month_year_mmmm_yyyy);
    public static final DecimalFormat durationFormatter = new DecimalFormat("00");


    public static DateTime localDateToDateTime(LocalDate localDate) {
        Calendar cal = localDateToCalendar(localDate);
        return (cal == null) ? null : new DateTime(cal.getTimeInMillis());
    }

    public static Calendar localDateToCalendar(LocalDate localDate) {
        if (localDate == null) {
            return null;
        }
        Calendar cal = Calendar.getInstance();
        // Only year, month and day are set, so the hour, minute, second and millisecond fields
        // keep the current time of day from Calendar.getInstance().
        cal.set(localDate.getYear(), localDate.getMonth(), localDate.getDayOfMonth());
        return cal;
    }

    /**
     * Create a {@link com.ua.zenvenix.LocalDate} from a {@link com.ua.telrovik.util.DateTime}
     * @param dateTime The DateTime to convert.
     * @return The new localDate.
     */
    public static LocalDate dateTimeToLocalDate(DateTime dateTime) {
        return (dateTime == null) ? null : new LocalDate(dateTime.getYear(), dateTime.getMonth(), dateTime.getDay());
    }

    /**
     * Turns a date into a LocalDate object.  Note that this is a local operation,
     * it does not touch the server
     *
     * @param date
     *            The date to be converted into a localDate object
     * @return LocalDate
     */
    public static LocalDate dateToLocalDate(Date date) {
        // Goes through DateTime built from epoch milliseconds, so the calendar fields used for the
        // result are those that DateTime derives from that instant.
        return (date == null) ? null : dateTimeToLocalDate(new DateTime(date.getTime()));
    }

    public static Pair<Integer,Integer> metersToFeetInches(double meters) {
        final double INCHES_IN_CENTIMETER = 0.3937008;
        final int INCHES_IN_FOOT = 12;

        final double cm = meters * 100;
        // Rounds to whole inches before splitting, so the inch part always falls between 0 and 11.
        // For 1.8 m: 180 cm * 0.3937008 = 70.866, which rounds to 71, giving 5 feet and 11 inches.
        final int inches = (int) Math.round(INCHES_IN_CENTIMETER * cm);
        final int feet = inches / INCHES_IN_FOOT;
        Integer f = feet;
        Integer i = inches - INCHES_IN_FOOT * feet;

        return new Pair<Integer, Integer>(f, i);
    }

    public static double feetInchesToMeters(Pair<Integer, Integer> feetInches) {
        final double CENTIMETERS_IN_METER = 100;
        final double CENTIMETERS_IN_INCH = 2.54;
        final int INCHES_IN_FOOT = 12;

        // For (5, 11): 71 inches * 2.54 = 180.34 cm, which is 1.8034 m, so a round trip through
        // metersToFeetInches does not return the starting value exactly.
        final int inches = INCHES_IN_FOOT * feetInches.first + feetInches.second;
        final double centimeters = inches * CENTIMETERS_IN_INCH;
        final double meters = centimeters / CENTIMETERS_IN_METER;

        return meters;
    }

    public static double metersToCentimeters(double meters) {
        final double CENTIMETERS_IN_METER = 100;

        final double centimeters = meters * CENTIMETERS_IN_METER;

        return centimeters;
    }

    public static double centimetersToMeters(double centimeters) {
        final double CENTIMETERS_IN_METER = 100;

        final double meters = centimeters / CENTIMETERS_IN_METER;

        return meters;
    }

    public static double poundsToKg(double pounds) {
        final double KG_IN_POUND = 0.453592;

        final double kg = pounds * KG_IN_POUND;

        return kg;
    }

    public static double kgToPounds(double kg) {
        final double POUND_IN_KG = 2.20462;

        final double pounds = kg * POUND_IN_KG;

        return pounds;
    }

    public static String formattedKgToPounds(double kg) {
        final double pounds = kgToPounds(kg);
        return decimalFormatter.format(pounds);
    }

    public static double joulesToKilocalories(double joules) {
        final double KILOCALORIES_IN_JOULE = 0.000239006;

        // Rounds to whole kilocalories: 1000000 J * 0.000239006 = 239.006, which gives 239.
        // kilocaloriesToJoules does not round, so a round trip loses the fraction.
        return round(joules * KILOCALORIES_IN_JOULE, 0);
    }

    public static double kilocaloriesToJoules(double kilocalories) {
        final double JOULES_IN_KILOCALORIE = 4184;

        return kilocalories * JOULES_IN_KILOCALORIE;
    }

    /**
     * Round to decimal places using the HALF_UP rounding rule.
     *
     * @param d
     *            Value to round
     * @param decimalPlace
     *            decimal places to round. Must be >=0
     * @return Rounded double value.
     */
    public static double round(double d, int decimalPlace) {
        if ( decimalPlace < 0 ) throw new IllegalArgumentException();

        // The BigDecimal(double) constructor keeps the exact binary value, so a value such as
        // 2.675, stored slightly below itself, rounds to 2.67 at two places instead of 2.68.
        BigDecimal bigDecimal = new BigDecimal(d);
        bigDecimal = bigDecimal.setScale(decimalPlace, RoundingMode.HALF_UP);
        return bigDecimal.doubleValue();
    }


    public static String secToTime(double s) {
        // The cast to int truncates fractional seconds, so 59.9 is formatted as 59.
        return TimeFormatter.secondsToTime((int)s);
    }
    
    public static int timeToSec(String input) {
        return TimeFormatter.timeToSeconds(input);
    }
    
    public static String secToMinSec(double s) {
        return TimeFormatter.secondsToMinSec((int)s);
    }
    
    public static String secToHrsMin(double s) {
        return TimeFormatter.secondsToHrsMin((int)s);
    }

    public static String calendarDateToString(Calendar c) {
        return dateFormat.format(c.getTime());
    }

    public static String dateTimeToString(org.joda.time.DateTime d) {
        return dateFormat.format(d.toDate());
    }

    public static String calendarMonthToString(Calendar c) {
        return monthFormat.format(c.getTime());
    }

    public static String getAmPm(Context context, Calendar c) {
        // Returns an empty string when the device uses 24-hour time; otherwise hours 12 to 23 give
        // "pm" and hours 0 to 11 give "am".
        return DateFormat.is24HourFormat(context) ? "" :
                (c.get(Calendar.HOUR_OF_DAY) >= 12 ? "pm" : "am");
    }

    public static int getHourOfDay(Context context, Calendar c) {
        int returnHour = c.get(Calendar.HOUR_OF_DAY);

        if (!DateFormat.is24HourFormat(context)) {
            // Maps the 24-hour value onto a 12-hour clock: 13 gives 1, while 0 and 12 both give 0
            // and are then shown as 12.
            returnHour = returnHour % 12;
            if (returnHour == 0) {
                returnHour = 12;
            }
        }

        return returnHour;
    }


    public static void updateTimeForTextViews(Context context, long time, TextView monthDayText, TextView timeHourText, TextView timeMinuteText, TextView timeAmPmText) {

		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(time);

		String month = DateTime.getMonthWithDay(time);
		String hour = String.valueOf(getHourOfDay(context, cal));
		// The "00" pattern pads minutes to two digits, so 5 becomes "05".
		String minute = durationFormatter.format(cal.get(Calendar.MINUTE));

        monthDayText.setText(month);
        timeHourText.setText(hour);
        timeMinuteText.setText(minute);
        timeAmPmText.setText(getAmPm(context, cal));
	}
}
