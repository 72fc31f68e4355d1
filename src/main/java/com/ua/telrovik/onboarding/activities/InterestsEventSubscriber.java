package com.ua.telrovik.onboarding.activities;

/**
 * The choose-interests screen's subscriber on the event bus while the screen is started. No event that this
 * program posts is meant for it, so it has no subscribing method.
 */
class InterestsEventSubscriber {
    private final ChooseInterestsActivity activity;

    InterestsEventSubscriber(ChooseInterestsActivity activity) {
        this.activity = activity;
    }
}
