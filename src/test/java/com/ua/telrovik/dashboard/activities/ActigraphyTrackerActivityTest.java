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

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.LocalWebService;
import com.ua.telrovik.graph.Actigraphy.ActigraphyDays;
import com.ua.zenvenix.actigraphy.ActigraphyList;
import com.ua.zenvenix.internal.Ua;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

/** Job 32: the 24x7 activity tracker, opened as the dashboard's ring opens it, shows a loaded day's steps. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ActigraphyTrackerActivityTest {
    private LocalWebService service;

    @Before
    public void signIn() throws Exception {
        service = LocalWebService.start("actigraphy-tracker");
        service.signUp("ann@example.com", "pw-secret");
        // The app's own SDK instance, as its screens are given it.
        AboutActivity holder = new AboutActivity();
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        app.getObjectGraph().plus(app.getModuleConfig().getActivityModules(holder)).inject(holder);
        holder.mUaSdk.login("ann@example.com", "pw-secret");
    }

    @After
    public void stop() {
        service.stop();
    }

    @Test
    public void aLoadedDayShowsOnTheDailyBarGraph() throws Exception {
        Activity dashboard = Robolectric.buildActivity(Activity.class).setup().get();
        ActigraphyTrackerActivity.start(dashboard, null, true);
        Intent started = shadowOf(dashboard).getNextStartedActivity();
        ActigraphyTrackerActivity activity = Robolectric.buildActivity(ActigraphyTrackerActivity.class, started)
                .setup().get();

        ActigraphyList days = new ActigraphyList();
        days.add(ActigraphyDays.day());
        activity.createLoaderCallbacks().onActigraphyLoaded(days);
        shadowOf(Looper.getMainLooper()).idle();

        // The day goes in front of what the app's own load gave (nothing yet for this user).
        ViewPager pager = (ViewPager) activity.findViewById(R.id.actigraphy_tracker_view_pager);
        pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(pager).toString(), texts(pager).contains("150"));
    }

    /** In day mode the date bar names the day shown: on opening, today (the page before any load). */
    @Test
    public void theDateBarNamesTheDayShown() throws Exception {
        Activity dashboard = Robolectric.buildActivity(Activity.class).setup().get();
        ActigraphyTrackerActivity.start(dashboard, null, true);
        ActigraphyTrackerActivity activity = Robolectric.buildActivity(ActigraphyTrackerActivity.class,
                shadowOf(dashboard).getNextStartedActivity()).setup().get();
        assertEquals("TODAY", ((TextView) activity.findViewById(R.id.actigraphy_tracker_date_bar_text)).getText().toString());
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
