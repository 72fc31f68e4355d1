package com.ua.zenvenix.util;

/**
 * Unit conversions. The SDK keeps SI units: meters, seconds, joules.
 */
public class Convert {

    public static final double METERS_PER_MILE = 1609.344;
    public static final double METERS_PER_KILOMETER = 1000.0;
    public static final double JOULES_PER_CALORIE = 4184.0;

    public static double meterToMile(double meters) {
        return meters / METERS_PER_MILE;
    }

    public static Double meterToMile(Double meters) {
        return meters == null ? null : meterToMile(meters.doubleValue());
    }

    public static double mileToMeter(double miles) {
        return miles * METERS_PER_MILE;
    }

    public static double meterToKilometer(double meters) {
        return meters / METERS_PER_KILOMETER;
    }

    public static Double meterToKilometer(Double meters) {
        return meters == null ? null : meterToKilometer(meters.doubleValue());
    }

    public static double kilometerToMeter(double kilometers) {
        return kilometers * METERS_PER_KILOMETER;
    }

    /**
     * Joules to food calories (kilocalories).
     */
    public static double joulesToCalories(double joules) {
        return joules / JOULES_PER_CALORIE;
    }

    public static Double joulesToCalories(Double joules) {
        return joules == null ? null : joulesToCalories(joules.doubleValue());
    }

    public static double caloriesToJoules(double calories) {
        return calories * JOULES_PER_CALORIE;
    }

    public static Double caloriesToJoules(Double calories) {
        return calories == null ? null : caloriesToJoules(calories.doubleValue());
    }

    public static double meterPerSecToKilometerPerHour(double metersPerSecond) {
        return metersPerSecond * 3.6;
    }

    public static Double meterPerSecToKilometerPerHour(Double metersPerSecond) {
        return metersPerSecond == null ? null : meterPerSecToKilometerPerHour(metersPerSecond.doubleValue());
    }

    public static double meterPerSecToMilePerHour(double metersPerSecond) {
        return metersPerSecond * 3600.0 / METERS_PER_MILE;
    }

    public static Double meterPerSecToMilePerHour(Double metersPerSecond) {
        return metersPerSecond == null ? null : meterPerSecToMilePerHour(metersPerSecond.doubleValue());
    }

    /**
     * Pace in seconds per meter to minutes per kilometer.
     */
    public static double secPerMeterToMinPerKilometer(double secondsPerMeter) {
        return secondsPerMeter * METERS_PER_KILOMETER / 60.0;
    }

    public static double secPerMeterToMinPerMile(double secondsPerMeter) {
        return secondsPerMeter * METERS_PER_MILE / 60.0;
    }
}
