package com.ua.telrovik.settings.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.EditText;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.LocalWebService;
import com.ua.telrovik.login.fragments.TermsOfServiceFragment;
import com.ua.telrovik.settings.AppsAndDevicesHub;
import com.ua.telrovik.settings.activities.HelpActivity;
import com.ua.telrovik.settings.fragments.CustomerServiceFragment;
import com.ua.telrovik.ui.Shown;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

/**
 * Help, through the real Application against the web service replacement: the help list
 * opens customer service and the terms of service (back returns to the list); a problem reported
 * there goes to the report service, which (with no help desk in this build) sends it by e-mail.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class HelpAndReportTest {
    private LocalWebService service;

    @Before
    public void setUp() throws Exception {
        service = LocalWebService.start(getClass().getSimpleName());
    }

    @After
    public void tearDown() throws Exception {
        service.stop();
        // The file provider keeps each authority's roots, this test's files folder among them (the
        // report's attachment), for the process: a new process reads them afresh.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @Test
    public void helpOpensItsScreensAndAReportGoesOutByEmail() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        AppsAndDevicesHub.signIn("rex@example.com");
        app.setModuleConfig(app.createModuleConfig());
        Activity settings = Robolectric.buildActivity(Activity.class).get();
        HelpActivity.start(settings);
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();

        shadowOf(Looper.getMainLooper()).idle();
        Shown.label(help.findViewById(R.id.toolbar_title)); // the title of the page it shows
        for (int row : new int[] {R.id.help_customer_service, R.id.help_report_a_problem, R.id.help_terms_of_service}) {
            Shown.label(help.findViewById(row));
        }
        help.findViewById(R.id.help_customer_service).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(help.getSupportFragmentManager().findFragmentById(R.id.help_fragment_container) instanceof CustomerServiceFragment);
        assertTrue("the page has room", help.getSupportFragmentManager().findFragmentById(R.id.help_fragment_container)
                .getView().getHeight() > 0);
        help.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        help.findViewById(R.id.help_terms_of_service).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(help.getSupportFragmentManager().findFragmentById(R.id.help_fragment_container) instanceof TermsOfServiceFragment);
        help.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        help.findViewById(R.id.help_report_a_problem).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) help.findViewById(R.id.report_problem_edit_text)).setText("The map stays blank");
        help.findViewById(R.id.report_problem_send_button).performClick();
        Intent report = shadowOf(app).getNextStartedService();
        while (!ReportAProblemService.class.getName().equals(report.getComponent().getClassName())) {
            report = shadowOf(app).getNextStartedService();
        }
        ReportAProblemService reporter = Robolectric.buildService(ReportAProblemService.class, report).create().get();
        reporter.onHandleIntent(report);

        Intent email = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertTrue(email.getStringExtra(Intent.EXTRA_SUBJECT).startsWith(app.getString(R.string.emailLogFile)));
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).startsWith("Problem:\nThe map stays blank\n"));
    }
}
