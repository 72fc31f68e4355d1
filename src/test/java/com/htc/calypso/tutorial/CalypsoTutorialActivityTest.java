package com.htc.calypso.tutorial;

import static com.htc.watch.companion.BandTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.htc.lib1.cc.R;
import com.htc.lib1.cc.calypso.CalypsoConstants;
import com.htc.watch.companion.BandTests;
import com.htc.watch.companion.ui.ConnWizardDisplayConnectedIconActivity;
import com.htc.watch.companion.ui.HomeActivity;
import com.htc.watch.companion.ui.adapter.HomeAdapter.HomeItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The band home's quick tips row opens the UI kit's tutorial, which shows the band's pages
 * and the closing page, each with its headline and a dot; its back icon closes it. After a pairing
 * it leads on to the setup's next screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CalypsoTutorialActivityTest {

    @Test
    public void quickTipsShowTheBandsTutorial() throws Exception {
        BandTests.connect(RuntimeEnvironment.getApplication());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final ListView rows = (ListView) home.findViewById(com.htc.res.R.id.listview);
        assertTrue("the band's rows are listed", waitFor(() -> rowOf(rows, 13) >= 0));
        int tips = rowOf(rows, 13);
        rows.performItemClick(null, tips, tips);
        Intent tutorial = shadowOf(home).getNextStartedActivity();
        assertEquals(CalypsoTutorialActivity.class.getName(), tutorial.getComponent().getClassName());

        CalypsoTutorialActivity activity = Robolectric.buildActivity(CalypsoTutorialActivity.class, tutorial).setup().get();
        assertEquals("four band pages and the closing one", 5, ((LinearLayout) activity.findViewById(R.id.dotGroup)).getChildCount());
        LinearLayout pages = (LinearLayout) activity.findViewById(R.id.tutorialLinearLayout);
        assertEquals(activity.getString(R.string.cb_tutorial_1_headline),
                ((TextView) pages.getChildAt(0).findViewById(R.id.headline)).getText().toString());
        View back = activity.findViewById(R.id.backupImage);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        assertTrue(activity.isFinishing());
    }

    /** After a pairing the tutorial can't be backed out of; skip, then done, opens what the setup leads to. */
    @Test
    public void afterPairingDoneLeadsOnToTheSetupsNextScreen() throws Exception {
        Intent next = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        Bundle setup = new Bundle();
        setup.putParcelable("oobe_complete_intent", next);
        setup.putInt("calypso_entrance", CalypsoConstants.Entrance.POST_OOBE.getValue());
        ConnWizardDisplayConnectedIconActivity connected = Robolectric.buildActivity(ConnWizardDisplayConnectedIconActivity.class,
                new Intent().putExtra("oobe_complete_intent", setup)).setup().get();
        connected.findViewById(com.htc.res.R.id.next_button).performClick();
        Intent tutorial = shadowOf(connected).getNextStartedActivity();
        assertEquals(CalypsoTutorialActivity.class.getName(), tutorial.getComponent().getClassName());

        CalypsoTutorialActivity activity = Robolectric.buildActivity(CalypsoTutorialActivity.class, tutorial).setup().get();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        final View skip = activity.findViewById(R.id.skipButton);
        assertTrue("skip is offered once the pages are ready", waitFor(skip::isEnabled));
        skip.performClick();
        assertTrue("done shows on the last page", waitFor(() -> activity.findViewById(R.id.doneButtonLayout).getVisibility() == View.VISIBLE));
        activity.findViewById(R.id.doneButton).performClick();
        assertEquals(next.getComponent(), shadowOf(activity).getNextStartedActivity().getComponent());
        assertTrue(activity.isFinishing());
    }

    /** The position (with the list's headers) of the home row of this type, or -1. */
    private static int rowOf(ListView rows, int type) {
        for (int i = rows.getHeaderViewsCount(); rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
            Object item = rows.getAdapter().getItem(i);
            if (item instanceof HomeItem && ((HomeItem) item).type == type) {
                return i;
            }
        }
        return -1;
    }
}
