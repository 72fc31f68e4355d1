package com.ua.telrovik.usergoal;

import android.support.annotation.Nullable;

import com.ua.telrovik.data.usergoalcache.model.UserGoal;
import com.ua.telrovik.dataseries.DataSeriesType;
import com.ua.telrovik.util.uasdk.GoalUtils;
import com.ua.zenvenix.datapoint.BaseDataTypes;
import com.ua.zenvenix.datapoint.DataType;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * Supplies default goal values per data type and finds or groups goals by their active date range
 * and data type.
 */
public class UserGoalHelper {

    /**
     * Dagger Filling
     */
    @Inject UserManager userManager;

    public static final int DEFAULT_CALORIE_BURN_GOAL = 300;

    private static final int STEPS_GOAL = 7000;

    private static final int SESSIONS_GOAL = 1800;

    private static final int SLEEP_GOAL = 25200;

    private static final double BMI_GOAL = 18;

    private static final DataSeriesType NUTRITION_RATING_LEVEL = DataSeriesType.LIGHT;

    @Inject
    public UserGoalHelper() {

    }

    /**
     * Returns 0 for a null or unmatched type. Body mass can return -1 when no weight is known.
     */
    public double getGoalValue(DataType dataType) {
        double goal = 0;
        if(dataType == null) {
            return goal;
        }
        if(BaseDataTypes.TYPE_SLEEP_SUMMARY.equals(dataType)) {
            goal = getDefaultSleepGoal();
        } else if(BaseDataTypes.TYPE_STEPS_SUMMARY.equals(dataType)) {
            goal = getDefaultStepsGoal();
        } else if(BaseDataTypes.TYPE_SESSIONS_SUMMARY.equals(dataType)) {
            goal = getDefaultSessionsGoal();
        } else if(BaseDataTypes.TYPE_ENERGY_EXPENDED_SUMMARY.equals(dataType)) {
            // The current user is passed on as-is, even if null.
            goal = getDefaultCalorieBurnGoal(userManager.getCurrentUser());
        } else if(BaseDataTypes.TYPE_BODY_MASS.equals(dataType)) {
            // This is the user's current weight rather than a fixed default.
            goal = getUserWeight(userManager.getCurrentUser());
        } else if(BaseDataTypes.TYPE_NUTRITION_RATING.equals(dataType)
                || BaseDataTypes.TYPE_NUTRITION_RATING_SUMMARY.getId().equals(dataType.getId())) {
            goal = getNutritionRatingGoal();
        }
        return goal;
    }

    /**
     * Get the default steps goal.
     *
     * @return The default step goal.
     */
    public static int getDefaultStepsGoal() {
        return STEPS_GOAL;
    }

    public static int getDefaultSessionsGoal() {
        return SESSIONS_GOAL;
    }

    /**
     * For a given user, figure out what their default calorie burn goal is.
     *
     * @return The user's calorie burn goal.
     */
    public static int getDefaultCalorieBurnGoal(User user) {
        return GoalUtils.getDefaultCalorieBurnGoalBasedOnUser(user);
    }

    /**
     * Get the default sleep goal.
     *
     * @return The default goal for sleep.
     */
    public static int getDefaultSleepGoal() {
        return SLEEP_GOAL;
    }

    /**
     * Get the default goal days count. This returns a 7 day duration.
     *
     * @return The default goal days count.
     */
    public static int getDefaultGoalDays() {
        return 7;
    }

    /**
     * Grab the user's latest weight.
     *
     * @param user The user object.
     * @return The weight value, or -1 if there was none.
     */
    public static double getUserWeight(User user) {
        if (user != null && user.getWeight() != null) {
            return user.getWeight().doubleValue();
        }
        return -1;
    }

    /**
     * Get the default BMI.
     *
     * @return The default BMI.
     */
    public static double getDefaultBmi() {
        return BMI_GOAL;
    }

    /**
     * Gets the default Nutrition Rating goal.
     */
    public static int getNutritionRatingGoal() {
        return NUTRITION_RATING_LEVEL.getValue();
    }

    /**
     * Compares a list of user goals to a date range to find one goal which is active for the provided date.
     * @param date the date in range to search the goal for.
     * @param userGoals the user goals list available.
     * @return single user goal that is active during th provided date.
     */
    public static UserGoal findGoalForDate(Date date, @Nullable List<UserGoal> userGoals) {
        // The first active goal in list order wins. A null list or no active goal gives null.
        if (userGoals != null) {
            for (UserGoal userGoal : userGoals) {
                if (isGoalActiveOn(userGoal, date)) {
                    return userGoal;
                }
            }
        }
        return null;
    }

    /**
     * Takes in a list of {@link UserGoal}s and groups them by their corresponding {@link DataType}
     * into a Hashmap.
     * @param userGoals list of user goals to sort
     * @return the hashmap of data type -> list of corresponding user goals
     */
    public static HashMap<DataType, List<UserGoal>> groupGoalsByType(List<UserGoal> userGoals) {
        return groupGoalsByTypeSorted(userGoals, new UserGoalComparator());
    }

    /**
     * Takes in a list of {@link UserGoal}s and groups them by their corresponding {@link DataType}
     * into a Hashmap.
     *
     * @param userGoals list of user goals to sort
     * @param comparator comparator used to sort the user goals in the list
     * @return the hashmap of data type -> list of corresponding user goals
     */
    public static HashMap<DataType, List<UserGoal>> groupGoalsByTypeSorted(List<UserGoal> userGoals, Comparator<UserGoal> comparator) {
        HashMap<DataType, List<UserGoal>> goalMap = new HashMap<>();
        // userGoals must not be null. Goals whose data type string isn't found are dropped.
        for(UserGoal userGoal : userGoals) {
            DataType dataType = BaseDataTypes.findDataType(userGoal.dataType);
            if(dataType != null) {
                List<UserGoal> dataTypeUserGoals = goalMap.get(dataType);
                if (dataTypeUserGoals == null) {
                    dataTypeUserGoals = new ArrayList<>();
                }
                dataTypeUserGoals.add(userGoal);
                // Re-sorting after each add keeps every list ordered by the comparator in the
                // returned map.
                Collections.sort(dataTypeUserGoals, comparator);
                goalMap.put(dataType, dataTypeUserGoals);
            }
        }
        return goalMap;
    }

    /**
     * Check if {@link UserGoal} has started or been set to end
     * @param goal {@link UserGoal} with given start and end date
     * @param goalCheckDate date to check
     * @return boolean true/false on whether the pass {@link com.ua.telrovik.data.usergoalcache.model.UserGoal} started/ended before the date
     */
    public static boolean isGoalActiveOn(UserGoal goal, Date goalCheckDate) {
        // Active means startDate <= date < endDate, with a null endDate meaning no end. The date
        // and startDate must not be null.
        boolean goalInProgress = true;

        if (goal.endDate != null) {
            goalInProgress &= goalCheckDate.before(goal.endDate);
        }
        boolean goalStarted = goalCheckDate.after(goal.startDate) || goalCheckDate.equals(goal.startDate);
        return goalInProgress && goalStarted;
    }
}
