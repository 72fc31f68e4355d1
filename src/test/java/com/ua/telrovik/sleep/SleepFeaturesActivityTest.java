package com.ua.telrovik.sleep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ua.telrovik.R;
import com.ua.telrovik.dash.activities.LearnMoreActivity;
import com.ua.telrovik.dash.activities.SleepGoalsActivity;
import com.ua.telrovik.dash.activities.details.SleepDashboardDetailActivity;
import com.ua.telrovik.dash.calculators.SleepScoreCalculator;
import com.ua.telrovik.dash.model.SleepScore;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The sleep feature tour shows its three pages and Done opens the sleep page of the tour's
 * day; the sleep interstitial's button sets the sleep goals; the sleep score's learn more shows
 * each score over its maximum.
 */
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
        assertTrue(tour.findViewById(R.id.sleep_features_viewpager).getHeight() > 0);

        tour.findViewById(R.id.sleep_features_done).performClick();
        Intent sleepPage = shadowOf(tour).getNextStartedActivity();
        assertEquals(SleepDashboardDetailActivity.class.getName(), sleepPage.getComponent().getClassName());
        assertEquals(day.toDate().getTime(), sleepPage.getLongExtra("date", 0));
        assertTrue(tour.isFinishing());
    }

    @Test
    public void theInterstitialsButtonOpensTheSleepGoals() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SleepInterstitialActivity.start(caller, new LocalDate());
        Activity interstitial = Robolectric.buildActivity(SleepInterstitialActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        TextView button = (TextView) interstitial.findViewById(R.id.create_sleep_goals);
        assertEquals(interstitial.getString(R.string.create_sleep_goals), button.getText().toString());
        assertTrue(button.getHeight() > 0);
        button.performClick();
        assertEquals(SleepGoalsActivity.class.getName(), shadowOf(interstitial).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void learnMoreShowsTheScoreAgainstEachMaximum() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SleepScore score = new SleepScore(20, 10, 15, 25, false, true, new LocalDate(2026, 3, 10));
        score.nightCount = 3;
        LearnMoreActivity.startWithScore(caller, "Sleep score", "", R.drawable.icon_info_sleep, score);
        Activity learnMore = Robolectric.buildActivity(LearnMoreActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, learnMore.findViewById(R.id.sleep_score_info_table).getVisibility());
        TextView total = (TextView) learnMore.findViewById(R.id.ss_total);
        assertEquals(score.sleepScore + "/" + SleepScoreCalculator.MAX_TOTAL_SCORE.intValue(), total.getText().toString());
        assertTrue(total.getHeight() > 0);
    }
}
