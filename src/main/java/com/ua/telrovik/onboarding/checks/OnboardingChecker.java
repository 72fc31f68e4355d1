package com.ua.telrovik.onboarding.checks;

import com.ua.telrovik.onboarding.activities.OnboardingStep;
import com.ua.telrovik.util.SharedPreferencesUtils;

/**
 * Whether the feature tour is still to be shown: until it is finished or skipped.
 */
public final class OnboardingChecker {
    private OnboardingChecker() {
    }

    public static boolean shouldShow(SharedPreferencesUtils preferences) {
        return !isOnboardingComplete(preferences);
    }

    public static boolean isOnboardingComplete(SharedPreferencesUtils preferences) {
        return preferences.getOnboardingTourState() == OnboardingStep.FINISHED;
    }
}
