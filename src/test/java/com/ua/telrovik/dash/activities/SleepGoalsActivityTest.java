package com.ua.telrovik.dash.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.LocalWebService;
import com.ua.telrovik.data.commoncache.CommonCacheDatabaseHelper;


import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The user opens the sleep goals from the sleep page and saves them; the app confirms the saved goals. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SleepGoalsActivityTest {
    private LocalWebService service;

    @Before
    public void signIn() throws Exception {
        // A new app process opens its own cache database (the helper is a per-process singleton).
        Field cacheHelper = CommonCacheDatabaseHelper.class.getDeclaredField("INSTANCE");
        cacheHelper.setAccessible(true);
        cacheHelper.set(null, null);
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
        final SleepGoalsActivity goals = Robolectric.buildActivity(SleepGoalsActivity.class, started).setup().get();
        settle(null);

        goals.findViewById(R.id.goal_setting_save_button).performClick();
        String saved = goals.getString(R.string.successfully_saved_usergoal);
        settle(saved);
        assertEquals(saved, ShadowToast.getTextOfLatestToast());
        LocalWebService.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return goals.isFinishing();
            }
        });
        assertTrue("the screen closes once the goals are saved", goals.isFinishing());
    }

    /** The service can't take the goals: the screen stays, tells the user and lets them save again. */
    @Test
    public void aFailedSaveKeepsTheScreenForAnotherTry() throws Exception {
        Activity sleepPage = Robolectric.buildActivity(Activity.class).setup().get();
        SleepGoalsActivity.startForResult(sleepPage, new LocalDate(2026, 3, 10));
        Intent started = shadowOf(sleepPage).getNextStartedActivity();
        SleepGoalsActivity goals = Robolectric.buildActivity(SleepGoalsActivity.class, started).setup().get();
        settle(null);
        service.stop();

        final View save = goals.findViewById(R.id.goal_setting_save_button);
        save.performClick();
        LocalWebService.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return save.isEnabled();
            }
        });
        assertTrue("save can be pressed again", save.isEnabled());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(goals.isFinishing());
        assertNull(shadowOf(goals).getNextStartedActivity());
    }

    /** Turning the phone on the saved goals: the loaders hand the new screen their cursors again, which must still be open. */
    @Test
    public void savedGoalsShowAgainAfterTheScreenTurns() throws Exception {
        Activity sleepPage = Robolectric.buildActivity(Activity.class).setup().get();
        SleepGoalsActivity.startForResult(sleepPage, new LocalDate(2026, 3, 10));
        Intent started = shadowOf(sleepPage).getNextStartedActivity();
        SleepGoalsActivity first = Robolectric.buildActivity(SleepGoalsActivity.class, started).setup().get();
        settle(null);
        first.findViewById(R.id.goal_setting_save_button).performClick();
        settle(first.getString(R.string.successfully_saved_usergoal));

        ActivityController<SleepGoalsActivity> goals = Robolectric.buildActivity(SleepGoalsActivity.class, started).setup();
        settle(null);
        String bedTime = ((TextView) goals.get().findViewById(R.id.bed_time_goal)).getText().toString();
        goals.recreate();
        settle(null);
        assertEquals(bedTime, ((TextView) goals.get().findViewById(R.id.bed_time_goal)).getText().toString());
    }

    /** Lets the loaders and the save (real threads, the service) run, ten seconds at most, until the toast shows. */
    private static void settle(String toast) throws InterruptedException {
        for (int i = 0; i < 100 && (toast == null ? i < 20 : !toast.equals(ShadowToast.getTextOfLatestToast())); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }
}
