package com.ua.telrovik.onboarding.activities;

/**
 * The steps of the feature tour, in order; FINISHED once the tour is done or skipped.
 */
public enum OnboardingStep {
    UNKNOWN,
    ACTIGRAPHY,
    PROFILE,
    POST,
    MENU,
    SOCIAL,
    CHALLENGE,
    FINISHED
}
