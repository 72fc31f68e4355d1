package com.ua.telrovik.settings.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.LocalWebService;
import com.ua.telrovik.datasource.PriorityDataSourceMonitor;
import com.ua.telrovik.settings.AppsAndDevicesHub;
import com.ua.telrovik.settings.fragments.ConnectionDetailsFragment;
import com.ua.telrovik.settings.services.DeleteConnectionService;
import com.ua.zenvenix.actigraphy.datasourcepriority.DataSourcePriorityListRef;
import com.ua.zenvenix.internal.Ua;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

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
 * The apps and devices hub against the web service replacement: every service the user can connect
 * shows; one that signs in over the web opens its sign-in page; a connected one opens its
 * details, from which it is disconnected; the hub reopens once the phone's step counter is the
 * activity source.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ManageAppsDevicesActivityTest {
    private LocalWebService service;
    private Ua ua;

    @Before
    public void setUp() throws Exception {
        service = LocalWebService.start(getClass().getSimpleName());
        ua = AppsAndDevicesHub.signIn("hal@example.com");
    }

    @After
    public void tearDown() {
        service.stop();
    }

    private static ManageAppsDevicesActivity openHub() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        app.setModuleConfig(app.createModuleConfig());
        return Robolectric.buildActivity(ManageAppsDevicesActivity.class).setup().get();
    }

    /** The row of the service with the logo, scrolled to once the hub's fetch has listed it. */
    private static View row(ManageAppsDevicesActivity hub, int logo) throws InterruptedException {
        RecyclerView list = (RecyclerView) hub.findViewById(R.id.manage_devices_recyclerview);
        for (int i = 0; i < 100; i++) {
            for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
                list.scrollToPosition(p);
                shadowOf(Looper.getMainLooper()).idle();
                View row = list.findViewHolderForAdapterPosition(p).itemView;
                Drawable shown = ((ImageView) row.findViewById(R.id.connection_imageview)).getDrawable();
                if (shown != null && shadowOf(shown).getCreatedFromResId() == logo) {
                    return row;
                }
            }
            Thread.sleep(100);
        }
        return null;
    }

    @Test
    public void theHubScrollsToItsLastService() throws Exception {
        ManageAppsDevicesActivity hub = openHub();
        row(hub, R.drawable.logo_garmin);
        RecyclerView list = (RecyclerView) hub.findViewById(R.id.manage_devices_recyclerview);
        int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        shadowOf(Looper.getMainLooper()).idle();
        // Every service the hub lists is one it knows: its row shows its logo.
        ImageView logo = (ImageView) list.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.connection_imageview);
        assertEquals(View.VISIBLE, logo.getVisibility());
        assertNotNull(logo.getDrawable());
    }

    @Test
    public void connectOnAWebSignInServiceOpensItsSignInPage() throws Exception {
        ManageAppsDevicesActivity hub = openHub();
        row(hub, R.drawable.logo_garmin).findViewById(R.id.item_connection_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        hub.getSupportFragmentManager().findFragmentById(R.id.connections_frame).getView().findViewById(R.id.intro_connect_button)
                .performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = (WebView) hub.getSupportFragmentManager().findFragmentById(R.id.connections_frame).getView().findViewById(R.id.connect_webview);
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().startsWith(
                "https://www.service.example/v7.1/remote_connection/connect/?type=garmin_connect&redirect_url="));
    }

    @Test
    public void aConnectedServiceShowsItsLastSyncAndIsDisconnected() throws Exception {
        // Connected on the service's own pages, and not synced since.
        AppsAndDevicesHub.addToAccount(ua, "/v7.1/remote_connection/", "{\"type\": \"fitbit\"}");
        ManageAppsDevicesActivity hub = openHub();
        row(hub, R.drawable.logo_fitbit).findViewById(R.id.item_connection_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ConnectionDetailsFragment details = (ConnectionDetailsFragment) hub.getSupportFragmentManager().findFragmentById(R.id.connections_frame);
        assertTrue(((TextView) details.getView().findViewById(R.id.disconnect_last_updated)).getText().toString()
                .contains(new SimpleDateFormat(" dd/MM/yy @ ").format(new Date())));

        details.getView().findViewById(R.id.disconnect_button).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        Field fetch = ManageAppsDevicesActivity.class.getDeclaredField("fetchTask");
        fetch.setAccessible(true);
        Object before = fetch.get(hub);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The hub fetches its list again once the source is marked inactive: that fetch ends
        // before the service stops, so its outcome does not land in the next test.
        LocalWebService.waitFor(() -> fetch.get(hub) != before
                && ((AsyncTask<?, ?, ?>) fetch.get(hub)).getStatus() == AsyncTask.Status.FINISHED);
        Intent disconnect = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!DeleteConnectionService.class.getName().equals(disconnect.getComponent().getClassName())) {
            disconnect = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertNotNull(disconnect.getParcelableExtra("Connection"));
    }

    @Test
    public void theHubReopensWithThePhonesStepCounterAsTheActivitySource() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER, true);
        ManageAppsDevicesActivity hub = openHub();
        row(hub, R.drawable.icon_generic_phone).findViewById(R.id.item_connection_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        hub.getSupportFragmentManager().findFragmentById(R.id.connections_frame).getView()
                .findViewById(R.id.android_sensor_record_steps_switch).performClick();
        for (int i = 0; i < 1000 && ua.getDataSourcePriorityManager().fetchDataSourcePriorityList(
                DataSourcePriorityListRef.getBuilder().build()).getSize() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        Robolectric.buildActivity(ManageAppsDevicesActivity.class).setup();
        Field watcher = PriorityDataSourceMonitor.class.getDeclaredField("dataSourceWatcher");
        watcher.setAccessible(true);
        PriorityDataSourceMonitor monitor = ((BaseApplication) RuntimeEnvironment.getApplication()).getObjectGraph().get(PriorityDataSourceMonitor.class);
        for (int i = 0; i < 1000 && watcher.get(monitor) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("AndroidSensorWatcher", watcher.get(monitor).getClass().getSimpleName());
    }
}
