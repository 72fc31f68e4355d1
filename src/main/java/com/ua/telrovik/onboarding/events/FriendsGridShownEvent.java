package com.ua.telrovik.onboarding.events;

/**
 * Posted when the grid of suggested friends comes into view.
 */
public class FriendsGridShownEvent {
}
