package com.ua.telrovik.dashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.view.menu.MenuBuilder;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ua.telrovik.R;
import com.ua.telrovik.challenges.activites.ChallengesActivity;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.LocalWebService;
import com.ua.telrovik.config.SplashActivity;
import com.ua.telrovik.graph.Actigraphy.ActigraphyDays;
import com.ua.telrovik.logworkout.activities.LogSleepActivity;
import com.ua.telrovik.onboarding.activities.ChooseInterestsTourState;
import com.ua.telrovik.onboarding.activities.OnboardingFollowActivity;
import com.ua.telrovik.onboarding.activities.OnboardingStep;
import com.ua.telrovik.settings.AppsAndDevicesHub;
import com.ua.telrovik.social.ShownViews;
import com.ua.zenvenix.activitytimeseries.ActivityTimeSeriesManager;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.page.Page;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The older home (MyDashboardActivity) signed in, against the web service replacement: its
 * quick-create menu, a deep link the app is opened with, its drawer.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MyDashboardActivityTest {
    private LocalWebService service;
    private Ua ua;

    @Before
    public void signIn() throws Exception {
        service = LocalWebService.start("my-dashboard");
        service.signUp("ann@example.com", "pw-secret");
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // The app's own SDK instance, as its screens are given it.
        AboutActivity holder = new AboutActivity();
        app.getObjectGraph().plus(app.getModuleConfig().getActivityModules(holder)).inject(holder);
        ua = holder.mUaSdk;
        ua.login("ann@example.com", "pw-secret");
        // A returning user: interests chosen and the feature tour seen (the app's sign-in writes the first).
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("chooseInterestsTourState", ChooseInterestsTourState.FINISHED.name())
                .putString("onboardingTourState", OnboardingStep.FINISHED.name()).commit();
    }

    @After
    public void stop() {
        service.stop();
    }

    @Test
    public void quickCreateMenuOpensTheSleepLog() throws Exception {
        MyDashboardActivity home = openHome();
        tap(home.mCreatePostButton);
        assertEquals(View.VISIBLE, home.mBlackOverlay.getVisibility());
        tap(home.mButton4);
        assertEquals(LogSleepActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** A user without height and weight is asked for them once before the workout screen opens. */
    @Test
    public void loggingAWorkoutAsksForHeightAndWeightFirst() throws Exception {
        MyDashboardActivity home = openHome();
        tap(home.mCreatePostButton);
        tap(home.mButton3);
        assertEquals(View.VISIBLE, home.mButtonLogWorkout.getVisibility());
        tap(home.mButtonLogWorkout);
        ShadowLooper.idleMainLooper();
        DialogFragment askFirst = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("height_weight_dialog");
        assertTrue(askFirst.getDialog().findViewById(R.id.dialog_height_container).getHeight() > 0);
        assertEquals(home.getString(R.string.dialog_weight_height_skip_button),
                ((TextView) askFirst.getDialog().findViewById(R.id.dialog_weight_height_skip_button)).getText().toString());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /**
     * The home's feed tabs sit side by side, each with room; its style shows none of the
     * right-hand menu items, which all start hidden.
     */
    @Test
    public void theHomeShowsItsFeedTabsAndNoRightHandMenuItems() throws Exception {
        MyDashboardActivity home = openHome();
        View publicTab = home.findViewById(R.id.feed_tab1);
        assertEquals(publicTab.getHeight(), home.findViewById(R.id.feed_tab3).getHeight());
        assertEquals(publicTab.getTop(), home.findViewById(R.id.feed_tab3).getTop());
        MenuBuilder menu = new MenuBuilder(home);
        home.onPrepareOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            assertFalse(menu.getItem(i).getTitle().toString(), menu.getItem(i).isVisible());
        }
    }

    /** The home's header reads as words, not resource names, and its stats show their labels with room (real text metrics). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theHeaderReadsAsWordsAndShowsItsStatsLabels() throws Exception {
        MyDashboardActivity home = openHome();
        for (int i = 0; i < 20; i++) { // the user's profile loads, then the header lays out again
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        View header = shown(home.getWindow().getDecorView(), R.id.dashboard_header);
        assertEquals("About", ((TextView) header.findViewById(R.id.actions_header_right_button)).getText().toString());
        assertEquals("ACTIVITY", ((TextView) header.findViewById(R.id.header_title_view)).getText().toString());
        TextView friends = (TextView) header.findViewById(R.id.social_stats_left_label);
        ShownViews.assertLabelled("the friends label", friends);
        assertEquals("Friends", friends.getText().toString());
        ShownViews.assertLabelled("the following label", header.findViewById(R.id.social_stats_middle_label));
    }

    /** The first view of that id that shows with room (the feed pages hold empty headers of the same id). */
    private static View shown(View view, int id) {
        if (view.getId() == id && view.isShown() && view.getHeight() > 0) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void deepLinkToAPageOpensItsDashboard() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                .setData(Uri.parse(app.getString(R.string.record_url_scheme_prefix) + "://page/2"));
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        Intent home = shadowOf(splash).getNextStartedActivity();
        FragmentActivity dashboard = (FragmentActivity) Robolectric.buildActivity(MyDashboardActivity.class, home).setup().get();
        Intent page = null;
        for (int i = 0; i < 200 && page == null; i++) {
            settle(dashboard);
            page = shadowOf(dashboard).getNextStartedActivity();
        }
        assertEquals(AthleteDashboardModalActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("Cycling Coach", ((Page) page.getParcelableExtra("key_page")).getTitle());
    }

    /** A campaign link offers the athletes of its interest (the app's interests file) to follow. */
    @Test
    public void campaignLinkOffersItsInterestsAthletesToFollow() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MyDashboardActivity.start(caller, Uri.parse("uarkrd://campaign/h12015_run"));
        MyDashboardActivity home = Robolectric.buildActivity(MyDashboardActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        Intent follow = shadowOf(home).getNextStartedActivity();
        assertEquals(OnboardingFollowActivity.class.getName(), follow.getComponent().getClassName());
        assertEquals(Collections.singleton("1"), follow.getSerializableExtra("selected_athletes_from_interests_key"));
    }

    @Test
    public void drawerShowsTheUserAndPendingRequestsAndOpensChallenges() throws Exception {
        Ua bo = service.signUp("bo@example.com", "pw-secret");
        bo.login("bo@example.com", "pw-secret");
        bo.getFriendshipManager().createNewFriendRequests(Collections.singletonList(ua.getUserManager().getCurrentUser().getRef()), "hi");
        MyDashboardActivity home = openHome();

        View drawer = home.drawerFragment.getView();
        assertEquals("Ann", ((TextView) drawer.findViewById(R.id.drawer_profile_name)).getText().toString());
        ListView items = (ListView) drawer.findViewById(R.id.drawer_items_list);
        View friends = items.getChildAt(2);
        assertEquals(home.getString(R.string.drawer_friends), ((TextView) friends.findViewById(R.id.drawer_item_name)).getText().toString());
        assertEquals("1", ((TextView) friends.findViewById(R.id.drawer_item_number)).getText().toString());
        items.performItemClick(items.getChildAt(1), 1, 1);
        assertEquals(ChallengesActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** With an activity source connected, the home's wheel shows the day's steps. */
    @Test
    public void aConnectedSourcesStepsShowOnTheWheel() throws Exception {
        AppsAndDevicesHub.addToAccount(ua, "/v7.1/remote_connection/", "{\"type\": \"fitbit\"}");
        ActivityTimeSeriesManager series = ua.getActivityTimeSeriesManager();
        series.createTimeSeries(series.getActivityTimeSeriesBuilder().setRecorderTypeKey("fitbit")
                .addSteps(System.currentTimeMillis() / 1000, 1234).build());
        MyDashboardActivity home = openHome();
        for (int i = 0; i < 100 && ActigraphyDays.stepsShown(home) == null; i++) {
            settle(home);
        }
        assertEquals("1234", ActigraphyDays.stepsShown(home));
    }

    private MyDashboardActivity openHome() throws Exception {
        Activity signIn = Robolectric.buildActivity(Activity.class).setup().get();
        MyDashboardActivity.start(signIn, null);
        Intent intent = shadowOf(signIn).getNextStartedActivity();
        MyDashboardActivity home = Robolectric.buildActivity(MyDashboardActivity.class, intent).setup().get();
        settle(home);
        return home;
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** Lets the screen's loaders (real threads, the service) deliver, twenty seconds at most. */
    private static void settle(FragmentActivity screen) throws InterruptedException {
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
