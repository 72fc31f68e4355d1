package com.ua.telrovik.dash.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.NumberPicker;

import com.ua.telrovik.R;
import com.ua.telrovik.config.LocalWebService;
import com.ua.telrovik.dash.model.GoalType;
import com.ua.telrovik.data.usergoalcache.model.UserGoal;
import com.ua.telrovik.ui.Shown;
import com.ua.telrovik.ui.widget.DynamicNumberPicker;


import java.util.concurrent.TimeUnit;

import org.joda.time.DateTimeZone;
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

/** The user sets a step goal from the steps page; the page gets the saved goal back, and the screen reopens on it. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class GoalSettingActivityTest {
    private LocalWebService service;

    @Before
    public void signIn() throws Exception {
        service = LocalWebService.start("goal-setting");
        service.signUp("ann@example.com", "pw-secret");
        // The app's own SDK instance, as its screens are given it.
        LocalWebService.signInOnApp("ann@example.com", "pw-secret");
    }

    @After
    public void stop() {
        service.stop();
    }

    @Test
    public void userSetsTheirStepGoal() throws Exception {
        Activity stepsPage = Robolectric.buildActivity(Activity.class).setup().get();
        GoalSettingActivity.start(stepsPage, GoalType.STEPS, 5000);
        Intent started = shadowOf(stepsPage).getNextStartedActivity();
        GoalSettingActivity goal = Robolectric.buildActivity(GoalSettingActivity.class, started).setup().get();
        settle(null);

        goal.numberPicker.setValue(12000);
        assertEquals("000", Shown.label(goal.numberPicker.getChildAt(2))); // 12,000: the thousandths wheel
        goal.findViewById(R.id.goal_setting_save_button).performClick();
        settle(goal.getString(R.string.successfully_saved_usergoal));
        assertEquals(Activity.RESULT_OK, shadowOf(goal).getResultCode());
        UserGoal saved = shadowOf(goal).getResultIntent().getParcelableExtra(GoalSettingActivity.NEW_USER_GOAL);
        assertEquals(12000d, saved.value, 0);

        // Opened again, the screen shows the saved goal.
        GoalSettingActivity.start(stepsPage, GoalType.STEPS, 5000);
        GoalSettingActivity again = Robolectric.buildActivity(GoalSettingActivity.class, shadowOf(stepsPage).getNextStartedActivity()).setup().get();
        settle(null);
        assertEquals(12000d, again.numberPicker.getValue(), 0);
    }

    /** An AM/PM picker shows noon as 12 PM and half past midnight as 12:30 AM, and gives each back, in any time zone. */
    @Test
    public void anAmPmPickerTellsNoonFromMidnight() {
        DateTimeZone deviceZone = DateTimeZone.getDefault();
        DateTimeZone.setDefault(DateTimeZone.forOffsetHours(-5)); // a device five hours behind UTC
        try {
            DynamicNumberPicker picker = new DynamicNumberPicker(Robolectric.buildActivity(Activity.class).setup().get());
            picker.setupPickers(1, 12, 1, 0, "", DynamicNumberPicker.PickerType.TIME_AM_PM);
            picker.setValue(12 * 3600000);
            assertEquals(12, ((NumberPicker) picker.getChildAt(0)).getValue());
            assertEquals(1, ((NumberPicker) picker.getChildAt(4)).getValue());
            assertEquals(12 * 3600000, picker.getValue(), 0);
            picker.setValue(30 * 60000);
            assertEquals(12, ((NumberPicker) picker.getChildAt(0)).getValue());
            assertEquals(30, ((NumberPicker) picker.getChildAt(2)).getValue());
            assertEquals(0, ((NumberPicker) picker.getChildAt(4)).getValue());
            assertEquals(30 * 60000, picker.getValue(), 0);
        } finally {
            DateTimeZone.setDefault(deviceZone);
        }
    }

    /** Time pickers whose minute wheel steps fifteen minutes: 2:45 and 12:30 PM stand on the wheel's 45 and 30 and are given back whole. */
    @Test
    public void aTimePickerInStepsOfFifteenMinutesKeepsItsMinutes() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        DynamicNumberPicker time = new DynamicNumberPicker(screen);
        time.setupPickers(0, 9, 15, 0, "", DynamicNumberPicker.PickerType.TIME);
        time.setValue(2 * 3600 + 45 * 60);
        assertEquals(3, ((NumberPicker) time.getChildAt(2)).getValue()); // the wheel's fourth label, 45
        assertEquals(2 * 3600 + 45 * 60, time.getValue(), 0);
        DynamicNumberPicker amPm = new DynamicNumberPicker(screen);
        amPm.setupPickers(1, 12, 15, 0, "", DynamicNumberPicker.PickerType.TIME_AM_PM);
        amPm.setValue((12 * 60 + 30) * 60000);
        assertEquals(2, ((NumberPicker) amPm.getChildAt(2)).getValue()); // 30
        assertEquals((12 * 60 + 30) * 60000, amPm.getValue(), 0);
    }

    /** Lets the loaders and the save (real threads, the service) run, ten seconds at most, until the toast shows. */
    private static void settle(String toast) throws InterruptedException {
        for (int i = 0; i < 100 && (toast == null ? i < 20 : !toast.equals(ShadowToast.getTextOfLatestToast())); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }
}
