/*
 * Converts energy and distance values into rounded display numbers and chooses metric or imperial
 * units from a locale's country code, with the rounding in round shared by each converter.
 */
package com.ua.telrovik.wear;

import java.math.BigDecimal;
import java.util.Locale;

public class ConversionUtil {

    private static final double KCALORIES_IN_JOULE = 0.000239006;
    private static final double METER_IN_MILE = 1609.344;
    private static final double METER_IN_KILOMETER = 1000.0;

    public enum Unit {
        METRIC,
        IMPERIAL
    }

    public static double kilojoulesToCalories(double kilojoules) {
       return round(KCALORIES_IN_JOULE * kilojoules, 0);
    }

    /**
     * Divides by the meters in a mile, then rounds to two places, so 5000 m gives 3.1069 and comes
     * back as 3.11.
     */
    public static double meterToMile(double meter) {
        return round(meter / METER_IN_MILE, 2);
    }

    public static double meterToKilometer(double meter) {
        return round(meter / METER_IN_KILOMETER, 2);
    }

    /**
     * Only the country codes US, LR and MM give IMPERIAL; any other code, including an empty one,
     * gives METRIC.
     */
    public static Unit getFrom(Locale locale) {
        String country = locale.getCountry();
        Unit unit;
        if ("US".equals(country) ||
                "LR".equals(country) ||
                "MM".equals(country)) {
            unit = Unit.IMPERIAL;
        } else {
            unit = Unit.METRIC;
        }
        return unit;
    }

    /**
     * Builds the BigDecimal from the exact binary value of the double, so half-up rounding applies
     * to that value; 2.675 is stored slightly below itself and rounds to 2.67 at two places.
     */
    public static double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(places, BigDecimal.ROUND_HALF_UP);
        return bd.doubleValue();
    }

}
