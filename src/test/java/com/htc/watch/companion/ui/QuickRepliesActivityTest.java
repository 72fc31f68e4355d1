package com.htc.watch.companion.ui;

import static com.htc.watch.companion.BandTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.htc.comm.bt.BandSimulator;
import com.htc.resources.AppResources;
import com.htc.watch.companion.BandTests;
import com.htc.watch.companion.settings.AppSettings;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A quick reply added in the watch settings, in its editor (which stays open), is kept for the
 * band and, when the screen is left, the whole list goes to the band as data.quick_replies.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickRepliesActivityTest {

    @Test
    public void anAddedReplyIsKeptAndSentToTheBandOnLeaving() throws Exception {
        final BandSimulator band = BandTests.connect(RuntimeEnvironment.getApplication());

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

    /** A reply longer than the editor's 160 characters opens in the editor cut to 160. */
    @Test
    public void aLongReplyOpensCutToTheLimit() throws Exception {
        BandTests.connect(RuntimeEnvironment.getApplication());
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), AddQuickRepliesActivity.class)
                .putExtra("quick_reply_content", new String(new char[200]).replace('\0', 'a'));
        AddQuickRepliesActivity editor = Robolectric.buildActivity(AddQuickRepliesActivity.class, edit).setup().get();
        assertEquals(160, ((TextView) editor.findViewById(AppResources.id.editor_panel)).length());
    }
}
