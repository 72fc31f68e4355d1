package com.ua.telrovik.onboarding.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.LocalWebService;
import com.ua.telrovik.social.ShownViews;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/** Choose interests: a tapped interest is chosen, and next opens the suggested athletes. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ChooseInterestsActivityTest {
    private LocalWebService service;

    @Before
    public void setUp() throws Exception {
        service = LocalWebService.start("choose-interests");
        service.signUp("ann@example.com", "secret-1");
        LocalWebService.logIn("ann@example.com", "secret-1");
    }

    @After
    public void tearDown() {
        service.stop();
    }

    @Test
    public void tappedInterestIsChosenAndNextOpensTheAthletes() {
        ChooseInterestsActivity screen = Robolectric.buildActivity(ChooseInterestsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) screen.findViewById(R.id.choose_interests_gridview);
        assertEquals(4, grid.getAdapter().getCount());

        grid.getAdapter().getView(0, null, grid).performClick();
        assertEquals(Collections.singletonList("run"), screen.selectedInterests);
        assertEquals(ChooseInterestsTourState.INTERESTS, screen.mSharedPreference.getChooseInterestsTourState());

        ShownViews.assertShown("the interests", grid, null);
        ShownViews.assertLabelled("skip", screen.findViewById(R.id.onboarding_skip_button));
        ShownViews.assertLabelled("next", screen.findViewById(R.id.onboarding_next_button));
        screen.findViewById(R.id.onboarding_next_button).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(OnboardingFollowActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.hasExtra("selected_athletes_from_interests_key"));
    }
}
