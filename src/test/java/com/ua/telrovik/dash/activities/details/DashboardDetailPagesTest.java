package com.ua.telrovik.dash.activities.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.LocalWebService;
import com.ua.telrovik.dash.activities.GoalSettingActivity;
import com.ua.telrovik.dash.model.DashboardType;
import com.ua.telrovik.dash.model.GoalType;
import com.ua.telrovik.data.commoncache.CommonCacheContentProvider;
import com.ua.telrovik.data.commoncache.CommonCacheDatabaseHelper;
import com.ua.telrovik.logworkout.observables.LogSleepCallable;
import com.ua.zenvenix.bodymass.BodyMassBuilder;
import com.ua.zenvenix.internal.Ua;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The wheel's detail pages open for a day (the workouts page: WorkoutMapTest); the steps page's goal opens the step
 * goal screen; the sleep page shows last night and a sleep score; the weight page shows the body fat, and its goal opens the
 * weight goal.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class DashboardDetailPagesTest {
    private LocalWebService service;
    private Ua ua;

    @Before
    public void signIn() throws Exception {
        // A new app process: its cache's database and provider, which the process start makes before any screen.
        Field cacheHelper = CommonCacheDatabaseHelper.class.getDeclaredField("INSTANCE");
        cacheHelper.setAccessible(true);
        cacheHelper.set(null, null);
        Robolectric.setupContentProvider(CommonCacheContentProvider.class, CommonCacheContentProvider.AUTHORITY);
        service = LocalWebService.start("detail-pages");
        service.signUp("ann@example.com", "pw-secret");
        // The app's own SDK instance, as its screens are given it.
        ua = LocalWebService.signInOnApp("ann@example.com", "pw-secret");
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

    /** Two nights logged as the sleep log saves them: the page shows last night's bed and wake times, and a score. */
    @Test
    public void theSleepPageShowsLastNightsTimesAndItsScore() throws Exception {
        LocalDate today = new LocalDate();
        for (int night = 2; night >= 1; night--) {
            long bed = today.minusDays(night).toDateTime(new LocalTime(23, 0)).getMillis();
            new LogSleepCallable(bed, bed + 450 * 60000L).call();
        }
        FragmentActivity sleep = open(DashboardType.SLEEP);
        assertEquals("11:00 PM", ((TextView) sleep.findViewById(R.id.in_bed_time)).getText().toString());
        assertEquals("6:30 AM", ((TextView) sleep.findViewById(R.id.awake_time)).getText().toString());
        assertEquals(View.VISIBLE, sleep.findViewById(R.id.ss_standard_view).getVisibility());
    }

    /**
     * Two weighings today with body fat, as the scale sends them: the weight page shows its body-fat module, and its
     * daily goal sets the weight goal.
     */
    @Test
    public void theWeightPageShowsTheBodyFatAndItsGoalOpensTheWeightGoal() throws Exception {
        long morning = new LocalDate().toDateTime(new LocalTime(7, 0)).getMillis();
        ua.getBodyMassManager().createBodyMass(new BodyMassBuilder().setDateTimeUtc(new Date(morning)).setMass(72.5).setFatPercent(19).build());
        ua.getBodyMassManager().createBodyMass(new BodyMassBuilder().setDateTimeUtc(new Date(morning + 3600000)).setMass(71.8).setFatPercent(18).build());
        FragmentActivity weight = open(DashboardType.WEIGHT);
        assertEquals(View.VISIBLE, weight.findViewById(R.id.activity_detail_page_weight_fat_module).getVisibility());
        // The daily module's goal area, beside the body fat's own, opens the weight goal.
        shadowOf(weight).clearNextStartedActivities();
        weight.findViewById(R.id.dashboard_detail_daily_module).findViewById(R.id.module_daily_goal_container).performClick();
        assertEquals(GoalType.WEIGHT.ordinal(), shadowOf(weight).getNextStartedActivity().getIntExtra("extraGoalPage", -1));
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
