package com.ua.telrovik.logworkout.utils;

import com.ua.telrovik.R;
import com.ua.telrovik.logworkout.model.StatsTransferObject;
import com.ua.telrovik.logworkout.model.WorkoutType;
import com.ua.telrovik.logworkout.observables.CalculateCaloriesCallable;
import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.activitytype.ActivityTypeRef;
import com.ua.zenvenix.heartrate.HeartRateZone;
import com.ua.zenvenix.heartrate.HeartRateZones;
import com.ua.zenvenix.workout.WorkoutBuilder;
import com.ua.zenvenix.workout.WorkoutManager;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.Locale;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Workout stats between the SDK's units and the user's: distance in metres (km or mi shown),
 * pace in seconds per metre (min/km or min/mi), speed in metres per second (km/h or mph),
 * duration in seconds (h:mm:ss), energy in joules (kcal) and heart rate in bpm; and the heart
 * rate zone of a bpm.
 */
public final class HeartRateZoneUtils {

    private static final double METERS_PER_MILE = 1609.344d;
    private static final double JOULES_PER_KCAL = 4184d;
    private static final DecimalFormat twoDecimals = new DecimalFormat("0.00");
    private static final DecimalFormat oneDecimal = new DecimalFormat("0.0");

    private HeartRateZoneUtils() {
    }

    private static boolean imperial(MeasurementSystem measurementSystem) {
        return measurementSystem == MeasurementSystem.IMPERIAL;
    }

    private static double metersPerUnit(MeasurementSystem measurementSystem) {
        return imperial(measurementSystem) ? METERS_PER_MILE : 1000d;
    }

    /** The value in the user's unit of the stat, from the SDK's unit. */
    static double toDisplay(MeasurementSystem measurementSystem, String stat, double value) {
        switch (stat) {
            case "distance":
                return value / metersPerUnit(measurementSystem);
            case "avg_pace":
                return value * metersPerUnit(measurementSystem);
            case "avg_speed":
            case "max_speed":
                return value * 3600d / metersPerUnit(measurementSystem);
            case "energy_burned":
                return value / JOULES_PER_KCAL;
            default:
                return value;
        }
    }

    /** The value in the SDK's unit of the stat, from the user's. */
    public static double fromDisplay(MeasurementSystem measurementSystem, String stat, double value) {
        switch (stat) {
            case "distance":
                return value * metersPerUnit(measurementSystem);
            case "avg_pace":
                return value / metersPerUnit(measurementSystem);
            case "avg_speed":
            case "max_speed":
                return value * metersPerUnit(measurementSystem) / 3600d;
            case "energy_burned":
                return value * JOULES_PER_KCAL;
            default:
                return value;
        }
    }

