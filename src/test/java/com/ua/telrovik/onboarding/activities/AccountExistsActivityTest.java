package com.ua.telrovik.onboarding.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ua.telrovik.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An account already exists for the email: log in with it (EnterLogin turns to its log-in
 * mode on result 1) or use another email (result 2 clears the field).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountExistsActivityTest {

    @Test
    public void showsTheEmailAndAnswersLogInOrAnotherEmail() {
        AccountExistsActivity screen = open();
        assertEquals("ann@example.com", ((TextView) screen.findViewById(R.id.account_exists_email)).getText().toString());
        screen.findViewById(R.id.continue_button).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(1, shadowOf(screen).getResultCode());

        screen = open();
        screen.findViewById(R.id.use_different_email_button).performClick();
        assertEquals(2, shadowOf(screen).getResultCode());
    }

    private static AccountExistsActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountExistsActivity.class)
                .putExtra("EmailKey", "ann@example.com");
        return Robolectric.buildActivity(AccountExistsActivity.class, intent).setup().get();
    }
}
