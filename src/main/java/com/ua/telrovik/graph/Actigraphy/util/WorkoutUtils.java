package com.ua.telrovik.graph.Actigraphy.util;

import android.util.SparseIntArray;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.logworkout.parser.ILogWorkoutParser;

import com.ua.telrovik.logworkout.model.WorkoutType;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

/**
 * Maps workout type ids to their selected and unselected icon resources.
 */
public class WorkoutUtils {

    /**
     * Despite its name, this map holds the "selected" drawables; selectedIconMap holds the
     * "unselected" ones.
     */
    private static final SparseIntArray iconWorkoutMap = new SparseIntArray();
    private static final SparseIntArray selectedIconMap = new SparseIntArray();

    static {
        iconWorkoutMap.append(16, R.drawable.ic_run_selected);
        iconWorkoutMap.append(9, R.drawable.ic_walk_selected);
        iconWorkoutMap.append(11, R.drawable.ic_bike_selected);
        iconWorkoutMap.append(20, R.drawable.ic_swim_selected);
        iconWorkoutMap.append(12, R.drawable.ic_gym_selected);
        iconWorkoutMap.append(18, R.drawable.ic_weight_selected);
        iconWorkoutMap.append(78, R.drawable.ic_yoga_selected);
        iconWorkoutMap.append(21, R.drawable.ic_sports_selected);
        iconWorkoutMap.append(2590, R.drawable.ic_basketball_selected);
        // Keys are not appended in ascending order, so SparseIntArray.append falls back to a
        // sorted insert here; key -1 maps to the "any" icon.
        iconWorkoutMap.append(-1, R.drawable.ic_any);

        selectedIconMap.append(16, R.drawable.ic_run_unselected);
        selectedIconMap.append(9, R.drawable.ic_walk_unselected);
        selectedIconMap.append(11, R.drawable.ic_bike_unselected);
        selectedIconMap.append(20, R.drawable.ic_swim_unselected);
        selectedIconMap.append(12, R.drawable.ic_gym_unselected);
        selectedIconMap.append(18, R.drawable.ic_weight_unselected);
        selectedIconMap.append(78, R.drawable.ic_yoga_unselected);
        selectedIconMap.append(21, R.drawable.ic_sports_unselected);
        selectedIconMap.append(2590, R.drawable.ic_basketball_unselected);
        selectedIconMap.append(-1, R.drawable.ic_any_unsel);
    }

    /**
     * Activity type ids (as the SDK's strings) whose workouts report a pace: run and walk.
     */
    public static final Set<String> PACE_ACTIVITY_IDS = new HashSet<String>(Arrays.asList("16", "9"));
    /**
     * Activity type ids whose workouts count steps: walk and run.
     */
    public static final Set<String> STEPS_ACTIVITY_IDS = new HashSet<String>(Arrays.asList("9", "16"));
    /**
     * Activity type ids whose workouts report a speed: bike.
     */
    public static final Set<String> SPEED_ACTIVITY_IDS = new HashSet<String>(Arrays.asList("11"));
    public static final Set<String> speedActivityTypeIds = SPEED_ACTIVITY_IDS;

    @Inject
    ILogWorkoutParser workoutParser;

    /**
     * The parser field is injected here, so it is set as soon as the constructor returns.
     */
    public WorkoutUtils() {
        BaseApplication.inject(this);
    }

    public int getWorkoutIcon(int typeId) {
        return R.drawable.icon_workout;
    }

    /**
     * Ids with no entry fall back to the run icon; only -1 gets the "any" icon.
     */
    public int getSelectedIcon(int workoutType) {
        return iconWorkoutMap.get(workoutType, R.drawable.ic_run_selected);
    }

    /**
     * Ids with no entry fall back to the unselected run icon.
     */
    public int getUnselectedIcon(int workoutType) {
        return selectedIconMap.get(workoutType, R.drawable.ic_run_unselected);
    }

    /**
     * The icon of an activity type for lists and summaries.
     */
    public int getActivityTypeIcon(int activityTypeId) {
        return getSelectedIcon(activityTypeId);
    }

    public int getActivityIconRes(int activityTypeId) {
        return getActivityTypeIcon(activityTypeId);
    }

    /**
     * The name of an activity type as the local activity types give it, or "" when it is unknown.
     */
    public String getActivityTypeName(int activityTypeId) {
        Map<Integer, WorkoutType> types = workoutParser != null ? workoutParser.getLocalActivityTypes() : null;
        WorkoutType type = types != null ? findWorkoutType(activityTypeId, types.values()) : null;
        return type != null && type.name != null ? type.name : "";
    }

    public String getActivityName(int activityTypeId) {
        return getActivityTypeName(activityTypeId);
    }

    /**
     * The type of the given id among the given types, not looking into their sub-types.
     */
    public static WorkoutType getWorkoutType(int id, Collection<WorkoutType> types) {
        if (types != null) {
            for (WorkoutType type : types) {
                if (type != null && type.id == id) {
                    return type;
                }
            }
        }
        return null;
    }

    /**
     * The type of the given id among the given types or, below them, their sub-types.
     */
    public static WorkoutType findWorkoutType(int id, Collection<WorkoutType> types) {
        WorkoutType found = getWorkoutType(id, types);
        if (found == null && types != null) {
            for (WorkoutType type : types) {
                if (type != null && type.subTypes != null) {
                    found = findWorkoutType(id, type.subTypes.values());
                    if (found != null) {
                        break;
                    }
                }
            }
        }
        return found;
    }
}
