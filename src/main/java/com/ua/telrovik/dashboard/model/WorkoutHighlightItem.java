/*
 * Turns one workout highlight, identified by a string key, into the label, icon, value text and
 * unit that a dashboard tile shows. The constructors pick the label and icon resources for the key
 * and store a raw value, either taken from the workout object or passed in. The getters later
 * convert that value using the measurement system read from the injected preferences. Both
 * constructors inject first, so getFormattedValue and getUnitResId can read mSharedPreference.
 * Keys are compared with String.matches, which is a whole-string regular-expression match:
 * "distance" matches only that exact string, and "avg_pace|last_workout_pace" matches either
 * alternative.
 */
package com.ua.telrovik.dashboard.model;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.telrovik.util.UnitConverter;
import com.ua.zenvenix.Convert;
import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.activitystory.ActivityStoryHighlight;
import com.ua.zenvenix.activitystory.ActivityStoryWorkoutObject;

import javax.inject.Inject;

public class WorkoutHighlightItem {

    private String key;
    private int labelResId;
    private int iconResId;
    /**
     * Stays 0 when the first constructor meets a key it does not know; labelResId and iconResId
     * then stay 0 as well.
     */
    private Double value = 0d;

    /**
     * Filled by the object-graph call at the top of each constructor; getFormattedValue and
     * getUnitResId both read the measurement system from it.
     */
    @Inject SharedPreferencesUtils mSharedPreference;

    public WorkoutHighlightItem(ActivityStoryWorkoutObject workoutObject,
                                ActivityStoryHighlight storyHighlight) {
        // Injection comes before anything else so mSharedPreference is ready for the getters; a
        // null highlight key would throw on the first matches call.
        BaseApplication.getInstance().getObjectGraph().inject(this);
        this.key = storyHighlight.getKey();

        if (key.matches("distance")) {
            labelResId = R.string.distance;
            iconResId = R.drawable.ic_distance;
            value = workoutObject.getDistance();
        } else if (key.matches("avg_pace")) {
            labelResId = R.string.avg_pace;
            iconResId = R.drawable.ic_speed;
            value = workoutObject.getAveragePace();
        } else if (key.matches("avg_speed")) {
            labelResId = R.string.avg_speed;
            iconResId = R.drawable.ic_speed;
            value = workoutObject.getAverageSpeed();
        } else if (key.matches("duration")) {
            labelResId = R.string.duration;
            iconResId = R.drawable.ic_time;
            // Duration is widened to double with no unit change, so getFormattedValue passes it
            // straight to formatTime.
            value = (double) workoutObject.getDuration();
        } else if (key.matches("energy_burned")) {
            labelResId = R.string.cal_burn;
            iconResId = R.drawable.ic_cal_burn;
            // intValue drops the fraction before widening, e.g. 123.7 becomes 123.0; unlike the
            // key-and-value constructor, no calorie conversion is applied here.
            value = (double) workoutObject.getEnergyBurned().intValue();
        } else if (key.matches("steps")) {
            labelResId = R.string.steps;
            iconResId = R.drawable.ic_steps;
            // Steps arrive as a boxed number and are stored as a double; getFormattedValue prints
            // whole values without a trailing .0.
            value = workoutObject.getSteps().doubleValue();
        }
    }

    /**
     * Takes the value as given instead of reading it from a workout (energy as the workout's
     * joules, kept in calories as the story's value is). Unlike the other constructor,
     * this one also knows avg_heart_rate, intensity and willpower, which have no icon (0). The
     * last-workout module's keys (last_workout_pace, _speed, _energy_burned and max_heart_rate)
     * follow avg_pace, avg_speed, energy_burned and avg_heart_rate here and in the methods below.
     */
    public WorkoutHighlightItem(String key, double value) {
        // Same injection-first order as the other constructor; value is stored before the key
        // checks so that only the energy branch replaces it.
        BaseApplication.getInstance().getObjectGraph().inject(this);
        this.key = key;
        this.value = value;

        if (this.key.matches("distance")) {
            this.labelResId = R.string.distance;
            this.iconResId = R.drawable.ic_distance;
        } else if (key.matches("avg_pace|last_workout_pace")) {
            this.labelResId = R.string.avg_pace;
            this.iconResId = R.drawable.ic_speed;
        } else if (key.matches("avg_speed|last_workout_speed")) {
            this.labelResId = R.string.avg_speed;
            this.iconResId = R.drawable.ic_speed;
        } else if (this.key.matches("duration")){
            this.labelResId = R.string.duration;
            this.iconResId = R.drawable.ic_time;
        } else if (this.key.matches("energy_burned|last_workout_energy_burned")) {
            this.labelResId = R.string.cal_burn;
            this.iconResId = R.drawable.ic_cal_burn;
            this.value = UnitConverter.energyToCalories(value);
        } else if (this.key.matches("steps")) {
            this.labelResId = R.string.steps;
            this.iconResId = R.drawable.ic_steps;
        } else if (this.key.matches("avg_heart_rate|max_heart_rate")){
            this.labelResId = R.string.peak_heart_rate;
            this.iconResId = 0;
        } else if (this.key.matches("intensity")){
            this.labelResId = R.string.avg_intensity;
            this.iconResId = 0;
        } else if (this.key.matches("willpower")){
            this.labelResId = R.string.willpower;
            this.iconResId = 0;
        }
    }

