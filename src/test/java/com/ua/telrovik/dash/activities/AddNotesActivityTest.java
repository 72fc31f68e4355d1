package com.ua.telrovik.dash.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ua.telrovik.R;
import com.ua.telrovik.config.LocalWebService;
import com.ua.telrovik.data.commoncache.CommonCacheContentProvider;


import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

/** The user adds a note to the day's self-assessment and saves it; the day gets the note back. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AddNotesActivityTest {
    private LocalWebService service;

    @Before
    public void signIn() throws Exception {
        service = LocalWebService.start("add-notes");
        service.signUp("ann@example.com", "pw-secret");
        // The app's own SDK instance, as its screens are given it.
        LocalWebService.signInOnApp("ann@example.com", "pw-secret");
    }

    @After
    public void stop() {
        service.stop();
    }

    @Test
    public void userSavesANoteWithTheirDaysAssessment() throws Exception {
        // On a device the manifest's providers start with the process (the cache's helper registers
        // its entities then); Robolectric starts them on first use.
        Robolectric.setupContentProvider(CommonCacheContentProvider.class, "com.ua.telrovik.commoncache.provider");
        Intent intent = AddNotesActivity.getIntentForHdyf(RuntimeEnvironment.getApplication(), 4, null, new Date());
        AddNotesActivity notes = Robolectric.buildActivity(AddNotesActivity.class, intent).setup().get();
        ((EditText) notes.findViewById(R.id.add_note_edittext)).setText("Slept well, legs sore");

        notes.onOptionsItemSelected(new RoboMenuItem(R.id.menuAddNotesSave));
        for (int i = 0; i < 200 && !notes.isFinishing(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(notes).getResultCode());
        assertEquals("Slept well, legs sore", shadowOf(notes).getResultIntent().getStringExtra(AddNotesActivity.NUTRITION_NOTES_EXTRA));
    }
}
