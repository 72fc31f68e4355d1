package com.ua.telrovik.dashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.LocalWebService;
import com.ua.telrovik.dash.activities.details.WorkoutSummaryActivity;
import com.ua.zenvenix.activitytype.ActivityTypeRef;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.workout.Workout;
import com.ua.zenvenix.workout.WorkoutBuilderImpl;
import com.ua.zenvenix.workout.WorkoutRef;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The workout history lists the user's workout, with the speed of a ride that was logged
 * without one (as Log Workout sends it), and a tap opens its summary.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class WorkoutsHistoryActivityTest {
    private LocalWebService service;
    private Ua ua;

    @Before
    public void signIn() throws Exception {
        service = LocalWebService.start("workouts-history");
        service.signUp("ann@example.com", "pw-secret");
        // The app's own SDK instance, as its screens are given it.
        AboutActivity holder = new AboutActivity();
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        app.getObjectGraph().plus(app.getModuleConfig().getActivityModules(holder)).inject(holder);
        ua = holder.mUaSdk;
        ua.login("ann@example.com", "pw-secret");
    }

    @After
    public void stop() {
        service.stop();
    }

    @Test
    public void historyListsTheWorkoutAndOpensItsSummary() throws Exception {
        Workout ride = ua.getWorkoutManager().createWorkout(new WorkoutBuilderImpl().setName("Morning ride")
                .setStartTime(new Date(System.currentTimeMillis() - 3600000))
                .setActivityType(ActivityTypeRef.getBuilder().setActivityTypeId("11").build())
                .setTotalTime(2400d, 2400d).setTotalDistance(12000).build());

        Activity lastWorkout = Robolectric.buildActivity(Activity.class).setup().get();
        WorkoutsHistoryActivity.start(lastWorkout);
        WorkoutsHistoryActivity history = Robolectric.buildActivity(WorkoutsHistoryActivity.class,
                shadowOf(lastWorkout).getNextStartedActivity()).setup().get();
        RecyclerView list = (RecyclerView) history.findViewById(R.id.workout_history_list);
        View row = null;
        for (int i = 0; i < 200 && row == null; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            for (int c = 0; c < list.getChildCount() && row == null; c++) {
                row = list.getChildAt(c).findViewById(R.id.workouts_history_item_date) != null ? list.getChildAt(c) : null;
            }
        }
        assertNotNull("no workout row", row);
        assertEquals("11.2 Miles per hour", ((TextView) row.findViewById(R.id.workouts_history_item_description_avg_pace_speed)).getText().toString());

        row.performClick();
        Intent summary = shadowOf(history).getNextStartedActivity();
        assertEquals(WorkoutSummaryActivity.class.getName(), summary.getComponent().getClassName());
        assertEquals(ride.getRef().getId(), ((WorkoutRef) summary.getParcelableExtra(WorkoutSummaryActivity.WORKOUT_REF_KEY)).getId());
    }
}
