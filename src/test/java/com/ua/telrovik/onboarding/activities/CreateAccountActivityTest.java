package com.ua.telrovik.onboarding.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.ArrayAdapter;

import com.ua.telrovik.R;
import com.ua.telrovik.config.LocalWebService;
import com.ua.telrovik.dataprivacy.activities.GDPRFragmentActivity;
import com.ua.telrovik.settings.activities.SetHeightAndWeightActivity;
import com.ua.zenvenix.user.UserImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Sign up with email: the profile and country, the age gate, the email opt-in, the
 * country's consents, then the account is made on the service and height and weight come next.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CreateAccountActivityTest {
    private LocalWebService service;

    @Before
    public void setUp() throws Exception {
        service = LocalWebService.start("create-account");
    }

    @After
    public void tearDown() {
        service.stop();
    }

    @Test
    public void newUserGivesProfileCountryAndConsentsAndGetsAnAccount() throws Exception {
        CreateAccountActivity form = fillForm("Germany");
        form.findViewById(R.id.joinAgreementCheckbox).performClick();
        GDPRFragmentActivity emailStep = optIn(form);

        GDPRFragmentActivity consentStep = Robolectric.buildActivity(GDPRFragmentActivity.class, next(emailStep)).setup().get();
        LinearLayout rows = waitForRows(consentStep);
        assertEquals("Germany's two consents", 2, rows.getChildCount());
        rows.getChildAt(0).performClick();
        rows.getChildAt(1).performClick();
        consentStep.findViewById(R.id.acceptButton).performClick();

        Intent heightAndWeight = next(consentStep);
        assertEquals(SetHeightAndWeightActivity.class.getName(), heightAndWeight.getComponent().getClassName());
        // Signed in as the new account, which carries the country and the answers.
        UserImpl account = (UserImpl) form.userManager.getCurrentUser();
        assertEquals("new@example.com", account.getEmail());
        assertEquals("DE", account.getGdprIsoCode());
        assertEquals(Boolean.TRUE, account.getConsents().get("gdpr-transfer"));
        assertEquals(Boolean.TRUE, account.getConsents().get("tos-gdpr"));
        assertEquals("1.0", account.getConsentMatrixVersion());
    }

    @Test
    public void countryWithoutConsentsMakesTheAccountRightAfterTheOptIn() throws Exception {
        CreateAccountActivity form = fillForm("United States");
        GDPRFragmentActivity emailStep = optIn(form);

        assertEquals(SetHeightAndWeightActivity.class.getName(), next(emailStep).getComponent().getClassName());
        UserImpl account = (UserImpl) form.userManager.getCurrentUser();
        assertEquals("US", account.getGdprIsoCode());
        assertEquals(Boolean.TRUE, account.getConsents().get("tos-us"));
        assertEquals("1.0", account.getConsentMatrixVersion());
    }

    /** The create-account form as the email screen opens it in register mode, filled in for the country. */
    private static CreateAccountActivity fillForm(String country) throws Exception {
        Activity enterLogin = Robolectric.buildActivity(Activity.class).get();
        CreateAccountActivity.startWithAccountDetails(enterLogin, "new@example.com", "secret-1", null, null, null);
        CreateAccountActivity form = Robolectric.buildActivity(CreateAccountActivity.class, next(enterLogin)).setup().get();

        ((EditText) form.findViewById(R.id.create_account_first_name)).setText("Ann");
        ((EditText) form.findViewById(R.id.create_account_last_name)).setText("Lee");
        form.findViewById(R.id.create_account_birthday).requestFocus();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1990, 4, 2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        form.findViewById(R.id.create_account_female_radio).performClick();
        Spinner countries = (Spinner) form.findViewById(R.id.location);
        countries.setSelection(((ArrayAdapter<String>) countries.getAdapter()).getPosition(country));
        shadowOf(Looper.getMainLooper()).idle();
        return form;
    }

    /** Continue passes the age gate to the email step, where the user opts in. */
    private static GDPRFragmentActivity optIn(CreateAccountActivity form) throws Exception {
        form.findViewById(R.id.continue_button).performClick();
        Intent optIn = next(form);
        assertEquals(GDPRFragmentActivity.class.getName(), optIn.getComponent().getClassName());
        GDPRFragmentActivity emailStep = Robolectric.buildActivity(GDPRFragmentActivity.class, optIn).setup().get();
        emailStep.findViewById(R.id.receive_emails_button).performClick();
        return emailStep;
    }

    private static Intent next(Activity activity) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("nothing opened by " + activity);
    }

    private static LinearLayout waitForRows(Activity activity) throws InterruptedException {
        LinearLayout rows = null;
        for (int i = 0; i < 500 && (rows == null || rows.getChildCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            rows = (LinearLayout) activity.findViewById(R.id.consents_list);
            Thread.sleep(10);
        }
        return rows;
    }
}
