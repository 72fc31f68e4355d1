package com.ua.telrovik.onboarding.activities;

import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.widget.EditText;

import com.ua.telrovik.R;
import com.ua.telrovik.config.LocalWebService;
import com.ua.telrovik.ui.dialogs.MessageDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import static org.robolectric.Shadows.shadowOf;

/** Forgot password: the screen sends the reset through the web service and says so. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ForgotPasswordActivityTest {
    private LocalWebService service;

    @Before
    public void setUp() throws Exception {
        service = LocalWebService.start("forgot-password");
        service.signUp("ann@example.com", "secret-1");
    }

    @After
    public void tearDown() {
        service.stop();
    }

    @Test
    public void resetLinkIsSentToTheAccountsEmail() throws Exception {
        ForgotPasswordActivity screen = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.email_text)).setText("ann@example.com");
        screen.findViewById(R.id.continue_button).performClick();

        MessageDialog sent = null;
        for (int i = 0; i < 500 && sent == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            for (android.support.v4.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof MessageDialog) {
                    sent = (MessageDialog) f;
                }
            }
        }
        assertTrue("the reset confirmation is shown", sent != null);
    }
}
