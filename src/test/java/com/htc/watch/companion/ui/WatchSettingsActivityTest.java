package com.htc.watch.companion.ui;

import static com.htc.watch.companion.BandTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.htc.comm.bt.BandSimulator;
import com.htc.lib1.cc.widget.HtcAlertDialog;
import com.htc.resources.AppResources;
import com.htc.watch.companion.BandTests;
import com.htc.watch.companion.settings.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The screen settings: a screen timeout chosen in the watch settings is kept for the band and,
 * when the screen is left, sent to the band as its wire value.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchSettingsActivityTest {

    @Test
    public void aChosenScreenTimeoutReachesTheBand() throws Exception {
        AppSettings.GetInstance().setTimeoutSelection(BandSimulator.ADDRESS, 1);
        final BandSimulator band = BandTests.connect(RuntimeEnvironment.getApplication());

        ActivityController<WatchSettingsActivity> controller = Robolectric.buildActivity(WatchSettingsActivity.class).setup();
        final ListView list = (ListView) controller.get().findViewById(AppResources.id.listview);
        assertTrue("the settings are listed", waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 7));
        // Rows: find the band, quick replies and time (each under its header), then the screen's timeout.
        list.performItemClick(null, 7, 0);
        ListView choices = ((HtcAlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(choices.getAdapter().getView(2, null, choices), 2, 2);
        controller.pause();

        assertTrue("the band got the timeout", waitFor(() -> band.received("req.update_settings") != null
                && "15".equals(band.received("req.update_settings").optString("screen_timeout"))));
        assertEquals(2, AppSettings.GetInstance().getTimeoutSelection(BandSimulator.ADDRESS));
    }

    /** The 24-hour row: switched on by the user, it is kept for the band and sent as chosen. */
    @Test
    public void aChosenTimeFormatReachesTheBand() throws Exception {
        AppSettings.GetInstance().setTime24Format(BandSimulator.ADDRESS, false);
        final BandSimulator band = BandTests.connect(RuntimeEnvironment.getApplication());

        ActivityController<WatchSettingsActivity> controller = Robolectric.buildActivity(WatchSettingsActivity.class).setup();
        final ListView list = (ListView) controller.get().findViewById(AppResources.id.listview);
        assertTrue("the settings are listed", waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 7));
        // Row 5 is the time format, under its header.
        list.performItemClick(list.getAdapter().getView(5, null, list), 5, 5);
        controller.pause();

        assertTrue("the band got the format", waitFor(() -> band.received("req.update_settings") != null
                && "1".equals(band.received("req.update_settings").optString("time_format_24"))));
        assertTrue(AppSettings.GetInstance().getTime24Format(BandSimulator.ADDRESS));
    }
}
