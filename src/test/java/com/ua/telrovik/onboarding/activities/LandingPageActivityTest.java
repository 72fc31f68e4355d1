package com.ua.telrovik.onboarding.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.ua.telrovik.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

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

    @Test
    public void theBackgroundVideoPlaysOnceItsSurfaceIsReady() {
        LandingPageActivity landing = Robolectric.buildActivity(LandingPageActivity.class).setup().get();
        MediaPlayer player = ReflectionHelpers.getField(landing, "mediaPlayer");
        // As a device does, a call in the wrong state fails instead of being passed over.
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        SurfaceView video = (SurfaceView) landing.findViewById(R.id.video_background);
        for (SurfaceHolder.Callback callback : shadowOf(video).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(video.getHolder());
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isPlaying());
    }
}
