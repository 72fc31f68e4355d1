package com.htc.watch.companion.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.htc.comm.bt.BandSimulator;
import com.htc.resources.AppResources;
import com.htc.watch.companion.PetraUtil;
import com.htc.watch.companion.service.CompanionService;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.utils.ConnectionUtils;

import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A4: a quick reply added in the watch settings, in its editor (which stays open), is kept for the
 * band and, when the screen is left, the whole list goes to the band as data.quick_replies.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuickRepliesActivityTest {

    private static boolean waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        }
        return condition.call();
    }

    @Test
    public void anAddedReplyIsKeptAndSentToTheBandOnLeaving() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PetraUtil.initApplication(app);
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        final BandSimulator band = BandSimulator.get(app);
        band.setBonded(true);
        AppSettings.GetInstance().setLastDeviceAddress(BandSimulator.ADDRESS, false);
        Robolectric.buildService(CompanionService.class).create();
        assertTrue("connected to the band", waitFor(ConnectionUtils.getInstance()::isConnected));

        ActivityController<QuickRepliesActivity> controller = Robolectric.buildActivity(QuickRepliesActivity.class).setup();
        QuickRepliesActivity activity = controller.get();
        shadowOf(activity).clickMenuItem(AppResources.id.add_btn);
        Intent add = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AddQuickRepliesActivity.class.getName(), add.getComponent().getClassName());
        AddQuickRepliesActivity editor = Robolectric.buildActivity(AddQuickRepliesActivity.class, add).setup().get();
        assertFalse("the editor stays open", editor.isFinishing());
        assertTrue(editor.findViewById(AppResources.id.editor_panel).isShown());
        shadowOf(activity).receiveResult(add, Activity.RESULT_OK, new Intent().putExtra("quick_reply_content", "On my way"));
        assertTrue(AppSettings.GetInstance().getRepliesList(BandSimulator.ADDRESS).contains("On my way"));

        controller.pause();
        assertTrue("the band got the replies", waitFor(() -> band.received("data.quick_replies") != null));
        JSONArray replies = band.received("data.quick_replies").getJSONArray("quick_replies");
        assertEquals("On my way", replies.getString(replies.length() - 1));
    }
}
