package com.htc.calypso.ui;

import static com.htc.watch.companion.BandTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.htc.comm.bt.BandSimulator;
import com.htc.res.AppResources;
import com.htc.watch.companion.BandTests;
import com.htc.watch.companion.ui.NotificationFromPhoneActivity;
import com.htc.watch.companion.ui.OtherAppPrefActivity;
import com.htc.watch.companion.ui.adapter.CommonAdapter.SettingInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The UI kit's permission screen, as the band's calendar notification options (from the phone
 * notifications list) start it: turning the band's
 * calendar notifications on without the calendar permission asks for it; once it is granted the
 * screen reports so, and the option screen sends the band its calendar notification settings.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestPermissionActivityTest {

    @Test
    public void calendarNotificationsReachTheBandOnceThePermissionIsGranted() throws Exception {
        final BandSimulator band = BandTests.connect(RuntimeEnvironment.getApplication());
        NotificationFromPhoneActivity notifications = Robolectric.buildActivity(NotificationFromPhoneActivity.class).setup().get();
        final ListView list = (ListView) notifications.findViewById(AppResources.id.listview);
        assertTrue("the notifications are listed", waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 3));
        int calendar = 0;
        while (!"watch_app_key_calendar".equals(((SettingInfo) list.getAdapter().getItem(calendar)).optionKey)) {
            calendar++;
        }
        list.performItemClick(list.getAdapter().getView(calendar, null, list), calendar, calendar);
        Intent option = shadowOf(notifications).getNextStartedActivity();
        assertEquals(OtherAppPrefActivity.class.getName(), option.getComponent().getClassName());

        OtherAppPrefActivity prefs = Robolectric.buildActivity(OtherAppPrefActivity.class, option).setup().get();
        final ExpandableListView groups = (ExpandableListView) prefs.findViewById(com.htc.res.R.id.expandListView);
        assertTrue("the switch is shown", waitFor(() -> groups.getExpandableListAdapter() != null));
        groups.performItemClick(groups.getExpandableListAdapter().getGroupView(0, false, null, groups), 0, 0);
        ShadowActivity.IntentForResult ask = shadowOf(prefs).getNextStartedActivityForResult();
        assertEquals(RequestPermissionActivity.class.getName(), ask.intent.getComponent().getClassName());

        RequestPermissionActivity permission = Robolectric.buildActivity(RequestPermissionActivity.class, ask.intent).setup().get();
        assertTrue("the calendar permission is asked for", waitFor(() -> shadowOf(permission).getLastRequestedPermission() != null));
        ShadowActivity.PermissionsRequest request = shadowOf(permission).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CALENDAR, request.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        final JSONObject earlier = band.received("data.notification.settings");
        permission.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(permission.isFinishing());

        shadowOf(prefs).receiveResult(ask.intent, shadowOf(permission).getResultCode(), shadowOf(permission).getResultIntent());
        assertTrue("the band got the calendar's settings", waitFor(() -> band.received("data.notification.settings") != earlier));
        JSONObject item = band.received("data.notification.settings").getJSONArray("items").getJSONObject(0);
        assertEquals("htc_calendar", item.getString("p"));
        assertEquals("notifications on", 1, item.getInt("o") & 1);
    }
}
