package com.ua.telrovik.dash.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.LocalWebService;
import com.ua.telrovik.dash.activities.details.StepsDashboardDetailActivity;
import com.ua.telrovik.dash.adapters.WheelPagerAdapter;
import com.ua.telrovik.dash.controllers.wedge.StepsWedgeController;
import com.ua.telrovik.dash.widgets.DashboardWheelWedgeContainer;
import com.ua.telrovik.data.commoncache.CommonCacheDatabaseHelper;
import com.ua.telrovik.feed.activities.FeedActivity;
import com.ua.telrovik.sleep.SleepInterstitialActivity;
import com.ua.zenvenix.activitytype.ActivityTypeRef;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.workout.WorkoutBuilderImpl;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.joda.time.LocalDate;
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
 * The newer drawer leads from the feed to the new home, whose daily wheel shows
 * the day's figures from the service, with room for its wedges, centre and self-assessment, opens
 * a wedge's detail page for the day shown, and shares an image of itself.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class DashboardActivityTest {
    private LocalWebService service;
    private Ua ua;

    @Before
    public void signIn() throws Exception {
        // Each test is a new app process, whose cache opens its own database: the helper is a
        // per-process singleton, which Robolectric's static state would carry over from an earlier test.
        Field cacheHelper = CommonCacheDatabaseHelper.class.getDeclaredField("INSTANCE");
        cacheHelper.setAccessible(true);
        cacheHelper.set(null, null);
        service = LocalWebService.start("new-dashboard");
        service.signUp("ann@example.com", "pw-secret");
        // The app's own SDK instance, as its screens are given it.
        ua = LocalWebService.signInOnApp("ann@example.com", "pw-secret");
    }

    @After
    public void stop() throws Exception {
        service.stop();
        // The file provider keeps each authority's roots, this test's files folder among them, for
        // the process: a new process reads them afresh.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @Test
    public void newDrawerShowsTheUserAndOpensTheNewDashboard() throws Exception {
        FeedActivity feed = Robolectric.buildActivity(FeedActivity.class).setup().get();
        settle(feed);
        NavigationView drawer = (NavigationView) feed.findViewById(R.id.nav_view);
        assertEquals("Ann", ((TextView) drawer.getHeaderView(0).findViewById(R.id.drawer_profile_name)).getText().toString());
        drawer.getMenu().performIdentifierAction(R.id.menu_new_dash, 0);
        assertEquals(DashboardActivity.class.getName(), shadowOf(feed).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wheelShowsTheDaysStepsAndOpensItsDetailPages() throws Exception {
        // A walk logged an hour ago: with no device data the day's steps are the workout's.
        ua.getWorkoutManager().createWorkout(new WorkoutBuilderImpl().setName("Walk")
                .setStartTime(new Date(System.currentTimeMillis() - 3600000))
                .setActivityType(ActivityTypeRef.getBuilder().setActivityTypeId("9").build())
                .setTotalTime(1800d, 1800d).setStepsTotal(4321).build());
        DashboardActivity home = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        settle(home);
        ViewPager pager = (ViewPager) home.findViewById(R.id.fragment_dashboard_wheel_pager);
        View today = ((WheelPagerAdapter) pager.getAdapter()).getCurrentView();
        TextView steps = (TextView) today.findViewById(R.id.dashboard_wheel_wedge_nw).findViewById(R.id.dashboard_wheel_wedge_value);
        // The wheel redraws a moment after its loaders deliver.
        for (int i = 0; i < 100 && !steps.getText().toString().equals("4,321"); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertEquals("4,321", steps.getText().toString());
        for (int id : new int[]{R.id.dashboard_wheel_wedge_nw, R.id.dashboard_wheel_wedge_se, R.id.dashboard_wheel_wedge_center, R.id.self_assessment}) {
            assertTrue(home.getResources().getResourceEntryName(id), today.findViewById(id).getHeight() > 0);
        }
        today.findViewById(R.id.dashboard_wheel_wedge_nw).performClick();
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(StepsDashboardDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(new LocalDate().toDate().getTime(), page.getLongExtra("date", 0));
        // The first tap on sleep shows the sleep interstitial instead of the page.
        today.findViewById(R.id.dashboard_wheel_wedge_se).performClick();
        assertEquals(SleepInterstitialActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wedgeStopsClaimingItsGoalOnceTheGoalIsRaisedPastTheDaysFigure() {
        DashboardWheelWedgeContainer wedge = new DashboardWheelWedgeContainer(RuntimeEnvironment.getApplication());
        StepsWedgeController steps = new StepsWedgeController(wedge);
        steps.setCurrentValue(4321);
        steps.setMaxValue(3000);
        TextView secondary = (TextView) wedge.findViewById(R.id.dashboard_wheel_wedge_wedge_secondary_label);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.dashboard_wheel_wedge_goal_achieved), secondary.getText().toString());
        steps.setMaxValue(10000);
        assertEquals("", secondary.getText().toString());
    }

    @Test
    public void shareSendsAnImageOfTheWheel() throws Exception {
        DashboardActivity home = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        settle(home);
        shadowOf(home).clickMenuItem(R.id.dashboard_wheel_share);
        Intent chooser = null;
        // The image is written on a background thread, then shared from the main one.
        for (int i = 0; i < 200 && chooser == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            chooser = shadowOf(home).getNextStartedActivity();
        }
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", share.getType());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** Lets the screen's loaders (real threads, the service) deliver, twenty seconds at most. */
    static void settle(FragmentActivity screen) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        boolean loading;
        do {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
            loading = screen.getSupportLoaderManager().hasRunningLoaders();
            for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
                loading |= fragment != null && fragment.isAdded() && fragment.getLoaderManager().hasRunningLoaders();
            }
        } while (loading && System.currentTimeMillis() < deadline);
        ShadowLooper.idleMainLooper();
    }
}
