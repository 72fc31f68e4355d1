package com.ua.telrovik.onboarding.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ua.telrovik.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The landing page that logging out leads to: sign up or log in. */
@RunWith(RobolectricTestRunner.class)
public class LandingPageActivityTest {

    @Before
    public void setUp() {
        // The page's background video: Robolectric's player needs to be told it is playable.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
    }

    @Test
    public void logInAndGetStartedOpenTheEmailScreenInTheirModes() {
        LandingPageActivity landing = Robolectric.buildActivity(LandingPageActivity.class).setup().get();

        landing.findViewById(R.id.login_button).performClick();
        Intent login = shadowOf(landing).getNextStartedActivity();
        assertEquals(EnterLoginActivity.class.getName(), login.getComponent().getClassName());

        landing.findViewById(R.id.getting_started_button).performClick();
        Intent register = shadowOf(landing).getNextStartedActivity();
        assertEquals(EnterLoginActivity.class.getName(), register.getComponent().getClassName());
        // EnterLoginActivity's start types: 0 log in, 1 register.
        assertEquals(0, login.getIntExtra("startType", -1));
        assertEquals(1, register.getIntExtra("startType", -1));
    }
}
