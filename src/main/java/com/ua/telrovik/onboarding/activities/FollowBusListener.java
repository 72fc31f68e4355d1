package com.ua.telrovik.onboarding.activities;

/**
 * The follow screen's subscriber on the event bus while the screen is started. No event that this
 * program posts is meant for it, so it has no subscribing method.
 */
class FollowBusListener {
    private final OnboardingFollowActivity activity;

    FollowBusListener(OnboardingFollowActivity activity) {
        this.activity = activity;
    }
}
