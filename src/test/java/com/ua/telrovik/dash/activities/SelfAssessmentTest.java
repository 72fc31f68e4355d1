package com.ua.telrovik.dash.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.LocalWebService;
import com.ua.telrovik.dash.adapters.WheelPagerAdapter;
import com.ua.telrovik.dash.modules.dashboard.SelfAssessmentView;
import com.ua.telrovik.data.commoncache.CommonCacheDatabaseHelper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

/**
 * How the user feels today, rated on the home's wheel, and the note added to it are shown again
 * by the next home opened (which reloads the day's ratings from the service into its cache).
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SelfAssessmentTest {
    private LocalWebService service;

    @Before
    public void signIn() throws Exception {
        // A new app process opens its own cache database (the helper is a per-process singleton).
        Field cacheHelper = CommonCacheDatabaseHelper.class.getDeclaredField("INSTANCE");
        cacheHelper.setAccessible(true);
        cacheHelper.set(null, null);
        service = LocalWebService.start(getClass().getSimpleName());
        service.signUp("ann@example.com", "pw-secret");
        LocalWebService.signInOnApp("ann@example.com", "pw-secret");
    }

    @After
    public void stop() {
        service.stop();
    }

    @Test
    public void todaysRatingAndItsNoteAreShownByTheNextHome() throws Exception {
        FragmentActivity home = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        SelfAssessmentView rating = todaysRating(home);
        SeekBar bar = (SeekBar) rating.findViewById(R.id.seek_bar);
        bar.setProgress(5); // a 6
        rating.onStopTrackingTouch(bar);
        String saved = rating.getContext().getString(R.string.self_assessment_saved);
        waitForStatus(rating, saved);
        // The note is the same rating sent again for the same moment, now with its note.
        rating.findViewById(R.id.add_note_button).performClick();
        Intent addNote = shadowOf(home).getNextStartedActivityForResult().intent;
        AddNotesActivity notes = Robolectric.buildActivity(AddNotesActivity.class, addNote).setup().get();
        ((TextView) notes.findViewById(R.id.add_note_edittext)).setText("Fresh legs today");
        notes.onOptionsItemSelected(new RoboMenuItem(R.id.menuAddNotesSave));
        LocalWebService.waitFor(notes::isFinishing);

        SelfAssessmentView next = todaysRating(Robolectric.buildActivity(DashboardActivity.class).setup().get());
        waitForStatus(next, saved);
        assertEquals(saved, ((TextView) next.findViewById(R.id.status_text)).getText().toString());
        assertEquals(5, ((SeekBar) next.findViewById(R.id.seek_bar)).getProgress());
        assertEquals("Fresh legs today", ((TextView) next.findViewById(R.id.added_note_text)).getText().toString());
    }

    /** Today's page of the home's wheel once its loaders (real threads, the service) have delivered. */
    private static SelfAssessmentView todaysRating(FragmentActivity home) throws InterruptedException {
        DashboardActivityTest.settle(home);
        ViewPager pager = (ViewPager) home.findViewById(R.id.fragment_dashboard_wheel_pager);
        return (SelfAssessmentView) ((WheelPagerAdapter) pager.getAdapter()).getCurrentView().findViewById(R.id.self_assessment);
    }

    /** The save and the wheel's redraw (a moment after its loaders deliver), five seconds at most. */
    private static void waitForStatus(SelfAssessmentView rating, String status) throws InterruptedException {
        TextView text = (TextView) rating.findViewById(R.id.status_text);
        for (int i = 0; i < 50 && !status.contentEquals(text.getText()); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }
}
