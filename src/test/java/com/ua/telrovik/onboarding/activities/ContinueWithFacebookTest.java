package com.ua.telrovik.onboarding.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ViewFlipper;

import com.facebook.FacebookActivity;
import com.facebook.internal.FacebookInitProvider;
import com.ua.telrovik.R;
import com.ua.telrovik.config.LocalWebService;
import com.ua.telrovik.login.LoginState;
import com.ua.telrovik.login.activities.LoginTourActivity;

import io.uacf.core.app.UacfSocialNetworkProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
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

    /**
     * The service refuses the Facebook token of an email linked to Facebook (as the stand-in's token is): the failure
     * dialog offers to register, and the screen then registers the typed email, asking for a password next.
     */
    @Test
    @ConscryptMode(ConscryptMode.Mode.OFF)
    public void registerInTheFacebookLoginFailedDialogTurnsTheScreenToRegistering() throws Exception {
        LocalWebService service = LocalWebService.start("facebook-login-failed");
        try {
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            EnterLoginActivity.launch(caller);
            final EnterLoginActivity signIn = Robolectric.buildActivity(EnterLoginActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
            // What the screen does once Facebook's email belongs to a Facebook-linked account.
            signIn.loginCallbacks.startLogin(signIn.getSupportLoaderManager(), "", null, "facebook-token", UacfSocialNetworkProvider.FACEBOOK);
            LocalWebService.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            ((EditText) signIn.findViewById(R.id.email_text)).setText("new@example.com");
            assertTrue("continue is on for the email alone", signIn.findViewById(R.id.continue_button).isEnabled());
            signIn.findViewById(R.id.continue_button).performClick();
            LocalWebService.waitFor(() -> signIn.findViewById(R.id.email_text).getVisibility() == View.GONE);
            assertEquals("the email is looked up, then the password step shows", View.VISIBLE, signIn.findViewById(R.id.password_text).getVisibility());
        } finally {
            service.stop();
        }
    }
}
