package com.ua.telrovik.util.uasdk;

import com.ua.telrovik.util.ProfileUtils;
import com.ua.zenvenix.user.Gender;
import com.ua.zenvenix.user.User;

public class GoalUtils {

    /**
     * Returns 300 unless height, weight, gender and birthdate are all present. The result reduces
     * to 12.25 * weight² / (0.138889 * bmr). For weight 80 and bmr 1800 that is 78400 / 250.0 =
     * 313.6, rounded to 314.
     */
    public static int getDefaultCalorieBurnGoalBasedOnUser(User user) {
        // default goal when the profile lacks the data needed for the calculation
        int calorieGoal = 300;
        if (user.getHeight() != null && user.getWeight() != null && user.getGender() != null && user.getBirthdate() != null) {
            // Height is scaled by 100 before the height multiplier is applied.
            double height = user.getHeight() * 100;
            // Any gender other than MALE uses the female constants.
            double bmr = calorieCalculationOffset(user.getGender()) + calorieCalculationHeightMultiplier(user.getGender()) * height
                    + calorieCalculationWeightMultiplier(user.getGender()) * user.getWeight() - calorieCalculationAgeMultiplier(user.getGender()) * ProfileUtils.getAge(user.getBirthdate());

            double caloriesPerKg = CALORIE_CALCULATION_NUMERATOR / (bmr * (CALORIE_CALCULATION_WEIGHT_NUMERATOR / user.getWeight()));

            calorieGoal = (int) Math.round(caloriesPerKg * user.getWeight());
        }
        return calorieGoal;
    }

    private static double calorieCalculationOffset(Gender gender) {
        if (gender == Gender.MALE) {
            return CALORIE_CALCULATION_OFFSET_MALE;
        } else {
            return CALORIE_CALCULATION_OFFSET_FEMALE;
        }
    }

    private static double calorieCalculationWeightMultiplier(Gender gender) {
        if (gender == Gender.MALE) {
            return CALORIE_CALCULATION_WEIGHT_MULTIPLIER_MALE;
        } else {
            return CALORIE_CALCULATION_WEIGHT_MULTIPLIER_FEMALE;
        }
    }

    private static double calorieCalculationHeightMultiplier(Gender gender) {
        if (gender == Gender.MALE) {
            return CALORIE_CALCULATION_HEIGHT_MULTIPLIER_MALE;
        } else {
            return CALORIE_CALCULATION_HEIGHT_MULTIPLIER_FEMALE;
        }
    }

    private static double calorieCalculationAgeMultiplier(Gender gender) {
        if (gender == Gender.MALE) {
            return CALORIE_CALCULATION_AGE_MULTIPLIER_MALE;
        } else {
            return CALORIE_CALCULATION_AGE_MULTIPLIER_FEMALE;
        }
    }

    private static final double CALORIE_CALCULATION_NUMERATOR = 12.25;
    private static final double CALORIE_CALCULATION_WEIGHT_NUMERATOR = .138889;
    private static final double CALORIE_CALCULATION_OFFSET_MALE = 66.473;
    private static final double CALORIE_CALCULATION_HEIGHT_MULTIPLIER_MALE = 5.0033;
    private static final double CALORIE_CALCULATION_WEIGHT_MULTIPLIER_MALE = 13.7516;
    private static final double CALORIE_CALCULATION_AGE_MULTIPLIER_MALE = 6.755;

    private static final double CALORIE_CALCULATION_OFFSET_FEMALE = 655.0955;
    private static final double CALORIE_CALCULATION_HEIGHT_MULTIPLIER_FEMALE = 1.8496;
    private static final double CALORIE_CALCULATION_WEIGHT_MULTIPLIER_FEMALE = 9.5634;
    private static final double CALORIE_CALCULATION_AGE_MULTIPLIER_FEMALE = 4.6756;

    /********
     * GOAL TIME METHODS
     * <p/>
     * Goal times at or after noon are stored as negative offsets from the end of the day,
     * times before noon as the plain number of seconds since midnight.
     */

    /**
     * Converts seconds since midnight to a goal time. This works in combination with <code>calculateSecondsFromGoalTime</code>.
     *
     * @param seconds time
     * @return goal time
     */
    public static int calculateGoalTimeFromSeconds(int seconds) {
        // Noon (43200) and later become a negative offset from 86400, so 64800 becomes -21600.
        // Earlier times pass through unchanged, so 0 stays 0.
        if (seconds >= 43200) {
            return -Math.abs(86400 - seconds);
        } else {
            return seconds;
        }
    }

    /**
     * Converts a goal time back to seconds since midnight. This works in combination with <code>calculateGoalTimeFromSeconds</code>.
     * 0= 12:00 am
     * 86400 = 12:00 am
     * 43200 = 12:00 pm
     * 42300 = 11:45 am
     *
     * @param goalTime time
     * @return seconds
     */
    public static int calculateSecondsFromGoalTime(int goalTime) {
        // Negative values count back from 86400, so -21600 becomes 64800. Zero and positive values
        // are already seconds since midnight.
        if (goalTime < 0) {
            return (86400 - Math.abs(goalTime));
        } else {
            return goalTime;
        }
    }
}
