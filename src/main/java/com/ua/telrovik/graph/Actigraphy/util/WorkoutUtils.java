package com.ua.telrovik.graph.Actigraphy.util;

import android.util.SparseIntArray;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.logworkout.parser.ILogWorkoutParser;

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
}
