package com.ua.telrovik.login.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import com.facebook.internal.FacebookInitProvider;
import com.ua.telrovik.R;
import com.ua.telrovik.login.LoginState;
import com.ua.telrovik.social.ShownViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.robolectric.Shadows.shadowOf;

/** The older login tour: its buttons step forward through the flipper, each step shows its fields and buttons, and back steps back. */
@RunWith(RobolectricTestRunner.class)
public class LoginTourActivityTest {

    @Test
    public void introLeadsToLogInAndForgotPasswordAndBackReturns() {
        // On a device the Facebook SDK's init provider (manifest) runs at the process start; Robolectric creates providers on first use.
        // No Play services here: the SDK's ad-id lookup finds no service to bind.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
        LoginTourActivity tour = Robolectric.buildActivity(LoginTourActivity.class).setup().get();
        ViewFlipper flipper = (ViewFlipper) tour.findViewById(R.id.tour_flipper);
        assertEquals(LoginState.INTRO.getChildIndex(), flipper.getDisplayedChild());

        step(flipper, LoginState.INTRO, R.id.login_button);
        assertEquals(LoginState.LOGIN.getChildIndex(), flipper.getDisplayedChild());
        View login = flipper.getChildAt(LoginState.LOGIN.getChildIndex());
        ShownViews.assertShown("the e-mail field", login.findViewById(R.id.login_username_email), null);
        ShownViews.assertShown("the password field", login.findViewById(R.id.login_password), null);
        ShownViews.assertLabelled("the log-in button", login.findViewById(R.id.login_button));
        step(flipper, LoginState.LOGIN, R.id.forgot_password);
        assertEquals(LoginState.FORGOT_PASSWORD.getChildIndex(), flipper.getDisplayedChild());
        ShownViews.assertLabelled("the send button", flipper.getChildAt(LoginState.FORGOT_PASSWORD.getChildIndex()).findViewById(R.id.submit));

        tour.onBackPressed();
        assertEquals(LoginState.LOGIN.getChildIndex(), flipper.getDisplayedChild());
        tour.onBackPressed();
        assertEquals(LoginState.INTRO.getChildIndex(), flipper.getDisplayedChild());
        assertFalse(tour.isFinishing());
        tour.onBackPressed();
        assertTrue(tour.isFinishing());
    }

    private static void step(ViewFlipper flipper, LoginState on, int button) {
        ((ViewGroup) flipper.getChildAt(on.getChildIndex())).findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
