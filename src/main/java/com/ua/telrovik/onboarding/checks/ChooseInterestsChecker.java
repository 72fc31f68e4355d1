package com.ua.telrovik.onboarding.checks;

import com.ua.telrovik.onboarding.activities.ChooseInterestsTourState;
import com.ua.telrovik.util.SharedPreferencesUtils;

/**
 * Whether choosing interests is to be shown: until it is finished (logging in finishes it).
 */
public final class ChooseInterestsChecker {
    private ChooseInterestsChecker() {
    }

    public static boolean shouldShow(SharedPreferencesUtils preferences) {
        return preferences.getChooseInterestsTourState() != ChooseInterestsTourState.FINISHED;
    }
}
