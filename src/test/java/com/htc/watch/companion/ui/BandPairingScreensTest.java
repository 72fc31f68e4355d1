package com.htc.watch.companion.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.htc.res.R;
import com.htc.watch.companion.settings.AppSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The band's pairing wizard, as the app starts it with no band paired. Its first screen shows
 * the band above its headline, with labelled buttons; the notification and ready screens say
 * what they are about; the profile step shows its fields.
 */
@RunWith(RobolectricTestRunner.class)
public class BandPairingScreensTest {
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @Test
    public void theWizardsScreensShowTheBandTheirTextsAndButtons() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        OOBECBWizardActivity wizard = shown(Robolectric.buildActivity(OOBECBWizardActivity.class));
        Intent first = shadowOf(wizard).getNextStartedActivity();
        assertEquals(ConnWizardCBScanning.class.getName(), first.getComponent().getClassName());

        Activity scanning = shown(Robolectric.buildActivity(ConnWizardCBScanning.class, first));
        TextView headline = (TextView) scanning.findViewById(R.id.cb_oobe_scann_headline);
        assertTrue("the band is above the headline",
                top(scanning.findViewById(R.id.cb_oobe_scann_image)) < top(headline));
        assertFalse(headline.getText().toString().isEmpty());
        TextView connect = (TextView) scanning.findViewById(R.id.connect_button);
        assertTrue(connect.isShown());
        assertFalse(connect.getText().toString().isEmpty());

        Activity permission = shown(Robolectric.buildActivity(ConnWizardCBNotificationPermission.class));
        assertFalse(((TextView) permission.findViewById(R.id.cb_oobe_notification_permission_headline))
                .getText().toString().isEmpty());
        Activity ready = shown(Robolectric.buildActivity(ConnWizardCB3in1Ready.class));
        assertFalse(((TextView) ready.findViewById(R.id.cb_oobe_connect_description_first))
                .getText().toString().isEmpty());
    }

    /** The profile step, which the wizard opens after the connected band's page, under its title bar. */
    @Test
    public void theProfileStepShowsItsFieldsBelowTheBar() {
        OOBECBWizardActivity wizard = shown(Robolectric.buildActivity(OOBECBWizardActivity.class));
        Intent scanning = shadowOf(wizard).getNextStartedActivity();
        shadowOf(wizard).receiveResult(scanning, Activity.RESULT_OK, null);
        Intent connected = shadowOf(wizard).getNextStartedActivity();
        shadowOf(wizard).receiveResult(connected, Activity.RESULT_OK, null);
        Intent profile = shadowOf(wizard).getNextStartedActivity();
        assertEquals(UAUpdateProfile.class.getName(), profile.getComponent().getClassName());

        UAUpdateProfile screen = shown(Robolectric.buildActivity(UAUpdateProfile.class, profile));
        assertTrue(screen.getActionBar().isShowing());
        for (int field : new int[] {R.id.edit_unit, R.id.edit_height, R.id.edit_weight}) {
            assertTrue(screen.findViewById(field).isShown());
            assertFalse(((TextView) screen.findViewById(field)).getHint().toString().isEmpty());
        }
        assertTrue("its content is below the bar",
                top(screen.findViewById(R.id.cb_oobe_scann_headline)) >= screen.getActionBar().getHeight());
    }

    /** A wizard recreated on the connected band's page goes on from that page, to the profile step. */
    @Test
    public void aRecreatedWizardGoesOnFromItsStep() {
        ActivityController<OOBECBWizardActivity> controller = Robolectric.buildActivity(OOBECBWizardActivity.class);
        OOBECBWizardActivity wizard = shown(controller);
        shadowOf(wizard).receiveResult(shadowOf(wizard).getNextStartedActivity(), Activity.RESULT_OK, null);
        Intent connected = shadowOf(wizard).getNextStartedActivity();

        wizard = controller.recreate().get();
        shadowOf(wizard).receiveResult(connected, Activity.RESULT_OK, null);
        assertEquals(UAUpdateProfile.class.getName(),
                shadowOf(wizard).getNextStartedActivity().getComponent().getClassName());
    }

    /** A weight stored in kilograms shows in pounds as converted: 63 kg is 138.9 lb, not 138.8. */
    @Test
    public void theProfileStepShowsTheStoredWeightInPounds() {
        UAUpdateProfile screen = shown(profileStep("63", R.string.wardrobe_ua_radio_imperial));
        assertEquals(screen.getString(R.string.wardrobe_ua_weight_imperial_symbol, 138.9f),
                ((TextView) screen.findViewById(R.id.edit_weight)).getText().toString());
    }

    /** The weight and height pickers open while the screen turns come back on the new screen. */
    @Test
    public void thePickersOpenWhileTheScreenTurnsComeBack() {
        ActivityController<UAUpdateProfile> controller = profileStep("63", R.string.wardrobe_ua_radio_metric);
        UAUpdateProfile screen = shown(controller);
        screen.findViewById(R.id.edit_weight).performClick();
        screen.findViewById(R.id.edit_height).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        UAUpdateProfile turned = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (String picker : new String[] {"metricWeightPicker", "metricHeightPicker"}) {
            assertTrue(picker, ((DialogFragment) turned.getFragmentManager().findFragmentByTag(picker))
                    .getDialog().isShowing());
        }
    }

    private ActivityController<UAUpdateProfile> profileStep(String kilograms, int unit) {
        HashMap<String, String> profile = new HashMap<>();
        profile.put("user_profile_weight", kilograms);
        profile.put("user_profile_height", "1.75");
        profile.put("user_profile_units", RuntimeEnvironment.getApplication().getString(unit));
        AppSettings.GetInstance().setUserProfileData(profile);
        return Robolectric.buildActivity(UAUpdateProfile.class);
    }

    /** The screens leave the process-wide connection's listeners for the tests after this one. */
    @After
    public void closeTheScreens() {
        for (ActivityController<? extends Activity> screen : screens) {
            screen.pause().stop().destroy();
        }
    }

    /** The screen once the system gives it focus, which plays its entry. */
    private <T extends Activity> T shown(ActivityController<T> controller) {
        screens.add(controller);
        T screen = controller.setup().get();
        screen.onWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        return screen;
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }
}
