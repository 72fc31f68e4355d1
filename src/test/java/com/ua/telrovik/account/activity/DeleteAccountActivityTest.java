package com.ua.telrovik.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.facebook.internal.FacebookInitProvider;
import com.ua.telrovik.R;
import com.ua.telrovik.config.LocalWebService;
import com.ua.telrovik.onboarding.activities.LandingPageActivity;
import com.ua.zenvenix.UaException;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Delete account: the signed-in user's password is checked before the final step opens, whose
 * Delete waits for all three boxes to be ticked, and which deactivates the account.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class DeleteAccountActivityTest {
    private LocalWebService service;

    @Before
    public void setUp() throws Exception {
        service = LocalWebService.start("delete-account");
        service.signUp("ann@example.com", "secret-1");
        LocalWebService.logIn("ann@example.com", "secret-1");
    }

    @After
    public void tearDown() {
        service.stop();
    }

    @Test
    public void wrongPasswordIsToldAndTheRightOneOpensTheFinalStepWithIt() throws Exception {
        DeleteAccountActivity screen = Robolectric.buildActivity(DeleteAccountActivity.class).setup().get();
        assertFalse(screen.findViewById(R.id.continue_button).isEnabled());

        ((EditText) screen.findViewById(R.id.password_text)).setText("wrong");
        screen.findViewById(R.id.continue_button).performClick();
        AlertDialog refused = awaitDialog();
        assertEquals(screen.getString(R.string.delete_password_incorrect), shadowOf(refused).getMessage().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());

        ((EditText) screen.findViewById(R.id.password_text)).setText("secret-1");
        screen.findViewById(R.id.continue_button).performClick();
        Intent next = awaitStarted(screen);
        assertEquals(DeleteAccountCompleteActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("secret-1", next.getStringExtra("intent_password"));
        assertTrue(screen.isFinishing());

        // The last step: Delete waits for all three boxes.
        DeleteAccountCompleteActivity last = Robolectric.buildActivity(DeleteAccountCompleteActivity.class, next).setup().get();
        int[] boxes = {R.id.create_account_email_checkbox1, R.id.create_account_email_checkbox2, R.id.create_account_email_checkbox3};
        for (int box : boxes) {
            assertFalse(last.findViewById(R.id.delete_account_btn).isEnabled());
            last.findViewById(box).performClick();
            idle(); // the click debouncer takes clicks again once the main looper has run
        }
        assertTrue(last.findViewById(R.id.delete_account_btn).isEnabled());
    }

    /** The final step, its three boxes ticked, deactivates the account: it can no longer log in. */
    @Test
    public void theFinalStepDeactivatesTheAccount() throws Exception {
        // The log-out that follows signs out of Facebook too: its SDK's init provider runs at the process start on a device.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        DeleteAccountCompleteActivity.start(caller, "secret-1");
        DeleteAccountCompleteActivity screen = Robolectric.buildActivity(DeleteAccountCompleteActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        for (int box : new int[]{R.id.create_account_email_checkbox1, R.id.create_account_email_checkbox2, R.id.create_account_email_checkbox3}) {
            screen.findViewById(box).performClick();
            idle();
        }
        screen.findViewById(R.id.delete_account_btn).performClick();
        assertEquals(LandingPageActivity.class.getName(), awaitStarted(screen).getComponent().getClassName());

        boolean loggedIn;
        try {
            LocalWebService.signInOnApp("ann@example.com", "secret-1");
            loggedIn = true;
        } catch (UaException refused) {
            loggedIn = false;
        }
        assertFalse(loggedIn);
    }

    /** The check runs on Rx's io thread and answers on the main looper. */
    private static AlertDialog awaitDialog() throws InterruptedException {
        for (int i = 0; i < 1000 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            idle();
        }
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static Intent awaitStarted(Activity screen) throws InterruptedException {
        Intent started = null;
        for (int i = 0; i < 1000 && (started = shadowOf(screen).getNextStartedActivity()) == null; i++) {
            idle();
        }
        return started;
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(10);
    }
}
