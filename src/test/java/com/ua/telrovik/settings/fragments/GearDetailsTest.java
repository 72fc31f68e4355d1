package com.ua.telrovik.settings.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.LocalWebService;
import com.ua.telrovik.settings.AppsAndDevicesHub;
import com.ua.telrovik.settings.activities.ManageAppsDevicesActivity;
import com.ua.telrovik.ui.Shown;
import com.ua.zenvenix.internal.Ua;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

/**
 * Gear details, through the real Application against the web service replacement: a shoe
 * the user has on the service (with a serial number) shows as connected in the apps and devices
 * hub; its row opens the details screen, whose disconnect opens the gear's page in the run app.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class GearDetailsTest {
    private LocalWebService service;

    @Before
    public void setUp() throws Exception {
        service = LocalWebService.start(getClass().getSimpleName());
    }

    @After
    public void tearDown() {
        service.stop();
    }

    @Test
    public void theUsersShoeOpensItsDetailsAndItsPageInTheRunApp() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        Ua ua = AppsAndDevicesHub.signIn("gil@example.com");
        String gearId = AppsAndDevicesHub.addToAccount(ua, "/v7.1/user_gear/", "{\"name\": \"Gemini 2\", \"serial_number\": \"G2-0001\"}")
                .getAsJsonObject("_links").getAsJsonArray("self").get(0).getAsJsonObject().get("id").getAsString();
        app.setModuleConfig(app.createModuleConfig());
        // The run app is installed and opens the gear's page.
        Intent gearPage = new Intent(Intent.ACTION_VIEW, Uri.parse(app.getString(R.string.gemini2_mapmyrun_gear_deeplink, gearId)));
        ResolveInfo runApp = new ResolveInfo();
        runApp.activityInfo = new ActivityInfo();
        runApp.activityInfo.packageName = "run.app";
        runApp.activityInfo.name = "run.app.GearActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(gearPage, runApp);

        ManageAppsDevicesActivity hub = Robolectric.buildActivity(ManageAppsDevicesActivity.class).setup().get();
        AppsAndDevicesHub.rowWithLogo(hub, R.drawable.btn_gemini2_mens).findViewById(R.id.item_connection_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        DeviceDetailsFragment details = (DeviceDetailsFragment) hub.getSupportFragmentManager().findFragmentById(R.id.connections_frame);
        Shown.label(details.getView().findViewById(R.id.detail_connect_device_title));
        Shown.label(details.getView().findViewById(R.id.device_detail_disconnect));
        details.getView().findViewById(R.id.device_detail_disconnect).performClick();
        assertEquals(gearPage.getData(), shadowOf(hub).getNextStartedActivity().getData());
    }
}
