package com.ua.telrovik.onboarding.events;

import com.ua.telrovik.onboarding.activities.OnboardingStep;

/**
 * Posted when the feature tour moves to another step.
 */
public class OnboardingStepChangedEvent {
    public final OnboardingStep step;

    public OnboardingStepChangedEvent(OnboardingStep step) {
        this.step = step;
    }
}
