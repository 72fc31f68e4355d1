package com.ua.telrovik.dashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.LocalWebService;
import com.ua.telrovik.dashboard.adapters.ActigraphyTrackerItem;
import com.ua.telrovik.dashboard.model.ActigraphyTrackerAggregatePage;
import com.ua.telrovik.graph.Actigraphy.ActigraphyDays;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.actigraphy.ActigraphyList;
import com.ua.zenvenix.aggregate.AggregateSummary;
import com.ua.zenvenix.aggregate.AggregateSummaryImpl;
import com.ua.zenvenix.internal.Ua;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

/** The 24x7 activity tracker, opened as the dashboard's ring opens it, shows a loaded day's steps. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ActigraphyTrackerActivityTest {
    private LocalWebService service;
    private Ua ua;
    private final Locale locale = Locale.getDefault();

    @Before
    public void signIn() throws Exception {
        service = LocalWebService.start("actigraphy-tracker");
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
        Locale.setDefault(locale);
    }

    @Test
    public void aLoadedDayShowsOnTheDailyBarGraph() throws Exception {
        Activity dashboard = Robolectric.buildActivity(Activity.class).setup().get();
        ActigraphyTrackerActivity.start(dashboard, null, true);
        Intent started = shadowOf(dashboard).getNextStartedActivity();
        ActigraphyTrackerActivity activity = Robolectric.buildActivity(ActigraphyTrackerActivity.class, started)
                .setup().get();

        final ViewPager pager = (ViewPager) activity.findViewById(R.id.actigraphy_tracker_view_pager);
        LocalWebService.waitFor(() -> pager.getAdapter().getCount() > 1); // the app's own load: this user's empty days
        ActigraphyList days = new ActigraphyList();
        days.add(ActigraphyDays.day());
        activity.createLoaderCallbacks().onActigraphyLoaded(days);
        shadowOf(Looper.getMainLooper()).idle();

        // The day goes in front of what the app's own load gave.
        pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(pager).toString(), texts(pager).contains("150"));
    }

    /** A new user's steps today (no night yet): the week's and the month's totals, one tap on the period bar away, count them. */
    @Test
    public void theWeekAndTheMonthCountTodaysSteps() throws Exception {
        if (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.getInstance().getFirstDayOfWeek()) {
            Locale.setDefault(Locale.UK); // a week that began before today, from Monday
        }
        LocalDate today = new LocalDate();
        ua.getActivityTimeSeriesManager().createTimeSeries(ua.getActivityTimeSeriesManager().getActivityTimeSeriesBuilder()
                .setRecorderIdentifier("band").addSteps(today.toDateTimeAtStartOfDay().getMillis() / 1000 + 60, 1234).build());
        Activity dashboard = Robolectric.buildActivity(Activity.class).setup().get();
        ActigraphyTrackerActivity.start(dashboard, null, true);
        ActigraphyTrackerActivity activity = Robolectric.buildActivity(ActigraphyTrackerActivity.class,
                shadowOf(dashboard).getNextStartedActivity()).setup().get();
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.actigraphy_tracker_view_pager);
        LocalWebService.waitFor(() -> texts(pager).contains("1,234")); // the day
        for (int period : new int[] {R.id.actigraphy_tracker_period_bar_week, R.id.actigraphy_tracker_period_bar_month}) {
            activity.findViewById(period).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // the period's pages, before its load lands
            LocalWebService.waitFor(() -> texts(pager).contains("1,234"));
            assertTrue(texts(pager).toString(), texts(pager).contains("1,234"));
        }
    }

    /** In day mode the date bar names the day shown: on opening, today (the page before any load). */
    @Test
    public void theDateBarNamesTheDayShown() throws Exception {
        Activity dashboard = Robolectric.buildActivity(Activity.class).setup().get();
        ActigraphyTrackerActivity.start(dashboard, null, true);
        ActigraphyTrackerActivity activity = Robolectric.buildActivity(ActigraphyTrackerActivity.class,
                shadowOf(dashboard).getNextStartedActivity()).setup().get();
        assertEquals("TODAY", ((TextView) activity.findViewById(R.id.actigraphy_tracker_date_bar_text)).getText().toString());
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.actigraphy_tracker_view_pager);
        LocalWebService.waitFor(() -> pager.getAdapter().getCount() > 1); // the load lands in this test, not a later one
    }

    /** A week whose days carry no steps (the service leaves a day without a value) totals 0 steps. */
    @Test
    public void aWeekWithoutStepsTotalsNone() {
        ActigraphyTrackerAggregatePage page = new ActigraphyTrackerAggregatePage();
        page.loadSteps(Arrays.<AggregateSummary>asList(new AggregateSummaryImpl(), new AggregateSummaryImpl()), 0, 1);
        assertEquals("0", page.getSummaries().get(ActigraphyTrackerItem.AVG_STEPS));
    }

    /** Two days of 1.5 km make a 3 km week, not 2: each day's fraction counts. */
    @Test
    public void aWeeksDistanceKeepsEachDaysFraction() {
        new SharedPreferencesUtils().setMeasurementSystem(MeasurementSystem.METRIC);
        AggregateSummary day = new Gson().fromJson("{\"values\": {\"distance_sum\": 1500}}", AggregateSummaryImpl.class);
        ActigraphyTrackerAggregatePage page = new ActigraphyTrackerAggregatePage();
        page.loadDistance(Arrays.asList(day, day), 0, 1);
        assertEquals(3.0, page.getTotalDistance(), 0.001);
        assertEquals(1.5, Double.parseDouble(page.getSummaries().get(ActigraphyTrackerItem.AVG_DISTANCE)), 0.001);
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
