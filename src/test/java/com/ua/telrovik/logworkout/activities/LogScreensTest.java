package com.ua.telrovik.logworkout.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ua.telrovik.R;
import com.ua.telrovik.config.LocalWebService;
import com.ua.telrovik.data.commoncache.CommonCacheContentProvider;
import com.ua.telrovik.logworkout.observables.LogSleepCallable;
import com.ua.zenvenix.bodymass.BodyMass;
import com.ua.zenvenix.bodymass.BodyMassListRef;
import com.ua.telrovik.ui.Shown;

import java.util.List;
import java.util.concurrent.Callable;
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
 * Logging by hand against the web service: a weight logged on the weight screen is stored
 * and is the dial's start the next time; a sleep logged for a day is listed on it, and an
 * edit, opened from its row, opens on its times, moves them and replaces it; a nutrition rating is saved.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LogScreensTest {
    private LocalWebService service;

    @Before
    public void signIn() throws Exception {
        service = LocalWebService.start("log-screens");
        service.signUp("ann@example.com", "secret-1");
        // On a device the system creates the app's cache provider when the process starts.
        Robolectric.setupContentProvider(CommonCacheContentProvider.class, "com.ua.telrovik.commoncache.provider");
        LocalWebService.logIn("ann@example.com", "secret-1");
    }

    @After
    public void stop() {
        service.stop();
    }

    @Test
    public void aLoggedWeightIsTheNextStart() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LogWeightActivity screen = openNewWeight(caller, 80.5);
        Shown.label(screen.findViewById(R.id.log_weight_dial_text_container));
        Shown.label(screen.findViewById(R.id.log_weight_button));
        screen.findViewById(R.id.log_weight_button).performClick();
        waitFor(screen, true);
        assertTrue(screen.isFinishing());

        LogWeightActivity.start(caller);
        LogWeightActivity again = Robolectric.buildActivity(LogWeightActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        waitFor(again, false);
        assertEquals(80.5, again.mWeight * (again.mWeightUnit.getText().toString()
                .equals(again.getString(R.string.metric_kilograms)) ? 1 : 0.45359237), 0.5);
    }

    @Test
    public void aWeightEditedFromTheDaysListReplacesIt() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LogWeightActivity screen = openNewWeight(caller, 57);
        screen.findViewById(R.id.log_weight_button).performClick();
        waitFor(screen, true);

        LogWeightListActivity.launch(caller, LocalDate.now(), 57);
        final LogWeightListActivity list = Robolectric.buildActivity(LogWeightListActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        LocalWebService.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !list.logItems.isEmpty();
            }
        });
        list.createListener().onItemClick(0);
        LogWeightActivity edit = Robolectric.buildActivity(LogWeightActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        waitFor(edit, false);
        LogWeightActivity.callSetupDial(edit, 56); // the dial turned to 56 kg
        edit.findViewById(R.id.log_weight_button).performClick();
        waitFor(edit, true);

        List<BodyMass> kept = edit.mUaSdk.getBodyMassManager().fetchBodyMassList(BodyMassListRef.getBuilder().build()).getAll();
        assertEquals(1, kept.size());
        assertEquals(56, kept.get(0).getMass(), 0.1);
    }

    @Test
    public void aWeightShowsItsTenthsDigit() throws Exception {
        LogWeightActivity screen = openNewWeight(Robolectric.buildActivity(Activity.class).setup().get(), 72.3);
        LogWeightActivity.callDisplayWeight(screen, 72.3); // the dial turned to 72.3
        assertEquals("72", screen.mWeightBeforeDecimal.getText().toString());
        assertEquals("3", screen.mWeightAfterDecimal.getText().toString());
    }

    @Test
    public void aWeightIsAddedFromTheDaysListWhileOffline() throws Exception {
        service.stop(); // the day's weights can't be loaded
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LogWeightListActivity.launch(caller, LocalDate.now(), 57);
        LogWeightListActivity list = Robolectric.buildActivity(LogWeightListActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        list.createListener().onAddClick();
        assertEquals(LogWeightActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLoggedSleepIsListedOnItsDayAndAnEditReplacesIt() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LogSleepActivity.launchNew(caller, LocalDate.now().minusDays(1));
        final LogSleepActivity screen = Robolectric.buildActivity(LogSleepActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        assertEquals("08", screen.mTotalSleepHour.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        for (int row : new int[] {R.id.bed_time_time_container, R.id.wake_time_time_container, R.id.log_sleep_button}) {
            Shown.label(screen.findViewById(row));
        }
        screen.findViewById(R.id.log_sleep_button).performClick();
        LocalWebService.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return screen.isFinishing();
            }
        });

        LogSleepListActivity list = openSleepList(caller);
        assertEquals("8:00 hrs", list.logItems.get(0).getValue());
        int rows = list.logItems.size();
        // The rows as the user taps them: "add new" opens a new log, the sleep's row its edit.
        list.logRecyclerView.getChildAt(rows - 1).performClick();
        assertEquals(LogSleepActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        list.logRecyclerView.getChildAt(0).performClick();
        final LogSleepActivity edit = Robolectric.buildActivity(LogSleepActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals(screen.bedTimeMillis, edit.bedTimeMillis, 1000);
        edit.findViewById(R.id.log_sleep_button).performClick();
        LocalWebService.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return edit.isFinishing();
            }
        });
        assertEquals(rows, openSleepList(caller).logItems.size());
    }

    /** A sleep logged 10:30 pm to 6:00 am: its edit opens on those times, and its wake moves later, to 8:30. */
    @Test
    public void aSleepsEditOpensOnItsTimesAndItsWakeMovesLater() throws Exception {
        LocalDate day = LocalDate.now().minusDays(1);
        long bed = day.minusDays(1).toDateTime(new LocalTime(22, 30)).getMillis();
        new LogSleepCallable(bed, bed + 450 * 60000L).call();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LogSleepListActivity list = openSleepList(caller);
        list.logRecyclerView.getChildAt(0).performClick();
        final LogSleepActivity edit = Robolectric.buildActivity(LogSleepActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        edit.mWakeTimeDial.setCurrentValue(bed + 600 * 60000L); // the user turns the wake dial to 8:30
        edit.mWakeTimeDial.scrollToCurrentValue();
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals("10:30", edit.mBedTimeHour.getText() + ":" + edit.mBedTimeMinute.getText());
        assertEquals("8:30", edit.mWakeTimeHour.getText() + ":" + edit.mWakeTimeMinute.getText());
        edit.findViewById(R.id.log_sleep_button).performClick();
        LocalWebService.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return edit.isFinishing();
            }
        });
        assertEquals("10:00 hrs", openSleepList(caller).logItems.get(0).getValue());
    }

    @Test
    public void aNutritionRatingIsSaved() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LogNutritionActivity.start(caller);
        final LogNutritionActivity screen = Robolectric.buildActivity(LogNutritionActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        LocalWebService.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return screen.findViewById(R.id.activity_log_nutrition_average_layout).isEnabled();
            }
        });
        Shown.label(screen.findViewById(R.id.activity_log_nutrition_average_layout));
        assertFalse(screen.findViewById(R.id.activity_log_nutrition_save_button).isEnabled()); // until a rating is picked
        screen.findViewById(R.id.activity_log_nutrition_average_layout).performClick();
        screen.findViewById(R.id.activity_log_nutrition_save_button).performClick();
        LocalWebService.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return screen.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    private static LogSleepListActivity openSleepList(Activity caller) throws Exception {
        LogSleepListActivity.launch(caller, LocalDate.now().minusDays(1));
        final LogSleepListActivity list = Robolectric.buildActivity(LogSleepListActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        LocalWebService.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !list.logItems.isEmpty();
            }
        });
        return list;
    }

    /** The weight screen for a new entry of today, opened from the caller at this weight and loaded. */
    private static LogWeightActivity openNewWeight(Activity caller, double weight) throws Exception {
        LogWeightActivity.launchNew(caller, LocalDate.now(), weight);
        LogWeightActivity screen = Robolectric.buildActivity(LogWeightActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        waitFor(screen, false);
        return screen;
    }

    /** Lets the loaders' background work and the main looper run until the dial is set or the screen closes. */
    private static void waitFor(final LogWeightActivity screen, final boolean finishing) throws Exception {
        LocalWebService.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return finishing ? screen.isFinishing() : screen.mWeightUnit.getText().length() > 0;
            }
        });
    }
}