    private static String clock(double seconds) {
        long total = Math.round(seconds);
        long hours = total / 3600;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, (total / 60) % 60, total % 60)
                : String.format(Locale.US, "%d:%02d", total / 60, total % 60);
    }

    public static String formatValue(MeasurementSystem measurementSystem, String stat, double value) {
        if (Double.isNaN(value)) {
            return "-- --";
        }
        double shown = toDisplay(measurementSystem, stat, value);
        switch (stat) {
            case "duration":
            case "avg_pace":
                return clock(shown);
            case "distance":
                return twoDecimals.format(shown);
            case "avg_speed":
            case "max_speed":
                return oneDecimal.format(shown);
            default:
                return String.valueOf(Math.round(shown));
        }
    }

    public static String formatValue(int activityType, MeasurementSystem measurementSystem, String stat, Double value) {
        return value == null ? "-- --" : formatValue(measurementSystem, stat, value);
    }

    public static String formatValue(int activityType, MeasurementSystem measurementSystem, String stat, Double value,
                                     boolean withUnit) {
        return formatValue(activityType, measurementSystem, stat, value);
    }

    public static String formatStat(int activityType, MeasurementSystem measurementSystem, String stat, Double value) {
        return formatValue(activityType, measurementSystem, stat, value);
    }

    public static String formatStatValue(int activityType, MeasurementSystem measurementSystem, String stat, double value) {
        return formatValue(measurementSystem, stat, value);
    }

    public static String formatDoubleStat(int activityType, MeasurementSystem measurementSystem, String stat, double value) {
        return formatValue(measurementSystem, stat, value);
    }

    public static String formatLongStat(int activityType, MeasurementSystem measurementSystem, String stat, long value) {
        return formatValue(measurementSystem, stat, value);
    }

    public static String formatIntStat(MeasurementSystem measurementSystem, String stat, Integer value) {
        return value == null ? "-- --" : formatValue(measurementSystem, stat, value);
    }

    /**
     * Reads what the user typed, in the user's unit ("m:ss" or "h:mm:ss" for times), back into the
     * SDK's unit; text that is no number gives 0.
     */
    public static double parseValue(int activityType, MeasurementSystem measurementSystem, String stat, String text) {
        double shown = 0d;
        try {
            if (text.contains(":")) {
                for (String part : text.trim().split(":")) {
                    shown = shown * 60 + Double.parseDouble(part);
                }
            } else {
                shown = Double.parseDouble(text.trim());
            }
        } catch (NumberFormatException e) {
            return 0d;
        }
        return fromDisplay(measurementSystem, stat, shown);
    }

    public static double parseStat(int activityType, MeasurementSystem measurementSystem, String stat, String text) {
        return parseValue(activityType, measurementSystem, stat, text);
    }

    public static double parseStatValue(int activityType, MeasurementSystem measurementSystem, String stat, String text) {
        return parseValue(activityType, measurementSystem, stat, text);
    }

    public static int getUnitResId(MeasurementSystem measurementSystem, String stat) {
        switch (stat) {
            case "distance":
                return imperial(measurementSystem) ? R.string.mi : R.string.km;
            case "avg_pace":
                return imperial(measurementSystem) ? R.string.minutes_per_mile : R.string.minutes_per_kilometer;
            case "avg_speed":
            case "max_speed":
                return imperial(measurementSystem) ? R.string.miles_per_hour : R.string.kilometers_per_hour;
            case "energy_burned":
                return R.string.kcalories;
            case "avg_heart_rate":
            case "max_heart_rate":
                return R.string.bpm;
            default:
                return R.string.empty;
        }
    }

    public static int getUnitResId(int activityType, MeasurementSystem measurementSystem, String stat) {
        return getUnitResId(measurementSystem, stat);
    }

    public static int getStatUnitResId(int activityType, MeasurementSystem measurementSystem, String stat) {
        return getUnitResId(measurementSystem, stat);
    }

    public static int getUnitLabelRes(int activityType, MeasurementSystem measurementSystem, String stat) {
        return getUnitResId(measurementSystem, stat);
    }

    public static int getStatUnitsRes(MeasurementSystem measurementSystem, String stat) {
        return getUnitResId(measurementSystem, stat);
    }

    /** The zone whose range holds the bpm, or null. */
    public static HeartRateZone getZoneForHeartRate(int bpm, HeartRateZones zones) {
        if (zones == null || zones.getZones() == null) {
            return null;
        }
        for (HeartRateZone zone : zones.getZones()) {
            if (bpm >= zone.getStart() && bpm <= zone.getEnd()) {
                return zone;
            }
        }
        return null;
    }

    public static HeartRateZone findZone(int bpm, HeartRateZones zones) {
        return getZoneForHeartRate(bpm, zones);
    }

    public static HeartRateZone getZoneForBpm(int bpm, HeartRateZones zones) {
        return getZoneForHeartRate(bpm, zones);
    }

    /**
     * Like getZoneForHeartRate; with clamp, a bpm below the first zone or above the last one
     * counts in that zone.
     */
    public static HeartRateZone getZone(int bpm, HeartRateZones zones, boolean clamp) {
        HeartRateZone zone = getZoneForHeartRate(bpm, zones);
        if (zone == null && clamp && zones != null && zones.getZones() != null && !zones.getZones().isEmpty()) {
            HeartRateZone first = zones.getZones().get(0);
            zone = bpm < first.getStart() ? first : zones.getZones().get(zones.getZones().size() - 1);
        }
        return zone;
    }

    /** The colour of a zone by its position in the five zones' names (light to speed/power). */
    public static int getZoneColor(String zoneName) {
        String name = zoneName == null ? "" : zoneName.toLowerCase(Locale.US);
        if (name.contains("5") || name.contains("speed") || name.contains("power")) {
            return R.color.heart_rate_zones_speedpower_color;
        } else if (name.contains("4") || name.contains("anaerobic")) {
            return R.color.heart_rate_zones_anaerobic_color;
        } else if (name.contains("3") || name.contains("aerobic")) {
            return R.color.heart_rate_zones_aerobic_color;
        } else if (name.contains("2") || name.contains("temperate")) {
            return R.color.heart_rate_zones_temperate_color;
        }
        return R.color.heart_rate_zones_light_color;
    }

    /** Shows made over attempted as a whole percentage, or "--" when nothing was attempted. */
    public static void calculatePercentage(android.widget.TextView textView, float made, float attempted) {
        textView.setText(attempted > 0 ? Math.round(made * 100f / attempted) + "%" : "--");
    }

    /**
     * Works out, off the main thread, the calories (kcal, null when there is nothing to work out
     * from) of a workout of the given seconds and metres, and hands them to the observer on the
     * main thread.
     */
    @SuppressWarnings("unchecked")
    public static Subscription calculateCalories(long durationSeconds, double distanceMeters, int activityType,
                                                 Observer observer) {
        return Observable.fromCallable(new CalculateCaloriesCallable(durationSeconds, distanceMeters, activityType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /** A workout to post, from the stats entered by hand. */
    public static WorkoutBuilder createWorkout(StatsTransferObject stats, WorkoutType workoutType,
                                               WorkoutManager workoutManager) {
        WorkoutBuilder builder = workoutManager.getWorkoutBuilderCreate();
        builder.setName(workoutType.name);
        builder.setActivityType(ActivityTypeRef.getBuilder().setActivityTypeId(String.valueOf(workoutType.id)).build());
        builder.setStartTime(stats.getDate() != null ? stats.getDate() : new Date(stats.getStartTime()));
        builder.setTotalTime((double) stats.getDuration(), (double) stats.getDuration());
        builder.setTotalDistance(stats.getDistance());
        builder.setMetabolicEnergyTotal(stats.getCalories()); // joules, as CalculateCaloriesCallable gives them
        return builder;
    }
}
