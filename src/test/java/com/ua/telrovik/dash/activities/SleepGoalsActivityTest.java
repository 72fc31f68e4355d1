package com.ua.telrovik.dash.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ua.telrovik.R;
import com.ua.telrovik.config.LocalWebService;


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
import org.robolectric.shadows.ShadowToast;

/** Job 22: the user opens the sleep goals from the sleep page and saves them; the app confirms the saved goals. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SleepGoalsActivityTest {
    private LocalWebService service;

    @Before
    public void signIn() throws Exception {
        service = LocalWebService.start("sleep-goals");
        service.signUp("ann@example.com", "pw-secret");
        // The app's own SDK instance, as its screens are given it.
        LocalWebService.signInOnApp("ann@example.com", "pw-secret");
    }

    @After
    public void stop() {
        service.stop();
    }

    @Test
    public void userSavesTheirSleepGoals() throws Exception {
        Activity sleepPage = Robolectric.buildActivity(Activity.class).setup().get();
        SleepGoalsActivity.startForResult(sleepPage, new LocalDate(2026, 3, 10));
        Intent started = shadowOf(sleepPage).getNextStartedActivity();
        SleepGoalsActivity goals = Robolectric.buildActivity(SleepGoalsActivity.class, started).setup().get();
        settle(null);

        goals.findViewById(R.id.goal_setting_save_button).performClick();
        String saved = goals.getString(R.string.successfully_saved_usergoal);
        settle(saved);
        assertEquals(saved, ShadowToast.getTextOfLatestToast());
    }

    /** Lets the loaders and the save (real threads, the service) run, ten seconds at most, until the toast shows. */
    private static void settle(String toast) throws InterruptedException {
        for (int i = 0; i < 100 && (toast == null ? i < 20 : !toast.equals(ShadowToast.getTextOfLatestToast())); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }
}
