package com.ua.telrovik.onboarding.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import com.facebook.FacebookActivity;
import com.facebook.internal.FacebookInitProvider;
import com.ua.telrovik.R;
import com.ua.telrovik.login.LoginState;
import com.ua.telrovik.login.activities.LoginTourActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * "Continue with Facebook", on the sign-in screen and in the login tour, opens the Facebook SDK's
 * own sign-in screen (a stand-in that never signs in).
 */
@RunWith(RobolectricTestRunner.class)
public class ContinueWithFacebookTest {

    @Before
    public void startTheFacebookSdk() {
        // On a device the Facebook SDK's init provider (manifest) runs at the process start; Robolectric creates providers on first use.
        // No Play services here: the SDK's ad-id lookup finds no service to bind.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
    }

    @Test
    public void bothFacebookButtonsOpenTheFacebookSignIn() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        EnterLoginActivity.launch(caller);
        EnterLoginActivity signIn = Robolectric.buildActivity(EnterLoginActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        signIn.findViewById(R.id.facebook_continue_button).performClick();
        assertEquals(FacebookActivity.class.getName(), shadowOf(signIn).getNextStartedActivity().getComponent().getClassName());

        LoginTourActivity tour = Robolectric.buildActivity(LoginTourActivity.class).setup().get();
        ViewFlipper flipper = (ViewFlipper) tour.findViewById(R.id.tour_flipper);
        ((ViewGroup) flipper.getChildAt(LoginState.INTRO.getChildIndex())).findViewById(R.id.login_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) flipper.getChildAt(LoginState.LOGIN.getChildIndex())).findViewById(R.id.facebook_login_button).performClick();
        assertEquals(FacebookActivity.class.getName(), shadowOf(tour).getNextStartedActivity().getComponent().getClassName());
    }
}