    public String getKey() { return key; }

    public int getIconResId() { return iconResId; }

    public int getLabelResId() { return labelResId; }

    /**
     * Builds display text from the stored value and the measurement system, read again on every
     * call, so a changed preference shows on the next call. Keys with no branch fall through to
     * String.valueOf of the raw value.
     */
    public String getFormattedValue() {
        final MeasurementSystem system = mSharedPreference.getMeasurementSystem();
        String result;
        double formattedValue = value;

        if (key.matches("distance")) {
            switch (system) {
                case IMPERIAL:
                    // Rounded to two decimals and printed with String.valueOf, so a whole result
                    // still shows a trailing .0; HYBRID follows METRIC here and in every switch
                    // below.
                    formattedValue = UnitConverter.round(Convert.meterToMile(value), 2);
                    break;

                case METRIC:
                case HYBRID:
                    formattedValue = UnitConverter.round(Convert.meterToKilometer(value), 2);
                    break;
            }
            result = String.valueOf(formattedValue);
        } else if (key.matches("avg_pace|last_workout_pace")) {
            switch (system) {
                case IMPERIAL:
                    // The stored pace is multiplied by the imperial or metric factor and rounded
                    // to a whole number before formatTime renders it, e.g. 0.3 under METRIC gives
                    // round(300.0, 0).
                    formattedValue = UnitConverter.round(value * 1609.344, 0);
                    break;
                case METRIC:
                case HYBRID:
                    formattedValue = UnitConverter.round(value * 1000.0, 0);
                    break;
            }
            result = UnitConverter.formatTime(formattedValue);
        } else if (key.matches("avg_speed|last_workout_speed")) {
            switch (system) {
                case IMPERIAL:
                    formattedValue = UnitConverter.round(Convert.meterPerSecToMilePerHour(value), 1);
                    break;

                case METRIC:
                case HYBRID:
                    formattedValue = UnitConverter.round(Convert.meterPerSecToKilometerPerHour(value), 1);
                    break;
            }
            result = String.valueOf(formattedValue);
        } else if (key.matches("energy_burned|last_workout_energy_burned")) {
            // Zero or negative energy is shown as "?" rather than a number.
            if (value <= 0) {
                result = "?";
            } else {
                formattedValue = UnitConverter.toNearestDecimal(value);

                // A whole result loses its decimal part: if toNearestDecimal returns 250.0 the
                // text is "250", while 250.5 prints as "250.5".
                if (formattedValue == (long) formattedValue) {
                    result = String.valueOf((long) formattedValue);
                } else {
                    result = String.valueOf(formattedValue);
                }
            }
        } else if (key.matches("duration")) {
            result = UnitConverter.formatTime(formattedValue);
        } else if (key.matches("intensity")) {
            // Percent with no decimals, e.g. 72.4 gives "72%"; String.format here uses the default
            // locale, which also sets the decimal separator of the willpower text below.
            result = String.format("%.0f%%", formattedValue);
        } else if (key.matches("avg_heart_rate|max_heart_rate")) {
            // Rounds to whole beats, e.g. 141.6 gives "142".
            result = String.format("%.0f", formattedValue);
        } else if (key.matches("willpower")) {
            result = String.format("%.2f", formattedValue);
        } else if (key.matches("steps")) {
            // Same whole-number check as energy, e.g. 8432.0 prints "8432".
            if (formattedValue == (long) formattedValue) {
                result = String.valueOf((long) formattedValue);
            } else {
                result = String.valueOf(formattedValue);
            }
        } else {
            result = String.valueOf(formattedValue);
        }
        return result;
    }

    /**
     * Returns the string resource for the unit shown beside the value, or 0 for duration, steps,
     * heart rate, intensity, willpower and any unknown key.
     */
    public int getUnitResId() {
        final MeasurementSystem system = mSharedPreference.getMeasurementSystem();
        int unitResId = 0;

        if (key.matches("distance")) {
            switch (system) {
                case IMPERIAL:
                    unitResId = R.string.mile;
                    break;
                case METRIC:
                case HYBRID:
                    unitResId = R.string.kilometer;
                    break;
            }
        } else if (key.matches("avg_pace|last_workout_pace")) {
            switch (system) {
                case IMPERIAL:
                    unitResId = R.string.minutes_per_mile;
                    break;
                case METRIC:
                case HYBRID:
                    unitResId = R.string.minutes_per_kilometer;
                    break;
            }
        } else if (key.matches("avg_speed|last_workout_speed")) {
            switch (system) {
                case IMPERIAL:
                    unitResId = R.string.miles_per_hour;
                    break;
                case METRIC:
                case HYBRID:
                    unitResId = R.string.kilometers_per_hour;
                    break;
            }
        } else if (key.matches("energy_burned|last_workout_energy_burned")) {
            // Energy uses one unit in every measurement system.
            unitResId = R.string.calories;
        }
        return unitResId;
    }
}
