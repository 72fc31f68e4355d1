package com.ua.telrovik.dashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.ServerHost;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserBuilderImpl;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import server.WebService;

/**
 * The about screen through the real Application against the web service replacement: a user
 * opens their own about screen, edits it and saves; the edited text goes to the profile save
 * service.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AboutScreenTest {
    private static WebService service;
    private Ua ua;

    @BeforeClass
    public static void startWebService() throws Exception {
        service = WebService.start(0, new File("target/about-screen"));
        service.trustInThisJvm();
        System.setProperty(ServerHost.LOCAL_URL_PROPERTY, service.getBaseUrl());
    }

    @AfterClass
    public static void stopWebService() {
        service.stop();
    }

    @Before
    public void pointTheAppAtTheService() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // The developer option that points a non-release build at this machine's service.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putInt("devOptionServerHost", ServerHost.LOCAL.ordinal()).commit();
        app.setModuleConfig(app.createModuleConfig());
        // The app's own SDK instance (the one its screens use), as the about screen is given it.
        AboutActivity holder = new AboutActivity();
        app.getObjectGraph().plus(app.getModuleConfig().getActivityModules(holder)).inject(holder);
        ua = holder.mUaSdk;
    }

    private User signUp(String name) throws Exception {
        String email = name + System.nanoTime() + "@example.com";
        ua.getUserManager().createUser(email, "pw-secret", new UserBuilderImpl().setEmail(email).setFirstName(name).build());
        ua.login(email, "pw-secret");
        return ua.getUserManager().getCurrentUser();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return activity;
    }

    @Test
    public void userEditsTheirAboutText() throws Exception {
        User ann = signUp("Ann");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class).putExtra("key_user", ann.getRef());
        AboutActivity about = open(AboutActivity.class, intent);
        assertEquals(DashboardEventHandler.EDIT, about.mode);
        assertEquals(about.getString(R.string.about_title_goal_statement),
                ((TextView) about.findViewById(R.id.about_title_goal_statement)).getText().toString());

        about.onOptionsItemSelected(new RoboMenuItem(R.id.action_bar_item_edit));
        ((EditText) about.findViewById(R.id.about_description_about)).setText("Runs before work");
        assertEquals(DashboardEventHandler.SAVE, about.mode);
        about.onOptionsItemSelected(new RoboMenuItem(R.id.action_bar_item_save));

        Intent saved = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(saved);
        assertEquals("Runs before work", ((User) saved.getParcelableExtra("SaveableUser")).getIntroduction());
    }
}
