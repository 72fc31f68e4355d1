package com.ua.telrovik.onboarding.activities;

import com.squareup.otto.Subscribe;
import com.ua.telrovik.onboarding.events.OnboardingStepChangedEvent;

/**
 * Takes the tooltip away and ends the feature tour's screen once the tour is finished.
 */
class ActivityEventSubscriber {
    private final OnboardingActivity activity;

    ActivityEventSubscriber(OnboardingActivity activity) {
        this.activity = activity;
    }

    @Subscribe
    public void onStepChanged(OnboardingStepChangedEvent event) {
        if (event.step == OnboardingStep.FINISHED && !activity.isFinishing()) {
            activity.tooltip.remove(activity);
            activity.finish();
        }
    }
}
