package com.htc.watch.companion.ui;

import static com.htc.watch.companion.BandTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.htc.comm.bt.BandSimulator;
import com.htc.lib1.cc.widget.HtcAlertDialog;
import com.htc.resources.AppResources;
import com.htc.watch.companion.BandTests;
import com.htc.watch.companion.settings.AppSettings;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Gestures: the watch settings' gesture row opens the gesture screen; the unlock gesture
 * chosen there is kept for the band and, when the screen is left, sent as req.gesture_settings.
 */
@RunWith(RobolectricTestRunner.class)
public class GestureActivityTest {

    @Test
    public void aChosenUnlockGestureReachesTheBand() throws Exception {
        final BandSimulator band = BandTests.connect(RuntimeEnvironment.getApplication());
        ActivityController<WatchSettingsActivity> settings = Robolectric.buildActivity(WatchSettingsActivity.class).setup();
        final ListView rows = (ListView) settings.get().findViewById(AppResources.id.listview);
        assertTrue("the settings are listed", waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 10));
        // Rows: find the band, quick replies, time, the screen's two, each section under its header; then gestures.
        rows.performItemClick(null, 10, 0);
        Intent gestures = shadowOf(settings.get()).getNextStartedActivity();
        assertEquals(GestureActivity.class.getName(), gestures.getComponent().getClassName());

        ActivityController<GestureActivity> controller = Robolectric.buildActivity(GestureActivity.class, gestures).setup();
        final ListView list = (ListView) controller.get().findViewById(AppResources.id.listview);
        assertTrue("the gestures are listed", waitFor(() -> list.getAdapter() != null));
        final JSONObject earlier = band.received("req.gesture_settings");
        list.getAdapter().getView(1, null, list).findViewById(com.htc.resources.R.id.edit_icon_rearrange).performClick();
        ListView choices = ((HtcAlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        controller.pause();

        assertTrue("the band got the gesture", waitFor(() -> band.received("req.gesture_settings") != earlier
                && "0".equals(band.received("req.gesture_settings").optString("gesture_unlock_watch"))));
        assertEquals(0, AppSettings.GetInstance().getGestureValue(BandSimulator.ADDRESS, GestureActivity.TYPE_UNLOCK_WATCH));
    }
}
