package com.ua.telrovik.graph.Actigraphy.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ua.telrovik.R;
import com.ua.telrovik.graph.Actigraphy.ActigraphyDays;
import com.ua.telrovik.graph.Actigraphy.PieSlice;
import com.ua.telrovik.graph.Actigraphy.util.WorkoutData;
import com.ua.zenvenix.actigraphy.ActigraphyList;

import java.util.List;

import com.ua.telrovik.util.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The dashboard's activity ring built from the latest loaded day (the old home's header). */
@RunWith(RobolectricTestRunner.class)
public class ActigraphyDataTest {

    private static ActigraphyData ringOf(boolean goalSet) throws Exception {
        ActigraphyList list = new ActigraphyList();
        list.add(ActigraphyDays.day());
        return new ActigraphyData(new SharedPreferencesUtils(), list, goalSet);
    }

    @Test
    public void theDayGivesTotalsAndTheRingsSlices() throws Exception {
        ActigraphyData ring = ringOf(false);
        assertEquals(150, ring.getTotalSteps());
        assertEquals(300, ring.getCalories());
        assertEquals(1200, ring.getDistance(), 0);
        assertEquals(60, ring.getHeartRate());
        // No goal for another user's ring: the counter hides the goal line.
        assertEquals(-2, ring.getStepsGoal());

        // Outer ring: two step spans and the run; the run alone carries its activity type.
        assertEquals(3, ring.getWorkoutSlices().size());
        List<PieSlice> workouts = ring.getWorkouts();
        assertEquals(1, workouts.size());
        assertEquals(360f, workouts.get(0).getStartAngle(), 0.001);
        assertEquals(15f, workouts.get(0).getSweep(), 0.001);
        assertEquals(16, ((WorkoutData) workouts.get(0).getData()).activityType);

        // Inner ring: the night from 23:00 the evening before.
        List<PieSlice> sleep = ring.getSleepSlices();
        assertEquals(3, sleep.size());
        assertEquals(75f, sleep.get(0).getStartAngle(), 0.001);
        assertEquals(R.color.deep_sleep, sleep.get(1).getColorId());
        assertEquals(345f, ring.getRevealAngle(), 0.001);
    }

    @Test
    public void theCurrentStepStandsJustPastTheLatestActivity() throws Exception {
        StepData step = ringOf(true).getCurrentStep();
        // The run ended at 19:00, after the last steps: 90 + 285 degrees, one more for the label.
        assertEquals(376, step.time);
        assertEquals(150, step.stepCount);
        assertEquals(1, ringOf(true).getSteps().size());
    }

    @Test
    public void anEmptyDayHasNoStepLabelAndRevealsFromMidnight() {
        ActigraphyData ring = new ActigraphyData(new SharedPreferencesUtils(), false);
        assertNull(ring.getCurrentStep());
        assertTrue(ring.getSteps().isEmpty());
        assertTrue(ring.getWorkoutSlices().isEmpty());
        assertEquals(0f, ring.getRevealAngle(), 0);
    }
}
