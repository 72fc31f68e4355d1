package com.ua.telrovik.settings.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.jalrino.android.sdk.JalriNo;
import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.LocalWebService;
import com.ua.telrovik.data.jalrino.MfpApiManager;
import com.ua.telrovik.settings.AppsAndDevicesHub;
import com.ua.telrovik.settings.activities.ManageAppsDevicesActivity;
import com.ua.telrovik.ui.Shown;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.internal.remoteconnection.RemoteConnectionInternal;
import com.ua.zenvenix.internal.remoteconnection.RemoteConnectionInternalListRef;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

/**
 * Connecting the nutrition service, through the real Application against the web service
 * replacement: the hub's nutrition row opens its intro; connect asks the nutrition app to authorise
 * this client; its answer is kept on the service as the user's internal connection, nutrition is
 * taken from it, and the hub shows the connection's details.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class NutritionConnectionTest {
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
    public void theNutritionAppsAuthorisationIsKeptAsTheUsersConnection() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        Ua ua = AppsAndDevicesHub.signIn("nia@example.com");
        app.setModuleConfig(app.createModuleConfig());
        // The process-wide manager joined again to the rebuilt graph, as a new process would make it.
        BaseApplication.inject(MfpApiManager.getInstance());
        // The nutrition app is installed and answers the authorisation request.
        ResolveInfo nutritionApp = new ResolveInfo();
        nutritionApp.activityInfo = new ActivityInfo();
        nutritionApp.activityInfo.packageName = "nutrition.app";
        nutritionApp.activityInfo.name = "nutrition.app.AuthorizeActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(JalriNo.ACTION_AUTHORIZE), nutritionApp);

        ManageAppsDevicesActivity hub = Robolectric.buildActivity(ManageAppsDevicesActivity.class).setup().get();
        AppsAndDevicesHub.rowWithLogo(hub, R.drawable.logo_mfp).findViewById(R.id.item_connection_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
        Shown.label(hub.getSupportFragmentManager().findFragmentById(R.id.connections_frame).getView().findViewById(R.id.intro_title));
        Shown.label(hub.getSupportFragmentManager().findFragmentById(R.id.connections_frame).getView().findViewById(R.id.intro_connect_button));
        hub.getSupportFragmentManager().findFragmentById(R.id.connections_frame).getView().findViewById(R.id.intro_connect_button)
                .performClick();
        Intent request = shadowOf(hub).getNextStartedActivity();
        assertEquals(JalriNo.ACTION_AUTHORIZE, request.getAction());
        shadowOf(hub).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.parse(
                request.getStringExtra("redirect_uri") + "?access_token=nut-token&refresh_token=nut-refresh&user_id=77")));
        for (int i = 0; i < 1000 && !(hub.getSupportFragmentManager().findFragmentById(R.id.connections_frame) instanceof ConnectionDetailsFragment); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertTrue(hub.getSupportFragmentManager().findFragmentById(R.id.connections_frame) instanceof ConnectionDetailsFragment);
        assertTrue(((TextView) hub.getSupportFragmentManager().findFragmentById(R.id.connections_frame).getView()
                .findViewById(R.id.disconnect_last_updated)).getText().toString().contains(" @ "));
        assertTrue(MfpApiManager.getInstance().isUsingMfpNutrition());
        assertEquals("nut-token", MfpApiManager.getInstance().getAccessToken());
        List<RemoteConnectionInternal> kept = ua.getRemoteConnectionInternalManager()
                .fetchRemoteConnectionInternalList(RemoteConnectionInternalListRef.getBuilder().build()).getAll();
        assertEquals("jalrino", kept.get(0).getType());
        assertEquals("77", kept.get(0).getRemoteId());
    }
}
