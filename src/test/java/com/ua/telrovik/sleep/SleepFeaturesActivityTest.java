package com.ua.telrovik.sleep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.ua.telrovik.R;
import com.ua.telrovik.dash.activities.details.SleepDashboardDetailActivity;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 24: the sleep feature tour shows its three pages and Done opens the sleep page of the tour's day. */
@RunWith(RobolectricTestRunner.class)
public class SleepFeaturesActivityTest {

    @Test
    public void doneOpensTheSleepPageOfTheDay() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LocalDate day = new LocalDate(2026, 3, 10);
        SleepFeaturesActivity.start(caller, day);
        Intent started = shadowOf(caller).getNextStartedActivity();
        SleepFeaturesActivity tour = Robolectric.buildActivity(SleepFeaturesActivity.class, started).setup().get();

        assertEquals(3, ((ViewPager) tour.findViewById(R.id.sleep_features_viewpager)).getAdapter().getCount());
        assertEquals(3, ((TabLayout) tour.findViewById(R.id.sleep_features_viewpager_indicator)).getTabCount());

        tour.findViewById(R.id.sleep_features_done).performClick();
        Intent sleepPage = shadowOf(tour).getNextStartedActivity();
        assertEquals(SleepDashboardDetailActivity.class.getName(), sleepPage.getComponent().getClassName());
        assertEquals(day.toDate().getTime(), sleepPage.getLongExtra("date", 0));
        assertTrue(tour.isFinishing());
    }
}
