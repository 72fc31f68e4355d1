package com.ua.telrovik.onboarding.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ua.telrovik.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The feature tour's tooltips: next steps on and is remembered, a new start resumes it, skip ends it. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingActivityTest {

    @Test
    public void nextStepsOnAndIsResumedAndSkipEndsTheTour() {
        OnboardingActivity tour = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(tour.getString(R.string.onboarding_tutorial_title_actigraphy), tour.tooltip.titleText.getText().toString());

        tour.tooltip.topActionButton.performClick();
        assertEquals(tour.getString(R.string.onboarding_tutorial_title_profile), tour.tooltip.titleText.getText().toString());
        assertEquals(OnboardingStep.PROFILE, tour.mSharedPreference.getOnboardingTourState());

        OnboardingActivity again = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        assertEquals(tour.getString(R.string.onboarding_tutorial_title_profile), again.tooltip.titleText.getText().toString());
        again.tooltip.skipButton.performClick();
        assertTrue(again.isFinishing());
        assertEquals(OnboardingStep.FINISHED, again.mSharedPreference.getOnboardingTourState());
    }
}
