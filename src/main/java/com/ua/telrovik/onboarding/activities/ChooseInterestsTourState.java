package com.ua.telrovik.onboarding.activities;

/**
 * How far the user got through choosing interests, following athletes and inviting friends.
 */
public enum ChooseInterestsTourState {
    UNKNOWN,
    INTERESTS,
    ATHLETES,
    INVITE,
    FINISHED
}
