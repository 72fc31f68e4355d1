package com.ua.telrovik.dashboard.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.ua.telrovik.ui.widget.EditText;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserBuilderImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The rules of editing one's about text: a change is seen against the saved text (line
 * breaks read as spaces), and saving writes the edited texts to the user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AboutFragmentTest {

    @Test
    public void anEditIsSeenAndSavedToTheUser() {
        Context context = RuntimeEnvironment.getApplication();
        AboutFragment about = new AboutFragment();
        about.mAboutDescription = new EditText(context);
        about.mGoalDescription = new EditText(context);
        about.mInterestsDescription = new EditText(context);
        about.mUser = new UserBuilderImpl().setIntroduction("Runs\ndaily").setGoalStatement("A marathon")
                .setHobbies("Hiking").build();
        about.mAboutDescription.setText("Runs daily");
        about.mGoalDescription.setText("A marathon");
        about.mInterestsDescription.setText("Hiking");
        assertFalse(about.hasDataChanged2());

        about.mGoalDescription.setText("A marathon under four hours");
        assertTrue(about.hasDataChanged2());
        User saved = about.applyEditsTo(about.mUser);
        assertEquals("A marathon under four hours", saved.getGoalStatement());
        assertEquals("Hiking", saved.getHobbies());
    }
}
