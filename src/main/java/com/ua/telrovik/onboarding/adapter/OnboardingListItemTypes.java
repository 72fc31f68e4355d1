package com.ua.telrovik.onboarding.adapter;

/**
 * The view types of the onboarding and friends lists.
 */
public final class OnboardingListItemTypes {
    private OnboardingListItemTypes() {
    }

    public enum OnboardingItemKind {
        PAGE,
        FOOTER,
        BLANK
    }
}
