package com.ua.telrovik.login.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.htc.watch.companion.settings.AppSettings;
import com.ua.telrovik.R;
import com.ua.telrovik.onboarding.activities.ChooseInterestsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Connect a device during onboarding: with no band and no step sensor, continue asks about
 * Google Fit, and declining moves on to choosing interests.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardConnectDeviceActivityTest {

    @Before
    public void setUp() {
        // A new process has no band paired: the band companion's settings are one per process,
        // which Robolectric's static state would carry over (with an earlier test's band) from an
        // earlier test.
        AppSettings.Instance = null;
    }

    @Test
    public void continueWithoutASensorAsksForGoogleFitAndNoGoesOnToInterests() {
        OnboardConnectDeviceActivity screen = Robolectric.buildActivity(OnboardConnectDeviceActivity.class).setup().get();
        screen.findViewById(R.id.continue_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(screen.getString(R.string.onboarding_google_fit_connect_dialog_body), shadowOf(prompt).getMessage().toString());
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(ChooseInterestsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
