package com.ua.telrovik.dash.activities.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.ua.telrovik.R;
import com.ua.telrovik.config.LocalWebService;
import com.ua.telrovik.dash.activities.GoalSettingActivity;
import com.ua.telrovik.dash.model.DashboardType;

import java.util.concurrent.TimeUnit;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;

/** Job 20: the wheel's detail pages open for a day (the workouts page: WorkoutMapTest); the steps page's goal opens the step goal screen. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class DashboardDetailPagesTest {
    private LocalWebService service;

    @Before
    public void signIn() throws Exception {
        service = LocalWebService.start("detail-pages");
        service.signUp("ann@example.com", "pw-secret");
        // The app's own SDK instance, as its screens are given it.
        LocalWebService.signInOnApp("ann@example.com", "pw-secret");
    }

    @After
    public void stop() {
        service.stop();
    }

    @Test
    public void everyPageOpensWithItsDailyModuleAndWheel() throws Exception {
        // The workouts page, with its map's renderer stand-in: WorkoutMapTest.
        for (DashboardType type : new DashboardType[]{DashboardType.STEPS, DashboardType.NUTRITION,
                DashboardType.SLEEP, DashboardType.WEIGHT}) {
            FragmentActivity page = open(type);
            assertNotNull(type.name(), page.findViewById(R.id.dashboard_detail_daily_module));
            assertNotNull(type.name(), page.findViewById(R.id.fragment_dashboard_wheel_pager));
        }
    }

    @Test
    public void theStepsPageGoalOpensTheStepGoal() throws Exception {
        FragmentActivity steps = open(DashboardType.STEPS);
        steps.findViewById(R.id.module_daily_goal_container).performClick();
        Intent goal = shadowOf(steps).getNextStartedActivity();
        assertEquals(GoalSettingActivity.class.getName(), goal.getComponent().getClassName());
    }

    /** Opens the page as the wheel does for today and lets its loaders (real threads, the service) run. */
    private static FragmentActivity open(DashboardType type) throws Exception {
        Activity wheel = Robolectric.buildActivity(Activity.class).setup().get();
        BaseDashboardDetailActivity.launch(wheel, type, new LocalDate());
        Intent started = shadowOf(wheel).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends FragmentActivity> screen = (Class<? extends FragmentActivity>) Class.forName(started.getComponent().getClassName());
        FragmentActivity page = Robolectric.buildActivity(screen, started).setup().get();
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        return page;
    }
}
