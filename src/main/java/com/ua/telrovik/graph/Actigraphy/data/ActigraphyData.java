package com.ua.telrovik.graph.Actigraphy.data;

import com.ua.telrovik.graph.Actigraphy.PieSlice;
import com.ua.telrovik.graph.Actigraphy.models.BaseActigraphyData;
import com.ua.telrovik.graph.Actigraphy.ActigraphyLabel;
import com.ua.telrovik.graph.Actigraphy.util.WorkoutData;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.actigraphy.Actigraphy;
import com.ua.zenvenix.workout.WorkoutSummary;
import com.ua.zenvenix.EntityList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The activity ring's day, from the latest actigraphy of a loaded list (as PetraActigraphyData
 * takes it from the band's list), or empty: the outer ring holds steps and workouts, the inner
 * one sleep, and the current step is the latest step count at its time.
 */
public class ActigraphyData extends BaseActigraphyData {
    private final List<Integer> workoutTypes = new ArrayList<>();
    private StepData currentStep;

    public ActigraphyData(SharedPreferencesUtils sharedPreferences, boolean goalSet) {
        super(sharedPreferences, goalSet);
    }

    public ActigraphyData(SharedPreferencesUtils sharedPreferences, EntityList<Actigraphy> actigraphyList, boolean goalSet) {
        super(sharedPreferences, goalSet);
        Actigraphy current = actigraphyList.get(actigraphyList.getSize() - 1);
        applySleep(current);
        applyWorkouts(current);
        applyActigraphy(current);
    }

    public void update(SharedPreferencesUtils sharedPreferences, boolean goalSet) {
        initStepsGoal(sharedPreferences, goalSet);
    }

    @Override
    protected void applyWorkoutSummaries(WorkoutSummary[] summaries) {
        super.applyWorkoutSummaries(summaries);
        if (summaries != null) {
            for (WorkoutSummary summary : summaries) {
                workoutTypes.add(summary.getActivityTypeId());
            }
        }
    }

    public List<PieSlice> getWorkoutSlices() {
        return getActivitySegments();
    }

    public List<PieSlice> getSleepSlices() {
        return getSleepSegments();
    }

    /**
     * The workout slices, each with its workout's activity type as data.
     */
    public List<PieSlice> getWorkouts() {
        List<PieSlice> slices = getWorkoutSegments();
        List<PieSlice> workouts = new ArrayList<>();
        for (int i = 0; i < slices.size(); i++) {
            PieSlice slice = slices.get(i);
            workouts.add(new PieSlice(slice.getStartAngle(), slice.getSweep(), slice.getColorId(),
                    slice.isIndented(), new WorkoutData(workoutTypes.get(i))));
        }
        return workouts;
    }

    /**
     * The latest step count at its place on the ring, or null before any steps.
     */
    public StepData getCurrentStep() {
        ActigraphyLabel label = getLabel();
        if (currentStep == null && label != null) {
            currentStep = new StepData(label.getPosition(), getTotalSteps(), label.getText());
        }
        return currentStep;
    }

    public List<StepData> getSteps() {
        StepData step = getCurrentStep();
        return step == null ? Collections.<StepData>emptyList() : Collections.singletonList(step);
    }

    /**
     * Where sleep starts, in degrees past midnight on the ring (0 with no sleep).
     */
    public float getRevealAngle() {
        float sleepValue = getSleepValue();
        return sleepValue < 0 ? 0 : ((sleepValue - 90) % 360 + 360) % 360;
    }
}
