package com.htc.watch.companion.ui;

import static com.htc.watch.companion.BandTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.htc.res.R;
import com.htc.watch.companion.BandTests;
import com.htc.watch.companion.PetraUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The band's home screen, as the app opens it, and the watch settings centre, which
 * shares its layout, show their rows on the screen: the list has the room below nothing else.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void homeAndSettingsCentreShowTheirRows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BandTests.connect(app);
        PetraUtil.getPetra().startPetraHome(null);
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());

        assertRowsShow(Robolectric.buildActivity(HomeActivity.class, home).setup().get());
        assertRowsShow(Robolectric.buildActivity(WatchSettingCenterActivity.class).setup().get());
    }

    /** Backing out of the permission screen that the feedback item opens leaves home open. */
    @Test
    public void backingOutOfTheFeedbackPermissionKeepsHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BandTests.connect(app);
        PetraUtil.getPetra().startPetraHome(null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(home).clickMenuItem(R.id.action_user_feedback);
        Intent permission = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(permission, Activity.RESULT_CANCELED, null);
        assertFalse(home.isFinishing());
    }

    private static void assertRowsShow(final Activity screen) throws Exception {
        final ListView rows = (ListView) screen.findViewById(R.id.listview);
        assertTrue(screen.getClass().getSimpleName() + " lays out its rows",
                waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 2 && rows.getChildCount() > 2));
        View root = screen.findViewById(android.R.id.primary);
        assertEquals("the list fills the screen below the bar", root.getHeight() - root.getPaddingTop(), rows.getHeight());
    }
}
