package com.ua.telrovik.settings.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.htc.watch.companion.settings.AppSettings;
import com.ua.telrovik.R;
import com.ua.telrovik.config.LocalWebService;
import com.ua.telrovik.login.activities.OnboardConnectDeviceActivity;
import com.ua.telrovik.login.loaders.LoginLoader;
import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.user.User;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

/** Height and weight after sign-up: saved on the account, then connecting a device comes next. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SetHeightAndWeightActivityTest {
    private LocalWebService service;

    @Before
    public void setUp() throws Exception {
        // A saved profile goes to a paired band too. A new process has no band paired: the band
        // companion's settings are one per process, which Robolectric's static state would carry
        // over (with an earlier test's band) from an earlier test.
        AppSettings.Instance = null;
        service = LocalWebService.start("height-and-weight");
        final Ua other = service.signUp("ann@example.com", "secret-1");
        final LoginLoader login = new LoginLoader(RuntimeEnvironment.getApplication(), "ann@example.com", "secret-1", null);
        LocalWebService.inBackground(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                other.login("ann@example.com", "secret-1");
                User user = other.getUserManager().getCurrentUser();
                user.setDisplayMeasurementSystem(MeasurementSystem.METRIC);
                other.getUserManager().updateUser(user);
                return login.loadInBackground();
            }
        });
    }

    @After
    public void tearDown() {
        service.stop();
    }

    @Test
    public void heightAndWeightAreSavedAndConnectingADeviceComesNext() throws Exception {
        Activity signUp = Robolectric.buildActivity(Activity.class).get();
        SetHeightAndWeightActivity.startFromOnboarding(signUp);
        SetHeightAndWeightActivity screen = Robolectric.buildActivity(SetHeightAndWeightActivity.class,
                shadowOf(signUp).getNextStartedActivity()).setup().get();

        ((EditText) screen.findViewById(R.id.set_height_weight_height_edit_text)).setText("180");
        ((EditText) screen.findViewById(R.id.set_height_weight_weight_edit_text)).setText("75");
        screen.findViewById(R.id.continue_button).performClick();

        Intent next = null;
        for (int i = 0; i < 500 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(screen).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertEquals(OnboardConnectDeviceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1.8, screen.userManager.getCurrentUser().getHeight(), 0.001);
        // The user that the app keeps has the weight logged after the height's save, so the devices hub asks for no more.
        assertEquals(75, screen.userManager.getCurrentUser().getWeight(), 0.001);
    }
}
