package com.htc.watch.companion.ui;

import static com.htc.watch.companion.BandTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import com.htc.comm.bt.BandSimulator;
import com.htc.res.AppResources;
import com.htc.watch.companion.BandTests;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.ui.adapter.CommonAdapter.SettingInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The band apps' settings: the band settings' first row opens them; turning the sleep
 * row's automatic sleep detection off keeps it for the band and tells the band at once.
 */
@RunWith(RobolectricTestRunner.class)
public class AppAccountSyncActivityTest {

    private BandSimulator band;

    @Test
    public void aToggledSleepDetectionReachesTheBand() throws Exception {
        AppSettings.GetInstance().setAutoDetectSleep(BandSimulator.ADDRESS, true);
        ListView list = open();
        int sleep = rowOf(list, "watch_app_key_sleep");
        final JSONObject earlier = band.received("data.auto_detect_sleep_off");
        list.performItemClick(list.getAdapter().getView(sleep, null, list), sleep, sleep);

        assertTrue("the band got the setting", waitFor(() -> band.received("data.auto_detect_sleep_off") != earlier));
        assertFalse(AppSettings.GetInstance().isAutoDetectSleep(BandSimulator.ADDRESS));
    }

    /** The orientation row's dialog: a confirmed choice is kept and sent with the band's other screen settings. */
    @Test
    public void aConfirmedOrientationReachesTheBand() throws Exception {
        AppSettings.GetInstance().setOrientationSelection(BandSimulator.ADDRESS, 0);
        ListView list = open();
        int orientation = rowOf(list, "watch_app_key_screen_orientation");
        final JSONObject earlier = band.received("req.update_settings");
        list.performItemClick(list.getAdapter().getView(orientation, null, list), orientation, orientation);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = dialog.getListView();
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue("the band got the orientation", waitFor(() -> band.received("req.update_settings") != earlier
                && band.received("req.update_settings").optInt("screen_orientation") == 1));
        assertEquals(1, AppSettings.GetInstance().getOrientationSelection(BandSimulator.ADDRESS));
    }

    /** The band apps' settings, opened from the band settings' first row. */
    private ListView open() throws Exception {
        band = BandTests.connect(RuntimeEnvironment.getApplication());
        ActivityController<WatchSettingCenterActivity> center = Robolectric.buildActivity(WatchSettingCenterActivity.class).setup();
        final ListView rows = (ListView) center.get().findViewById(AppResources.id.listview);
        assertTrue("the settings are listed", waitFor(() -> rows.getAdapter().getCount() > 1));
        rows.performItemClick(null, 0, 0);
        Intent apps = shadowOf(center.get()).getNextStartedActivity();
        assertEquals(AppAccountSyncActivity.class.getName(), apps.getComponent().getClassName());

        AppAccountSyncActivity activity = Robolectric.buildActivity(AppAccountSyncActivity.class, apps).setup().get();
        final ListView list = (ListView) activity.findViewById(AppResources.id.listview);
        assertTrue("the band apps are listed", waitFor(() -> list.getAdapter().getCount() > 0));
        return list;
    }

    private static int rowOf(ListView list, String key) {
        int row = 0;
        while (!key.equals(((SettingInfo) list.getAdapter().getItem(row)).optionKey)) {
            row++;
        }
        return row;
    }
}
