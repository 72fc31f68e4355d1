package com.htc.watch.companion.ui;

import static com.htc.watch.companion.BandTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.htc.comm.bt.BandSimulator;
import com.htc.res.AppResources;
import com.htc.watch.appmessages.setting.OrganizedAppsItem;
import com.htc.watch.companion.BandTests;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.settings.CompanionConst;
import com.htc.watch.companion.utils.OrganizeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Organize apps: the band settings' organize row opens the band's app layout; reset to
 * default there, confirmed, keeps the default layout for the band and sends it as data.organize_apps.
 */
@RunWith(RobolectricTestRunner.class)
public class OrganizeAppsActivityTest {

    @Test
    public void aResetLayoutReachesTheBand() throws Exception {
        final BandSimulator band = BandTests.connect(RuntimeEnvironment.getApplication());
        ArrayList<OrganizedAppsItem> home = new ArrayList<>();
        ArrayList<OrganizedAppsItem> tray = new ArrayList<>();
        OrganizeUtils.setOrganizeListFromSettings(RuntimeEnvironment.getApplication(), CompanionConst.DEFAULT_HOME_ARRAY, home, null, null);
        OrganizeUtils.setOrganizeListFromSettings(RuntimeEnvironment.getApplication(), CompanionConst.DEFAULT_SHORTCUT_ARRAY, tray, null, null);
        Collections.reverse(home);
        AppSettings.GetInstance().setHomeRowList(BandSimulator.ADDRESS, home);
        AppSettings.GetInstance().setShortcutTrayList(BandSimulator.ADDRESS, tray);

        ActivityController<WatchSettingCenterActivity> center = Robolectric.buildActivity(WatchSettingCenterActivity.class).setup();
        final ListView rows = (ListView) center.get().findViewById(AppResources.id.listview);
        assertTrue("the settings are listed", waitFor(() -> rows.getAdapter().getCount() > 1));
        rows.performItemClick(null, 1, 1);
        Intent organize = shadowOf(center.get()).getNextStartedActivity();
        assertEquals(OrganizeAppsActivity.class.getName(), organize.getComponent().getClassName());

        OrganizeAppsActivity activity = Robolectric.buildActivity(OrganizeAppsActivity.class, organize).setup().get();
        final JSONObject earlier = band.received("data.organize_apps");
        shadowOf(activity).clickMenuItem(com.htc.res.R.id.reset_default);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue("the band got the layout", waitFor(() -> band.received("data.organize_apps") != earlier));
        // The default home row, in its order, without the band apps whose settings are off; and it is kept.
        final JSONArray sent = band.received("data.organize_apps").getJSONArray("home");
        List<String> defaults = Arrays.asList(CompanionConst.DEFAULT_HOME_ARRAY);
        assertTrue(sent.length() >= 2);
        for (int i = 1; i < sent.length(); i++) {
            assertTrue(defaults.indexOf(sent.getJSONObject(i - 1).getString("app_name"))
                    < defaults.indexOf(sent.getJSONObject(i).getString("app_name")));
        }
        assertTrue(waitFor(() -> sent.getJSONObject(0).getString("app_name")
                .equals(AppSettings.GetInstance().getHomeRowList(BandSimulator.ADDRESS).get(0).app_name)));
    }
}
