package com.ua.telrovik.onboarding.events;

/**
 * Posted once the user's friends were synced during onboarding.
 */
public class OnboardingFriendsSyncedEvent {
}
