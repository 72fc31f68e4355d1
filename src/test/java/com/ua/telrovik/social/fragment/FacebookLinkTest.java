package com.ua.telrovik.social.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.ua.telrovik.R;
import com.ua.telrovik.social.activity.CreatePostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

/**
 * Linking for sharing, the Facebook side, when the sign-in does not succeed (the provider is a
 * stand-in that never signs in): a "share to Facebook" choice kept from an earlier post is turned
 * off, the toggle asks to sign in instead of turning on, and the post goes out without Facebook.
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookLinkTest {

    @Test
    public void withoutFacebookSignInSharingStaysOff() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("postToFacebookEnabled", true).commit();
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Hill repeats");
        CreatePostActivity screen = Robolectric.buildActivity(CreatePostActivity.class, share).setup().get();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(screen).getBoolean("postToFacebookEnabled", true));
        assertEquals(0.4f, screen.findViewById(R.id.write_post_facebook_button).getAlpha(), 0f);

        screen.findViewById(R.id.write_post_facebook_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("dialog_facebook_login_confirmation"));
        assertEquals(0.4f, screen.findViewById(R.id.write_post_facebook_button).getAlpha(), 0f);

        screen.onOptionsItemSelected(new RoboMenuItem(R.id.post));
        assertFalse(shadowOf(screen).getNextStartedService().getBooleanExtra("facebookEnabled", true));
    }
}
