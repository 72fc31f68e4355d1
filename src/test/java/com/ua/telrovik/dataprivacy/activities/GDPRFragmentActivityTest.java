package com.ua.telrovik.dataprivacy.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.fennora.identity.sdk.UacfIdentitySdk;
import com.fennora.identity.sdk.model.UacfAccountLink;
import com.ua.telrovik.R;
import com.ua.telrovik.config.LocalWebService;
import com.ua.telrovik.dash.activities.DashboardActivity;
import com.ua.telrovik.login.loaders.LoginLoader;
import com.ua.telrovik.social.ShownViews;
import com.ua.zenvenix.LocalDate;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.user.User;

import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.Callable;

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
 * An existing user's data-privacy steps: the country (refused under its age gate),
 * then the terms and the country's consents, answered on the account, then the dashboard.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class GDPRFragmentActivityTest {
    private LocalWebService service;

    @Before
    public void setUp() throws Exception {
        service = LocalWebService.start("gdpr");
    }

    @After
    public void tearDown() {
        service.stop();
    }

    @Test
    public void countryRefusesAUserUnderItsAgeGateAndOtherwiseGoesOnToTheTerms() throws Exception {
        signIn(14);
        GDPRFragmentActivity step = start("location");

        choose(step, "Germany");
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue("Germany's age gate is 16", refused.isShowing());
        assertEquals(step.getString(R.string.unable_to_allow_access), shadowOf(refused).getMessage().toString());
        refused.dismiss();

        choose(step, "United States");
        Intent terms = next(step);
        assertEquals("tos", terms.getStringExtra(GDPRFragmentActivity.EXTRA_FRAGMENT_TYPE));
    }

    @Test
    public void existingUserAcceptsTheTermsAndConsentsThenSeesTheDashboard() throws Exception {
        signIn(20);
        GDPRFragmentActivity location = start("location");
        choose(location, "Germany");

        GDPRFragmentActivity terms = Robolectric.buildActivity(GDPRFragmentActivity.class, next(location)).setup().get();
        ShownViews.assertLabelled("accept the terms", terms.findViewById(R.id.bottom_button));
        terms.findViewById(R.id.bottom_button).performClick();

        GDPRFragmentActivity consents = Robolectric.buildActivity(GDPRFragmentActivity.class, next(terms)).setup().get();
        LinearLayout rows = (LinearLayout) consents.findViewById(R.id.consents_list);
        for (int i = 0; i < 500 && rows.getChildCount() == 0; i++) {
            idle();
        }
        assertEquals("Germany's two consents", 2, rows.getChildCount());
        rows.getChildAt(0).performClick();
        rows.getChildAt(1).performClick();
        ShownViews.assertLabelled("the privacy policy link", consents.findViewById(R.id.privacy_policy));
        ShownViews.assertLabelled("the terms link", consents.findViewById(R.id.terms_of_use));
        consents.findViewById(R.id.acceptButton).performClick();

        assertEquals(DashboardActivity.class.getName(), next(consents).getComponent().getClassName());
        Map<String, Boolean> answers = null;
        for (UacfAccountLink link : UacfIdentitySdk.readCurrentUser(RuntimeEnvironment.getApplication()).getAccountLinks()) {
            answers = link.getUacfUserConsentStatus().getConsentStatuses();
        }
        assertEquals(Boolean.TRUE, answers.get("tos-gdpr"));
        assertEquals(Boolean.TRUE, answers.get("gdpr-sensitive-data"));
        assertEquals(Boolean.TRUE, answers.get("gdpr-transfer"));
    }

    /** An account of the given age, made on another device; then this app signs in to it. */
    private void signIn(int age) throws Exception {
        final Ua other = service.signUp("ann@example.com", "secret-1");
        final Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.YEAR, -age);
        birthday.add(Calendar.DAY_OF_MONTH, -1);
        final LoginLoader login = new LoginLoader(RuntimeEnvironment.getApplication(), "ann@example.com", "secret-1", null);
        LocalWebService.inBackground(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                other.login("ann@example.com", "secret-1");
                User user = other.getUserManager().getCurrentUser();
                user.setBirthdate(LocalDate.fromCalendar(birthday));
                other.getUserManager().updateUser(user);
                return login.loadInBackground();
            }
        });
    }

    private static GDPRFragmentActivity start(String step) {
        Intent intent = GDPRFragmentActivity.createIntent(RuntimeEnvironment.getApplication(), true, true, step);
        return Robolectric.buildActivity(GDPRFragmentActivity.class, intent).setup().get();
    }

    /** Picks the country in the list and saves it. */
    private static void choose(GDPRFragmentActivity step, String country) throws InterruptedException {
        Spinner countries = (Spinner) step.findViewById(R.id.location);
        countries.setSelection(((ArrayAdapter<String>) countries.getAdapter()).getPosition(country));
        idle();
        step.findViewById(R.id.next_button).performClick();
        for (int i = 0; i < 50; i++) {
            idle();
        }
    }

    private static Intent next(Activity activity) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            idle();
        }
        throw new AssertionError("nothing opened by " + activity);
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(10);
    }
}
